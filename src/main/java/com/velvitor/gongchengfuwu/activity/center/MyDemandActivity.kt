/*
 * Shows a paged list of demands fetched from EnterpriseDemandDao, ten per page, with
 * pull-to-refresh, load-more, delete and edit. The page counter and the demands list are shared
 * state. Load-more raises page before getMyDemandList runs, refresh resets page to 1 and empties
 * the list, and each successful fetch appends to the same list the adapter reads. A failed fetch
 * steps page back so the next load-more asks for the same page again. Deleting goes through a
 * confirm dialog and removes the entry locally once the server accepts it; a successful edit
 * result triggers a refresh.
 */
package com.velvitor.gongchengfuwu.activity.center

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvitor.basic.abstrakt.PortraitActivity
import com.velvitor.gongchengfuwu.activity.ReleaseRequirementsActivity
import com.velvitor.gongchengfuwu.adapter.MyDemandAdapter
import com.velvitor.gongchengfuwu.common.ExtraKey
import com.velvitor.gongchengfuwu.databinding.ActivityMyDemandBinding
import com.velvitor.gongchengfuwu.dialog.NormalDialog
import com.velvitor.gongchengfuwu.entity.enterprise.DemandLiteEntity
import com.velvitor.gongchengfuwu.http.dao.EnterpriseDemandDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.netbasic.callback.RCallBack
import com.velvitor.netbasic.entity.BaseBean

class MyDemandActivity : PortraitActivity() {

    private lateinit var binding: ActivityMyDemandBinding
    /**
     * One-based page number sent to the server; load-more raises it and a failed fetch lowers it
     * again.
     */
    var page: Int = 1
    var key: String = ""
    val pageSize: Int = 10
    val demands = ArrayList<DemandLiteEntity>()
    /**
     * The adapter is built on the same demands list, so any change to that list needs a notify
     * call before the RecyclerView shows it.
     */
    val adapter: MyDemandAdapter = MyDemandAdapter(demands)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyDemandBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initPresenter()
        initView()
        initData()
    }

    override fun initPresenter() {

    }

    override fun initView() {
        binding.demandList.layoutManager = LinearLayoutManager(this)
        binding.demandList.adapter = adapter
        adapter.setOnDeleteClickListener { _, pos ->
            val entity = demands[pos]
            showDeleteDialog(entity)
        }
        adapter.setOnEditClickListener { _, pos ->
            val entity = demands[pos]
            ReleaseRequirementsActivity.actionStart(this, entity.id.toString())
        }

        binding.refreshLayout.setOnRefreshListener { doRefresh() }
        binding.refreshLayout.setOnLoadMoreListener {
            // Raised before the request; if the fetch fails, both callbacks undo it, so a failed
            // page 3 leaves page at 2.
            page++
            getMyDemandList()
        }
    }

    private fun doRefresh() {
        page = 1
        // Clearing first means page 1's results replace the shown rows instead of being appended
        // after them.
        demands.clear()
        adapter.notifyDataSetChanged()
        getMyDemandList()
    }

    private fun showDeleteDialog(entity: DemandLiteEntity) {
        val dialog = NormalDialog(this)
        dialog.dialogTitle.text = "删除提醒"
        dialog.dialogContent.text = "确定需要删除本条需求吗？"
        dialog.dialogCancel.text = "取消"
        dialog.dialogConfirm.text = "确认"
        dialog.dialogConfirm.setOnClickListener {
            dialog.dismiss()
            doDeleteDemand(entity)
        }
        dialog.show()
    }

    private fun doDeleteDemand(entity: DemandLiteEntity) {
        showProgressDialog()
        // The entry leaves the list only after the server reports success; on error the list is
        // unchanged and the error is only printed.
        EnterpriseDemandDao.getInstance().deleteDemand(entity.id.toString(), object : RCallBack<BaseBean>() {
            override fun onSuccess(t: BaseBean) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    demands.remove(entity)
                    adapter.notifyDataSetChanged()
                    // After the last row is deleted no fetch runs, so the empty view has to be
                    // switched on here.
                    if (demands.isEmpty()) {
                        binding.emptyView.visibility = View.VISIBLE
                        binding.refreshLayout.visibility = View.GONE
                    }
                } else {
                    toastMessageShort(t.msg)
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
        getMyDemandList()
    }

    private fun getMyDemandList() {
        // Only page and pageSize carry values; every other filter argument is an empty string.
        EnterpriseDemandDao.getInstance().getMyDemandList("", "", "", page.toString(), "", pageSize.toString(), object : RCallBack<DemandLiteEntity.ResultEntity>() {
            override fun onSuccess(t: DemandLiteEntity.ResultEntity) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    val result = t.result
                    if (result != null) {
                        val totalCount = result.totalCount
                        val resultList = result.list
                        // Only an empty first page counts as "no demands"; an empty later page
                        // falls through and appends nothing.
                        if (page == 1 && (resultList == null || resultList.isEmpty())) {
                            binding.emptyView.visibility = View.VISIBLE
                            binding.refreshLayout.visibility = View.GONE
                        } else {
                            binding.emptyView.visibility = View.GONE
                            binding.refreshLayout.visibility = View.VISIBLE
                            demands.addAll(resultList)
                            adapter.notifyDataSetChanged()
                        }
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        // With totalCount 23, pages 1, 2 and 3 bring demands to 10, 20 and 23
                        // items; the third reaches the total, so load-more is turned off.
                        if (demands.size >= totalCount) {
                            binding.refreshLayout.setNoMoreData(true)
                        }
                    }
                    closeProgressDialog()
                } else {
                    toastMessageLong(t.msg)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    // Undo the increment from load-more so the failed page is requested again;
                    // page 1 is never lowered.
                    if (page > 1) page--
                }
            }

            override fun onError(e: Throwable) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                // Same rollback as the non-success branch, for transport failures.
                if (page > 1) page--
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload the list when a demand was edited successfully
        if (requestCode == ExtraKey.KEY_GENERAL_REQUEST_CODE && resultCode == RESULT_OK) {
            // Reloads everything from page 1 rather than patching a single row, since data is not
            // read here.
            doRefresh()
        }
    }

}
