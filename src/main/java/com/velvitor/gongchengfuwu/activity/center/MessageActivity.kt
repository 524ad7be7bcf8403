/*
 * Shows messages under two tabs. A ViewPager holds two MessageFragment pages, created with "1" and
 * "2". Buttons btn0 and btn1 only move the pager to page 0 or 1. The pager's page-change listener
 * then calls setMenu to highlight the matching tab. Because of this, a tap and a swipe both update
 * the tab highlight through the same path.
 */
package com.velvitor.gongchengfuwu.activity.center

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.velvitor.basic.abstrakt.PortraitActivity
import com.velvitor.basic.adapter.ViewPagerAdapter
import com.velvitor.basic.utils.RxViewNoDoubleClickUtils
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.databinding.ActivityMessageBinding
import com.velvitor.gongchengfuwu.fragment.center.MessageFragment

class MessageActivity : PortraitActivity() {

    private lateinit var binding: ActivityMessageBinding

    //region Activity Life Methods
    //*****************Activity生命周期方法****************************
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPresenter()
        initView()
        initData()
    }
    //endregion


    //region Interfaces Methods
    //****************接口方法Start**************************
    override fun initView() {
        // 消息内容
        setupViewPager(binding.viewPager)
        // Buttons only change the current page; the highlight is updated by onPageSelected, not
        // here.
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btn0) {
            binding.viewPager.setCurrentItem(0)
        }
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btn1) {
            binding.viewPager.setCurrentItem(1)
        }
    }

    override fun initData() {

    }

    override fun initPresenter() {

    }

    //****************接口方法End******************************
    //endregion


    //region Interior Methods
    //****************内部方法Start***********************************
    /**
     * 消息内容列表
     */
    private fun setupViewPager(viewPager: ViewPager) {
        //存放Fragment的List
        val fragments = ArrayList<Fragment>()
        // The order of insertion fixes the page indices used by setCurrentItem and setMenu: index
        // 0 is the "1" fragment and index 1 is the "2" fragment.
        fragments.add(MessageFragment.newInstance("1", ""))
        fragments.add(MessageFragment.newInstance("2", ""))
        //给ViewPager设置适配器
        viewPager.adapter = ViewPagerAdapter(supportFragmentManager, fragments)
        //页面切换监听滑动事件
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // This callback fires for swipes and for setCurrentItem calls alike, so it is the
            // single place that keeps the tab header in step with the page.
            override fun onPageSelected(position: Int) {
                setMenu(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * 根据下标设置菜单高亮
     * @param index index
     */
    private fun setMenu(index: Int) {
        // Each case sets both tabs, so exactly one is highlighted. For example, selecting page 1
        // makes tv1 text_black with point1 visible, and tv0 text_black_66 with point0 hidden. An
        // index other than 0 or 1 changes nothing.
        when (index) {
            0 -> {
                binding.tv0
                    .setTextColor(ContextCompat.getColor(this, R.color.text_black))
                binding.point0.visibility = View.VISIBLE


                binding.tv1
                    .setTextColor(ContextCompat.getColor(this, R.color.text_black_66))
                // INVISIBLE rather than GONE keeps the dot's space in the layout, so the header
                // does not shift when the selection moves.
                binding.point1.visibility = View.INVISIBLE
            }
            1 -> {
                binding.tv1
                    .setTextColor(ContextCompat.getColor(this, R.color.text_black))
                binding.point1.visibility = View.VISIBLE

                binding.tv0
                    .setTextColor(ContextCompat.getColor(this, R.color.text_black_66))
                binding.point0.visibility = View.INVISIBLE
            }
            else -> {
            }
        }
    }

    //****************内部方法End*************************************
    //endregion


}
