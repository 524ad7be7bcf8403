/*
 * Shows the user's download history as a paged list that can be refreshed and extended. Pages come
 * from DocumentDao and are appended to `histories`, the same list the adapter draws from.
 * Pull-to-refresh resets `page` to 1 and clears the list. Load-more advances `page`. Both then
 * call getDownloadHistory, which appends the results, switches between the empty view and the
 * list, and steps `page` back when a request fails. Tapping a row opens DocumentDetailActivity for
 * that entry's docId.
 */
package com.velvitor.gongchengfuwu.activity.center

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvitor.basic.abstrakt.PortraitActivity
import com.velvitor.gongchengfuwu.activity.DocumentDetailActivity
import com.velvitor.gongchengfuwu.adapter.DownloadHistoryAdapter
import com.velvitor.gongchengfuwu.databinding.ActivityDownloadHistoryBinding
import com.velvitor.gongchengfuwu.entity.doc.DownloadHistoryEntity
import com.velvitor.gongchengfuwu.http.dao.DocumentDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.netbasic.callback.RCallBack

class DownloadHistoryActivity : PortraitActivity() {

    private lateinit var binding: ActivityDownloadHistoryBinding

    /**
     * One-based page number. Load-more increments it before the request, and the failure branches
     * decrement it again.
     */
    var page = 1
    var key = ""
    val pageSize = 10 //默认每页显示记录数目

    /**
     * The adapter is built on this exact list instance, so rows change only by mutating it and
     * then notifying the adapter; reassigning it would detach the adapter.
     */
    val histories = ArrayList<DownloadHistoryEntity>()
    val adapter = DownloadHistoryAdapter(histories)

    //region Activity Life Methods
    //*****************Activity生命周期方法****************************
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownloadHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView reads `binding`, so it must run after inflation; initData runs last so the
        // adapter and listeners are attached before the first page arrives.
        initPresenter()
        initView()
        initData()
    }
    //endregion


    //region Interfaces Methods
    //****************接口方法Start**************************
    override fun initView() {
        binding.downloadList.layoutManager = LinearLayoutManager(this)
        binding.downloadList.adapter = adapter

        adapter.setOnItemClickListener { view, position ->
            val entity = histories[position]
            DocumentDetailActivity.actionStart(this, entity.docId.toString())
        }

        binding.refreshLayout.setOnRefreshListener {
            it.finishRefresh(2000)
            // The list is cleared and the adapter notified before the request, so page 1 replaces
            // the old rows instead of being appended after them.
            page = 1
            histories.clear()
            adapter.notifyDataSetChanged()
            getDownloadHistory()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            page++
            getDownloadHistory()
        }

    }

    override fun initData() {
        getDownloadHistory()
    }

    override fun initPresenter() {

    }
    //****************接口方法End******************************
    //endregion


    //region Interior Methods
    //****************内部方法Start***********************************
    private fun getDownloadHistory() {
        DocumentDao.getInstance().getDownLoadHistory("", "", page.toString(), "", pageSize.toString(), object : RCallBack<DownloadHistoryEntity.ResultEntity>() {
            override fun onSuccess(t: DownloadHistoryEntity.ResultEntity) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    t.result?.let {
                        val totalCount = it.totalCount
                        val list = it.list
                        // The empty view appears only when the first page is empty; an empty later
                        // page leaves the rows already loaded on screen.
                        if (page == 1 && (list == null || list.isEmpty())) {
                            binding.emptyView.visibility = View.VISIBLE
                            binding.refreshLayout.visibility = View.GONE
                        }else {
                            binding.emptyView.visibility = View.GONE
                            binding.refreshLayout.visibility = View.VISIBLE

                            histories.addAll(list)

                            adapter.notifyDataSetChanged()

                        }

                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()

                        Log.d("TAG", "onSuccess: ${histories.size}")
                        //如果已经全部加载，则显示没有更多的数据
                        if (histories.size >= totalCount) {
                            binding.refreshLayout.setNoMoreData(true)
                        }
                    }
                    closeProgressDialog()
                } else {
                    toastMessageLong(t.msg)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    // Rolling back lets the next load-more ask for the same page again; the guard
                    // keeps page from going below 1.
                    if (page > 1) page--
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                if (page > 1) page--
            }

        })
    }
    //****************内部方法End*************************************
    //endregion


}
