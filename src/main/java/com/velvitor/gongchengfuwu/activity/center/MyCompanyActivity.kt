/*
 * Lists the user's enterprises page by page from EnterpriseDemandDao, appending each page to
 * enterprise, which the adapter reads directly. The first page is loaded from initData after
 * initView has wired the list and listeners. Pull-to-refresh and onNewIntent reset the list the
 * same way: page back to 1, rows cleared, first page requested again. Load-more advances page, and
 * a failed request steps it back. Tapping a row opens the company detail by id, and the adapter's
 * resubmit action opens Apply4OccupancyActivity.
 */
package com.velvitor.gongchengfuwu.activity.center

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvitor.basic.abstrakt.PortraitActivity
import com.velvitor.gongchengfuwu.activity.Apply4OccupancyActivity
import com.velvitor.gongchengfuwu.activity.CompanyDetailActivity
import com.velvitor.gongchengfuwu.adapter.MyCompanyAdapter
import com.velvitor.gongchengfuwu.databinding.ActivityMyCompanyBinding
import com.velvitor.gongchengfuwu.entity.enterprise.EnterpriseLiteEntity
import com.velvitor.gongchengfuwu.http.dao.EnterpriseDemandDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.netbasic.callback.RCallBack

/**
 *
 * 我的企业
 *
 */
class MyCompanyActivity : PortraitActivity() {
    private lateinit var binding: ActivityMyCompanyBinding
    /**
     * 1-based page number sent with each request; reset to 1 on refresh or a new intent, raised by
     * load-more.
     */
    var page = 1
    var key = ""
    val pageSize = 10
    /**
     * Shared with the adapter by reference, so each change here is followed by a notify call.
     */
    val enterprise = ArrayList<EnterpriseLiteEntity>()
    val adapter = MyCompanyAdapter(enterprise)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyCompanyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPresenter()
        initView()
        initData()
    }

    override fun initPresenter() {
    }

    /**
     * Reaching this activity again with a new intent drops the loaded rows and reloads from page
     * 1, as a pull-to-refresh does.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        page = 1
        enterprise.clear()
        adapter.notifyDataSetChanged()
        getMyEnterpriseList()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        binding.companyList.layoutManager = LinearLayoutManager(this)
        binding.companyList.adapter = adapter
        adapter.setOnItemClickListener { _, position ->
            kotlin.run {
                // position indexes enterprise directly, because the adapter displays exactly this
                // list.
                val entity = enterprise[position]
                CompanyDetailActivity.actionStart(
                    this,
                    entity.id.toString()
                )
            }
        }
        adapter.setOnResubmitClickListener {
            // Whatever value the adapter's resubmit listener supplies is converted to a string and
            // passed on.
            Apply4OccupancyActivity.actionStart(this, it.toString())
        }
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            enterprise.clear()
            adapter.notifyDataSetChanged()
            getMyEnterpriseList()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // If the request fails, the callbacks undo this increment.
            page++
            getMyEnterpriseList()
        }
    }

    override fun initData() {
        getMyEnterpriseList()
    }

    private fun getMyEnterpriseList() {
        // Only page and pageSize vary; the remaining arguments are empty strings.
        EnterpriseDemandDao.getInstance().getMyEnterpriseList(
            "", "", page.toString(), "",
            pageSize.toString(), "",
            object : RCallBack<EnterpriseLiteEntity.ResultEntity>() {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(t: EnterpriseLiteEntity.ResultEntity) {
                    if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                        t.result?.let {
                            val total = it.totalCount
                            val list = it.list
                            // An empty first page hides tvTips as well as the list. An empty later
                            // page goes to the else branch and appends nothing.
                            if (page == 1 && (list.isNullOrEmpty())) {
                                binding.tvTips.visibility = View.GONE
                                binding.emptyView.visibility = View.VISIBLE
                                binding.refreshLayout.visibility = View.GONE
                            } else {
                                binding.tvTips.visibility = View.VISIBLE
                                binding.emptyView.visibility = View.GONE
                                binding.refreshLayout.visibility = View.VISIBLE
                                enterprise.addAll(list)
                                adapter.notifyDataSetChanged()
                            }
                            binding.refreshLayout.finishRefresh()
                            binding.refreshLayout.finishLoadMore()
                            // Example: with pageSize 10 and totalCount 15, the second page brings
                            // enterprise.size to 15, so load-more is switched off.
                            if (enterprise.size >= total!!) {
                                binding.refreshLayout.setNoMoreData(true)
                            }
                        }
                        closeProgressDialog()
                    } else {
                        toastMessageLong(t.msg)
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        // Undoes the load-more increment so a retry requests the same page; page 1
                        // stays 1.
                        if (page > 1) page--
                    }
                }

                // A failed request stops both indicators and takes back a load-more's page.
                override fun onError(e: Throwable) {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    if (page > 1) page--
                }
            })
    }

}
