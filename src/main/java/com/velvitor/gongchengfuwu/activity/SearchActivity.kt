/*
 * Runs a paged keyword search over documents and shows the results in a list. The search button or
 * the keyboard's search action stores the query text, resets to page 1 and clears the list.
 * Pull-to-refresh does the same reset but keeps the stored query, and load-more moves to the next
 * page. Every request goes through getSearchData, whose callback appends results, switches the
 * empty view, stops both refresh indicators and sets the no-more-data flag by comparing loaded
 * rows with the server's total. Tapping a row opens that document's detail screen by its id.
 */
package com.velvitor.gongchengfuwu.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvitor.basic.abstrakt.PortraitActivity
import com.velvitor.basic.utils.RxViewNoDoubleClickUtils
import com.velvitor.gongchengfuwu.adapter.TypeDocAdapter
import com.velvitor.gongchengfuwu.databinding.ActivitySearchBinding
import com.velvitor.gongchengfuwu.entity.doc.DocumentEntity
import com.velvitor.gongchengfuwu.entity.doc.DocumentEntity.ResultEntity
import com.velvitor.gongchengfuwu.http.dao.DocumentDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.netbasic.callback.RCallBack

class SearchActivity : PortraitActivity() {

    /**
     * Current 1-based page. Load-more raises it before its request, and a failed request lowers it
     * again, so a retry asks for the same page.
     */
    var page = 1

    /**
     * Query text captured at the last explicit search. Refresh and load-more reuse it and do not
     * reread the input field.
     */
    var key = ""

    private lateinit var binding: ActivitySearchBinding

    val pageSize: Int = 10

    /**
     * Rows handed to docAdapter. The click handler indexes into this list by adapter position, so
     * it must match what the list shows.
     */
    val docs: ArrayList<DocumentEntity> = arrayListOf()
    val docAdapter = TypeDocAdapter(docs)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPresenter()
        initView()
        initData()
    }

    override fun initPresenter() {
        showSoftInputFromWindow(this@SearchActivity, binding.etSearch)
    }

    override fun initView() {
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnSearch) {
            doSearch()
        }
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch()
            }
            // Returning false leaves the editor action unconsumed, so the default input handling
            // still runs after the search starts.
            false
        }
        binding.searchList.layoutManager = LinearLayoutManager(this)
        binding.searchList.adapter = docAdapter
        docAdapter.setOnItemClickListener { view, position ->
            val docEntity = docs[position]
            DocumentDetailActivity.actionStart(this, docEntity.id.toString())
        }
        binding.refreshLayout.setOnRefreshListener {
            // A refresh starts again from page 1 with the stored key and drops the current rows
            // before the request.
            page = 1
            docs.clear()
            docAdapter.notifyDataSetChanged()
            getSearchData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            page ++
            getSearchData()
        }
    }

    private fun doSearch() {
        showProgressDialog()
        key = binding.etSearch.text.toString()
        page = 1
        docs.clear()
        docAdapter.notifyDataSetChanged()
        // Clears a no-more-data state left by an earlier query, so load-more works again for the
        // new one.
        binding.refreshLayout.setNoMoreData(false)
        getSearchData()
    }

    private fun getSearchData() {
        DocumentDao.getInstance().getDocumentList(
            "",
            key,
            "",
            page.toString(),
            "",
            pageSize.toString(),
            "",
            "",
            object : RCallBack<ResultEntity>() {
                override fun onSuccess(result: ResultEntity) {
                    if (result.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                        val resultList = result.result
                        if (null != resultList) {
                            val total = resultList.totalCount
                            val documents = resultList.list

                            // Only an empty first page swaps the list for the empty view. An empty
                            // later page leaves the list as it is.
                            if (page == 1 && (documents.isNullOrEmpty())) {
                                binding.emptyView.visibility = View.VISIBLE
                                binding.refreshLayout.visibility = View.GONE
                            } else {
                                binding.emptyView.visibility = View.GONE
                                binding.refreshLayout.visibility = View.VISIBLE
                                docs.addAll(documents!!)
                                docAdapter.notifyDataSetChanged()
                            }
                            // This callback serves both refresh and load-more, so both indicators
                            // are finished, here and on failure.
                            binding.refreshLayout.finishRefresh()
                            binding.refreshLayout.finishLoadMore()
                            // With a total of 23 and pageSize 10, docs holds 23 rows after pages 1
                            // to 3, so load-more is switched off.
                            if (docs.size >= total) {
                                binding.refreshLayout.setNoMoreData(true)
                            } else {
                                binding.refreshLayout.setNoMoreData(false)
                            }
                        }
                        closeProgressDialog()
                    } else {
                        toastMessageLong(result.msg)
                        closeProgressDialog()
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        // Undoes the increment made by load-more so the next attempt requests the
                        // same page. Page 1 is never lowered.
                        if (page > 1) page--
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    toastMessageLong(e.message)
                    closeProgressDialog()
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    if (page > 1) page--
                }
            })
    }

    // 弹出键盘
    fun showSoftInputFromWindow(activity: Activity, editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        // Asks the window to show the keyboard when the screen appears, with focus already on the
        // search field.
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun initData() {

    }
}
