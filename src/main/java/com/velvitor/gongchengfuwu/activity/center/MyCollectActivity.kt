/*
 * Shows the user's collected documents as a paged list, fetched from DocumentDao ten at a time and
 * appended to histories, which the adapter reads directly. onCreate runs initView before initData,
 * so the list, click handlers and refresh listeners are in place before the first page is
 * requested. Pull-to-refresh resets page to 1 and clears the list. Load-more advances page, and a
 * failed load-more steps it back so the next attempt asks for the same page. Tapping an item opens
 * its detail screen by objId, while the delete button asks for confirmation before calling the
 * server and removing the entry locally.
 */
package com.velvitor.gongchengfuwu.activity.center

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvitor.basic.abstrakt.PortraitActivity
import com.velvitor.gongchengfuwu.activity.DocumentDetailActivity
import com.velvitor.gongchengfuwu.adapter.CollectDocAdapter
import com.velvitor.gongchengfuwu.databinding.ActivityMyCollectBinding
import com.velvitor.gongchengfuwu.dialog.NormalDialog
import com.velvitor.gongchengfuwu.entity.doc.CollectHistoryEntity
import com.velvitor.gongchengfuwu.http.dao.DocumentDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.netbasic.callback.RCallBack
import com.velvitor.netbasic.entity.BaseBean

/**
 *
 * 我的收藏
 *
 */
class MyCollectActivity : PortraitActivity() {
    private lateinit var binding: ActivityMyCollectBinding
    /**
     * 1-based page number sent with each request; refresh sets it back to 1 and load-more raises
     * it before the request goes out.
     */
    var page = 1
    var key = ""
    val pageSize = 10
    /**
     * The adapter was built over this same list, so each change here needs a notify call before
     * the RecyclerView shows it.
     */
    val histories = ArrayList<CollectHistoryEntity>()

    val adapter = CollectDocAdapter(histories)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyCollectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPresenter()
        initView()
        initData()
    }

    override fun initPresenter() {
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        binding.collectList.layoutManager = LinearLayoutManager(this)
        binding.collectList.adapter = adapter
        adapter.setOnItemClickListener { _, position ->
            kotlin.run {
                // position indexes histories directly, which holds because the adapter displays
                // exactly this list.
                val entity = histories[position]
                DocumentDetailActivity.actionStart(
                    this,
                    entity.objId.toString()
                )
            }
        }
        adapter.setOnDeleteClickListener { _, position ->
            kotlin.run {
                val entity = histories[position]
                showDeleteDialog(entity)
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            // Ends the refresh indicator after 2000 ms whatever the reply.
            it.finishRefresh(2000)
            // Clearing before the request means the new page 1 is appended to an empty list
            // instead of after the old rows.
            page = 1
            histories.clear()
            adapter.notifyDataSetChanged()
            getCollectHistory()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // If the request fails, the callbacks undo this increment.
            page++
            getCollectHistory()
        }
    }

    private fun showDeleteDialog(entity: CollectHistoryEntity) {
        val dialog = NormalDialog(this)
        dialog.dialogTitle.text = "删除提醒"
        dialog.dialogContent.text = "确定需要删除本条收藏吗？"
        dialog.dialogCancel.text = "取消"
        dialog.dialogConfirm.text = "确认"
        // The request starts only after the user confirms, and the dialog is dismissed first.
        dialog.dialogConfirm.setOnClickListener {
            dialog.dismiss()
            doServiceDelete(entity)
        }
        dialog.show()
    }

    /**
     * 删除服务
     */
    private fun doServiceDelete(entity: CollectHistoryEntity) {
        showProgressDialog()
        // Sends the entry's objId to collectDocument. The list changes only when the reply has the
        // success code; otherwise the server message is toasted and the list stays as it was.
        DocumentDao.getInstance().collectDocument(entity.objId.toString(),
            object : RCallBack<BaseBean>() {
                override fun onSuccess(t: BaseBean) {
                    if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                        histories.remove(entity)
                        adapter.notifyDataSetChanged()
                        // Removing the last entry swaps the list for the empty view, the same
                        // state an empty first page produces.
                        if (histories.isNullOrEmpty()) {
                            binding.emptyView.visibility = View.VISIBLE
                            binding.refreshLayout.visibility = View.GONE
                        }
                    } else {
                        toastMessageLong(t.msg)
                    }
                    closeProgressDialog()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    closeProgressDialog()
                }
            })
    }

    override fun initData() {
        getCollectHistory()
    }

    private fun getCollectHistory() {
        // Only page and pageSize vary; the other query arguments are passed as empty strings.
        DocumentDao.getInstance().getCollectHistory(
            "", "", page.toString(), "",
            pageSize.toString(), object : RCallBack<CollectHistoryEntity.ResultEntity>() {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(t: CollectHistoryEntity.ResultEntity) {
                    if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                        t.result?.let {
                            val total = it.totalCount
                            val list = it.list
                            // Only an empty first page shows the empty view. An empty later page
                            // goes to the else branch and appends nothing.
                            if (page == 1 && (list.isNullOrEmpty())) {
                                binding.emptyView.visibility = View.VISIBLE
                                binding.refreshLayout.visibility = View.GONE
                            } else {
                                binding.emptyView.visibility = View.GONE
                                binding.refreshLayout.visibility = View.VISIBLE
                                histories.addAll(list)
                                adapter.notifyDataSetChanged()
                            }
                            binding.refreshLayout.finishRefresh()
                            binding.refreshLayout.finishLoadMore()
                            Log.d("TAG", "onSuccess: ${histories.size}")
                            // Example: with pageSize 10 and totalCount 23, the third page brings
                            // histories.size to 23, so 23 >= 23 and further load-more is switched
                            // off.
                            if (histories.size >= total!!) {
                                binding.refreshLayout.setNoMoreData(true)
                            }
                        }
                        closeProgressDialog()
                    } else {
                        toastMessageLong(t.msg)
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        // Undoes the load-more increment so a retry asks for the same page; page 1
                        // is never lowered.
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

}
