/*
 * Shows a horizontal strip of enterprise types above a two-column grid of enterprises that loads
 * page by page, filtered by the chosen type. The types arrive through getEnterpriseTypeSuccess
 * into datas and typeAdapter, which come from TypeFragment. Choosing a type, pulling to refresh
 * and loading more all set page and then call getEnterpriseList. That method appends rows,
 * switches the empty view and stops load-more once the rows reach the server's total. A failed
 * request steps page back, so the next load-more asks for the same page again.
 */
package com.velvitor.gongchengfuwu.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvitor.basic.utils.RxViewNoDoubleClickUtils
import com.velvitor.gongchengfuwu.activity.Apply4OccupancyActivity
import com.velvitor.gongchengfuwu.activity.CompanyDetailActivity
import com.velvitor.gongchengfuwu.adapter.EnterpriseAdapter
import com.velvitor.gongchengfuwu.databinding.FragmentCorporateServicesBinding
import com.velvitor.gongchengfuwu.entity.enterprise.EnterpriseLiteEntity
import com.velvitor.gongchengfuwu.entity.enterprise.EnterpriseTypeEntity
import com.velvitor.gongchengfuwu.fragment.home.abstract_.TypeFragment
import com.velvitor.gongchengfuwu.http.dao.EnterpriseDemandDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.gongchengfuwu.router.Router
import com.velvitor.netbasic.callback.RCallBack

/**
 * Keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [CorporateServicesFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CorporateServicesFragment : TypeFragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var _binding: FragmentCorporateServicesBinding? = null
    /**
     * Throws if read while _binding is still null, before onCreateView has run.
     */
    private val binding get() = _binding!!

    /**
     * Page number sent to the server, starting at 1. Load-more raises it and a failed request
     * lowers it again.
     */
    var page :Int = 1
    val pageSize :Int = 10

    /**
     * An empty string means no type filter. Otherwise it holds the chosen type's id as text.
     */
    private var coTypeId: String = ""

    val enterprise = ArrayList<EnterpriseLiteEntity>()
    val enterpriseAdapter = EnterpriseAdapter(enterprise)

    /**
     * A null or empty result leaves the current types in place. Otherwise the server's types are
     * replaced and an "all" entry is put first, so three types from the server become four
     * entries, with the "all" entry at index 0.
     */
    override fun getEnterpriseTypeSuccess(result: List<EnterpriseTypeEntity>?) {
        result?.apply {
            if (isNotEmpty()){
                datas.clear()
                datas.addAll(result)
                // The id -1 is what the click handler turns back into an empty coTypeId.
                datas.add(0, EnterpriseTypeEntity(-1, "全部企业", true))
                typeAdapter.notifyDataSetChanged()
            }
        }
    }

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
    ): View {
        _binding = FragmentCorporateServicesBinding.inflate(inflater, container, false)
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
        // When Router.loginInterceptor returns true, the click ends here and the application
        // screen is not opened.
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.apply4Occupancy){
            if (Router.loginInterceptor(requireActivity()))
                return@preventRepeatedClick
            Apply4OccupancyActivity.actionStart(requireActivity())
        }
        binding.typeList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.typeList.adapter = typeAdapter
        typeAdapter.setOnItemClickListener { view, position ->
            val entity = datas[position]
            // The "all" entry, with id -1, clears the filter.
            coTypeId = if (entity.id != -1) "${entity.id}" else ""
            // Afterwards only the clicked entry is marked selected.
            datas.forEachIndexed { index, enterpriseTypeEntity ->
                enterpriseTypeEntity.isSelected = index == position
            }
            typeAdapter.notifyDataSetChanged()
            // Old results are cleared and the page is reset before the request, so the new type's
            // page 1 does not mix with the previous type's rows; load-more is turned back on, since
            // the previous type may have marked it as having no more data.
            enterprise.clear()
            enterpriseAdapter.notifyDataSetChanged()
            page = 1
            binding.refreshLayout.setNoMoreData(false)
            // The progress dialog is shown only on type change. Every answer closes it.
            showProgressDialog()
            getEnterpriseList()
        }
        binding.enterpriseList.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.enterpriseList.adapter = enterpriseAdapter
        enterpriseAdapter.setOnItemClickListener { view, position ->
            val entity = enterprise[position]
            // The detail screen gets the enterprise id as a string.
            CompanyDetailActivity.actionStart(requireActivity(), "${entity.id}")
        }
        binding.refreshLayout.setOnRefreshListener {
            doRefresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The page is raised before the request. A failure lowers it again.
            page++
            getEnterpriseList()
        }
    }

    /**
     * Keeps the current coTypeId, so a refresh reloads the chosen type from page 1.
     */
    private fun doRefresh() {
        page = 1
        enterprise.clear()
        enterpriseAdapter.notifyDataSetChanged()
        getEnterpriseList()
    }

    override fun initData() {
        // Both requests start together. A view made again starts over as a new one does, so the
        // first list is page 1, unfiltered, as the type list's selected "all" entry shows.
        page = 1
        coTypeId = ""
        enterprise.clear()
        getEnterpriseType()
        getEnterpriseList()
    }

    /**
     * With totalCount 25 and pageSize 10, pages 1 and 2 give 20 rows, and page 3 adds 5 more,
     * reaching 25, so load-more is turned off.
     */
    private fun getEnterpriseList() {
        EnterpriseDemandDao.getInstance()
            .getEnterpriseList("", "", "$page", "", "$pageSize", "$coTypeId",
                object : RCallBack<EnterpriseLiteEntity.ResultEntity>() {
                    override fun onSuccess(t: EnterpriseLiteEntity.ResultEntity) {
                        if (t.code == StatusCode.HTTP_REQUEST_SUCCESS){
                            t.result?.let {
                                val totalCount = it.totalCount
                                val list = it.list
                                // Only an empty first page switches to the empty view. Later pages
                                // keep the list shown.
                                if (page == 1 && list.isNullOrEmpty()) {
                                    binding.emptyView.visibility = View.VISIBLE
                                    binding.refreshLayout.visibility = View.GONE
                                } else {
                                    binding.emptyView.visibility = View.GONE
                                    binding.refreshLayout.visibility = View.VISIBLE
                                    enterprise.addAll(list!!)
                                    enterpriseAdapter.notifyDataSetChanged()
                                }
                                // Both calls run, so whichever indicator is active is ended.
                                binding.refreshLayout.finishLoadMore()
                                binding.refreshLayout.finishRefresh()
                                if (enterprise.size >= totalCount!!) {
                                    binding.refreshLayout.setNoMoreData(true)
                                }
                            }
                            // The dialog also closes on a success code with no result.
                            closeProgressDialog()
                        } else {
                            toastMessageLong(t.msg)
                            binding.refreshLayout.finishLoadMore()
                            binding.refreshLayout.finishRefresh()
                            // If load-more raised page to 3 and the request failed, page goes back
                            // to 2, and the next load-more asks for 3 again. page never drops
                            // below 1.
                            if (page > 1) page--
                            closeProgressDialog()
                        }
                    }

                    // A network or parsing error undoes the page step just as a bad code does.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        binding.refreshLayout.finishLoadMore()
                        binding.refreshLayout.finishRefresh()
                        if (page > 1) page--
                        closeProgressDialog()
                    }
                })
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment CorporateServicesFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            CorporateServicesFragment().apply {
                // Stored as arguments, so onCreate can read both values again after the fragment
                // is recreated.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
