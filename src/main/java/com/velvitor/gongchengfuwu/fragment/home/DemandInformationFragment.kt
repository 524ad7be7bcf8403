/*
 * Shows a paged list of demands that can be filtered by a horizontal row of type chips. The
 * fragment also offers pull-to-refresh, load-more and a button that opens the release screen. Each
 * path ends in getDemandList, which fetches the page in `page` for the type in `coTypeId` and
 * appends it to `demands`. That list is shared with enterpriseAdapter. Every reload sets `page`
 * back to 1 and clears `demands` before fetching, so a new result is never appended to rows from
 * an earlier page 1.
 */
package com.velvitor.gongchengfuwu.fragment.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvitor.basic.utils.RxViewNoDoubleClickUtils
import com.velvitor.gongchengfuwu.activity.DemandDetailActivity
import com.velvitor.gongchengfuwu.activity.ReleaseRequirementsActivity
import com.velvitor.gongchengfuwu.adapter.EnterpriseDemandAdapter
import com.velvitor.gongchengfuwu.common.ExtraKey
import com.velvitor.gongchengfuwu.databinding.FragmentDemandInformationBinding
import com.velvitor.gongchengfuwu.entity.enterprise.DemandLiteEntity
import com.velvitor.gongchengfuwu.entity.enterprise.EnterpriseTypeEntity
import com.velvitor.gongchengfuwu.fragment.home.abstract_.TypeFragment
import com.velvitor.gongchengfuwu.http.dao.EnterpriseDemandDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.gongchengfuwu.router.Router
import com.velvitor.netbasic.callback.RCallBack
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

/**
 * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class DemandInformationFragment : TypeFragment() {


    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            DemandInformationFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    private var _binding: FragmentDemandInformationBinding? = null

    /**
     * Throws if read before onCreateView assigns _binding; the request callbacks also read it when
     * they return.
     */
    private val binding get() = _binding!!

    private var param1: String? = null
    private var param2: String? = null

    /**
     * One-based page number sent with each request. Load-more raises it and a failed request
     * lowers it again.
     */
    var page = 1
    val pageSize = 10

    /**
     * Type filter sent as the first argument of getDemandList; the -1 entry maps to an empty
     * value.
     */
    private var coTypeId: String = ""

    /**
     * The adapter holds this same list, so changing it in place and then calling
     * notifyDataSetChanged is how rows update.
     */
    val demands = arrayListOf<DemandLiteEntity>()
    val enterpriseAdapter = EnterpriseDemandAdapter(demands)

    /**
     * A null or empty result keeps the current chips. Otherwise the server types replace them,
     * with a selected entry of id -1 put in front, so position 0 is always that entry.
     */
    override fun getEnterpriseTypeSuccess(result: List<EnterpriseTypeEntity>?) {
        if (!result.isNullOrEmpty()) {
            datas.clear()
            datas.addAll(result)
            datas.add(0, EnterpriseTypeEntity(-1, "全部需求", true))
            typeAdapter.notifyDataSetChanged()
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
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentDemandInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView attaches the adapters and listeners before initData starts the first requests.
        initPresenter()
        initView()
        initData()

    }

    override fun initPresenter() {
    }


    /**
     * Registered as a field so it exists before the fragment is created, as the Activity Result
     * API needs. RESULT_OK from the release screen reloads page 1 of the current type.
     */
    val launcher = registerForActivityResult(StartActivityForResult()) {
        if (it?.resultCode == Activity.RESULT_OK) doRefresh()
    }

    override fun initView() {
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.releaseRequirements) {

            // When the interceptor returns true, the click ends here and the release screen is not
            // opened.
            if (Router.loginInterceptor(requireActivity())) {
                return@preventRepeatedClick
            }

            val intent = Intent(requireContext(), ReleaseRequirementsActivity::class.java)
            intent.putExtra(ExtraKey.KEY_EXTRA_GENERAL_ID, "")
            launcher.launch(intent)
        }

        binding.typeList.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.typeList.adapter = typeAdapter
        typeAdapter.setOnItemClickListener { view, position ->
            val entity = datas[position]
            // The chip click changes the selection flags, so only the tapped entry stays selected.
            coTypeId = if (entity.id == -1) "" else "${entity.id}"
            datas.forEachIndexed { index, it ->
                it.isSelected = index == position
            }
            typeAdapter.notifyDataSetChanged()
            // Clear and notify before reloading, so items from the previous type are not shown
            // while the new page loads; load-more is turned back on, since the previous type may
            // have run out.
            demands.clear()
            enterpriseAdapter.notifyDataSetChanged()
            page = 1
            binding.refreshLayout.setNoMoreData(false)
            showProgressDialog()
            getDemandList()
        }

        binding.enterpriseList.layoutManager = LinearLayoutManager(requireContext())
        binding.enterpriseList.adapter = enterpriseAdapter
        // Opens the detail screen with the tapped demand's id as a string.
        enterpriseAdapter.setOnItemClickListener { view, position ->
            val entity = demands[position]
            DemandDetailActivity.actionStart(requireActivity(), "${entity.id}")
        }

        binding.refreshLayout.setOnRefreshListener {
            // Schedules the pull indicator to close after 2000 ms whatever the request does; the
            // callbacks also close it when the response arrives.
            it.finishRefresh(2000)
            doRefresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Asks for the next page, which is appended to the rows already shown.
            page++
            getDemandList()
        }
    }

    /**
     * Keeps coTypeId, so a pull or a successful release reloads the type that is currently chosen.
     */
    private fun doRefresh() {
        page = 1
        demands.clear()
        enterpriseAdapter.notifyDataSetChanged()
        getDemandList()
    }

    override fun initData() {
        // A view made again starts over as a new one does: page 1 of all types, whose chip the
        // type list selects.
        page = 1
        coTypeId = ""
        demands.clear()
        getEnterpriseType()
        getDemandList()
    }

    /**
     * Filters and paging are passed as positional strings, with page and pageSize turned into
     * text.
     */
    private fun getDemandList() {
        EnterpriseDemandDao.getInstance().getDemandList(
            coTypeId, "", "", "$page", "", "$pageSize",
            object :
                RCallBack<DemandLiteEntity.ResultEntity>() {
                override fun onSuccess(t: DemandLiteEntity.ResultEntity) {
                    if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                        val codeResult = t.result
                        if (codeResult != null) {
                            val totalCount = codeResult.totalCount
                            val voList = codeResult.list

                            // Only an empty first page shows the empty view; an empty later page
                            // leaves the loaded rows visible.
                            if (page == 1 &&  voList.isNullOrEmpty()) {
                                binding.emptyView.visibility = View.VISIBLE
                                binding.refreshLayout.visibility = View.GONE
                            } else {
                                binding.emptyView.visibility = View.GONE
                                binding.refreshLayout.visibility = View.VISIBLE

                                demands.addAll(voList)
                                enterpriseAdapter.notifyDataSetChanged()
                            }

                            binding.refreshLayout.finishRefresh()
                            binding.refreshLayout.finishLoadMore()
                            val size = demands.size
                            // Example: with totalCount 25 and pageSize 10, pages 1 to 3 bring the
                            // size to 25, and load-more is turned off.
                            if (size >= totalCount) {
                                binding.refreshLayout.setNoMoreData(true)
                            }
                        }
                        closeProgressDialog()

                    } else {
                        toastMessageLong(t.msg)
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        // Undoes the increment made by load-more, so the next pull-up asks for the
                        // same page again; page 1 is never lowered below 1.
                        if (page > 1) page--
                        closeProgressDialog()
                    }
                }

                // Handles a failed request the same way as a failing status code, but shows no
                // message.
                override fun onError(e: Throwable) {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    if (page > 1) page--
                    closeProgressDialog()
                }
            })
    }

}
