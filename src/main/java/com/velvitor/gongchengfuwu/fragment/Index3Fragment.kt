/*
 * Hosts two pages in a ViewPager: CorporateServicesFragment at index 0 and
 * DemandInformationFragment at index 1. Two buttons switch pages. Every page change, whether from
 * a swipe or a button, reaches setMenu through onPageSelected, and setMenu restyles the two tab
 * labels and dots. The pages are added through childFragmentManager, so they are nested under this
 * fragment. initPresenter and initData are empty, so all setup happens in initView, called from
 * onViewCreated.
 */
package com.velvitor.gongchengfuwu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.velvitor.basic.abstrakt.AbstractFragment
import com.velvitor.basic.adapter.ViewPagerAdapter
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.databinding.FragmentIndex3Binding
import com.velvitor.gongchengfuwu.fragment.home.CorporateServicesFragment
import com.velvitor.gongchengfuwu.fragment.home.DemandInformationFragment

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 企业服务
 * A simple [Fragment] subclass.
 * Use the [Index3Fragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class Index3Fragment : AbstractFragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var _binding : FragmentIndex3Binding? = null
    /**
     * Valid only after onCreateView; any method that uses binding, including setSelectIndex,
     * throws if called earlier.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentIndex3Binding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initPresenter()
        initView()
        initData()
    }

    override fun initPresenter() {
    }

    override fun initView() {
        val viewPager = binding.viewPager
        setupViewPager(viewPager);
        // The buttons only set currentItem; the tab styling follows from the page listener. Until
        // the first page change, the tabs look as the layout defines them.
        binding.btn0.setOnClickListener {
            binding.viewPager.currentItem = 0
        }

        binding.btn1.setOnClickListener {
            binding.viewPager.currentItem = 1
        }
    }

    /**
     * 初始化ViewPager
     * @param viewPager
     */
    private fun setupViewPager(viewPager: ViewPager) {

        // The order of this list fixes the page indices, which must match btn0/btn1 and the cases
        // in setMenu.
        val list = ArrayList<Fragment>()

        list.add(CorporateServicesFragment.newInstance("", ""))
        list.add(DemandInformationFragment.newInstance("", ""))

        // childFragmentManager ties the page fragments' lifecycle to this fragment rather than to
        // the activity.
        viewPager.adapter = ViewPagerAdapter(childFragmentManager, list)

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                setMenu(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

    }

    /**
     * 设置tab菜单
     */
    private fun setMenu(index: Int) {
        // Indices other than 0 and 1 leave both tabs unchanged.
        when (index) {
            0 -> {
                // The active tab gets text_black and a visible dot. The other tab gets
                // text_black_66 and an INVISIBLE dot, which still takes up its space, unlike GONE.
                binding.tv0.setTextColor(ContextCompat.getColor(requireContext(),R.color.text_black))
                binding.point0.visibility = View.VISIBLE

                binding.tv1.setTextColor(ContextCompat.getColor(requireContext(),R.color.text_black_66))
                binding.point1.visibility = View.INVISIBLE
            }
            1 -> {
                binding.tv1.setTextColor(ContextCompat.getColor(requireContext(),R.color.text_black))
                binding.point1.visibility = View.VISIBLE

                binding.tv0.setTextColor(ContextCompat.getColor(requireContext(),R.color.text_black_66))
                binding.point0.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Integer division truncates toward zero: index 0 and -1 give page 0, -2 and -3 give page 1,
     * and 2 gives -1.
     */
    fun setSelectIndex(index: Int){
        binding.viewPager.currentItem = (index / -2)
    }

    override fun initData() {
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment Index3Fragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            Index3Fragment().apply {
                // Stored in the arguments Bundle, so the values are available again in onCreate
                // when the framework recreates the fragment.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
