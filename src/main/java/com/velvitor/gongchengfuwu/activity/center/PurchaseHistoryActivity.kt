/*
 * Shows the user's purchase history as a paged list. Each call to getPurchaseHistory asks
 * DocumentDao for the current page of pageSize items and appends the rows to histories, which the
 * adapter displays. Pull-to-refresh resets page to 1 and clears the list before fetching, while
 * load-more advances page first. When a request fails or is rejected, the page counter is stepped
 * back so the next attempt asks for the same page again. Tapping a row opens the detail screen for
 * that entry's docId.
 */
package com.velvitor.gongchengfuwu.activity.center

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.velvitor.basic.abstrakt.PortraitActivity
import com.velvitor.gongchengfuwu.activity.DocumentDetailActivity
import com.velvitor.gongchengfuwu.adapter.PurchaseHistoryAdapter
import com.velvitor.gongchengfuwu.databinding.ActivityPurchaseHistoryBinding
import com.velvitor.gongchengfuwu.entity.doc.PurchaseHistoryEntity
import com.velvitor.gongchengfuwu.http.dao.DocumentDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.netbasic.callback.RCallBack

/**
 * 购买历史
 */
class PurchaseHistoryActivity : PortraitActivity() {

	private lateinit var binding: ActivityPurchaseHistoryBinding

	/**
	 * 1-based page number sent with each request; it is changed before a request and stepped back
	 * if that request fails.
	 */
	var page: Int = 1
	var key: String = ""
	val pageSize: Int = 10

	/**
	 * histories is shared with historyAdapter by reference, so changes here appear once
	 * notifyDataSetChanged is called, with no new list handed over.
	 */
	val histories = arrayListOf<PurchaseHistoryEntity>()
	val historyAdapter = PurchaseHistoryAdapter(histories)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityPurchaseHistoryBinding.inflate(layoutInflater)
		setContentView(binding.root)
		initPresenter()
		initView()
		initData()
	}

	override fun initPresenter() {

	}

	override fun initView() {
		binding.buyList.layoutManager = LinearLayoutManager(this)
		binding.buyList.adapter = historyAdapter
		historyAdapter.setOnItemClickListener { view, position ->
			//跳转到详情
			val entity = histories[position]
			DocumentDetailActivity.actionStart(this, entity.docId.toString())
		}
		binding.refreshLayout.setOnRefreshListener { refreshLayout ->
			refreshLayout.finishRefresh(2000)
			// Clearing before the fetch keeps the new first page from being added after stale
			// rows.
			page = 1
			histories.clear()
			historyAdapter.notifyDataSetChanged()
			getPurchaseHistory()
		}
		// page is incremented before fetching; the failure paths below undo the increment.
		binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
			page++
			getPurchaseHistory()
		}
	}

	override fun initData() {
		getPurchaseHistory()
	}

	private fun getPurchaseHistory() {
		DocumentDao.getInstance().getPurchaseHistory("", "", page.toString(), "", pageSize.toString(), object : RCallBack<PurchaseHistoryEntity.ResultEntity>() {
			override fun onSuccess(t: PurchaseHistoryEntity.ResultEntity) {
				t.let {
					if (it.code == StatusCode.HTTP_REQUEST_SUCCESS) {
						it.result?.let { result ->
							val totalCount = result.totalCount
							val list = result.list
							// Only an empty first page shows the empty view; an empty later page
							// falls through and adds nothing.
							if (page == 1 && (list == null || list.isEmpty())) {
								binding.emptyView.visibility = View.VISIBLE
								binding.refreshLayout.visibility = View.GONE
							} else {
								binding.emptyView.visibility = View.GONE
								binding.refreshLayout.visibility = View.VISIBLE
								histories.addAll(list.orEmpty())
								historyAdapter.notifyDataSetChanged()
							}
							// Both indicators are stopped because this one callback serves both
							// refresh and load-more.
							binding.refreshLayout.finishRefresh()
							binding.refreshLayout.finishLoadMore()
							//没有更多
							if (histories.size >= totalCount!!) {
								// Example: with totalCount 23 and pageSize 10, histories holds 23
								// rows after page 3, so further loading is switched off.
								binding.refreshLayout.setNoMoreData(true)
							}
						}
						closeProgressDialog()
					} else {
						toastMessageLong(it.msg)
						binding.refreshLayout.finishRefresh()
						binding.refreshLayout.finishLoadMore()
						// This keeps page at least 1 and undoes the load-more increment, so the
						// same page is requested next time.
						if (page > 1) page--
					}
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
