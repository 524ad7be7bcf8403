/*
 * Shows a titled, horizontally paged grid of recommended documents with a page indicator.
 * setTarget sets the title and requests documents for an id. A non-empty result builds the grid,
 * sends item clicks to DocumentDetailActivity and ties scrolling to the IndicatorView. An empty
 * result goes to the no-data listener or, if none is set, removes the view from its parent.
 */
package com.velvitor.gongchengfuwu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvitor.basic.extensions.removeSelfFromParent
import com.velvitor.gongchengfuwu.activity.DocumentDetailActivity
import com.velvitor.gongchengfuwu.adapter.MainDocAdapter
import com.velvitor.gongchengfuwu.databinding.LayoutMianDocRecommendBinding
import com.velvitor.gongchengfuwu.entity.doc.DocumentEntity
import com.velvitor.gongchengfuwu.helper.GridPagerSnapHelper
import com.velvitor.gongchengfuwu.http.dao.DocumentDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.netbasic.callback.RCallBack

/**
 * 推荐view
 */
class RecommendView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding: LayoutMianDocRecommendBinding = LayoutMianDocRecommendBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var onNoDataListener: (View) -> Unit

    fun setTarget(title: String, id: Int) {
        binding.tvName.text = title

        getRecommendDocList(id)
    }


    private fun getRecommendDocList(id: Int) {
        DocumentDao.getInstance()
                .getDocumentList("", "", "", "1", "", "9", "1", id.toString(),
                        object : RCallBack<DocumentEntity.ResultEntity>() {
                            override fun onSuccess(t: DocumentEntity.ResultEntity) {
                                // Only a response with the success code and a non-null result is
                                // acted on; any other response leaves the view unchanged.
                                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                                    t.result?.let {
                                        val list = it.list
                                        if (list != null && list.size > 0) {
                                            setListData(ArrayList(list))
                                        } else {
                                            // setNoDataListener must be called before the response
                                            // arrives for the listener to be used here.
                                            if (this@RecommendView::onNoDataListener.isInitialized) {
                                                onNoDataListener(this@RecommendView)
                                            } else {
                                                removeSelfFromParent(this@RecommendView)
                                            }
                                        }
                                    }
                                }
                            }

                            // Errors are swallowed, leaving the title shown above an empty list.
                            override fun onError(e: Throwable) {
                            }
                        })
    }

    private fun setListData(list: ArrayList<DocumentEntity>) {
        // In a HORIZONTAL grid the span count is the number of rows: 1 item gives 1, 2 items give
        // 2, and 3 or more are capped at 3.
        val spanCount = if (list.size > 2) 3 else list.size
        binding.standardList.layoutManager = GridLayoutManager(context, spanCount, GridLayoutManager.HORIZONTAL, false)

        val adapter = MainDocAdapter(list)
        GridPagerSnapHelper(3, 1).attachToRecyclerView(binding.standardList)
        binding.standardList.adapter = adapter
        // position indexes the same list passed to the adapter, so the item matches the clicked
        // cell.
        adapter.setOnItemClickListener { _, position ->
            val item = list[position]
            DocumentDetailActivity.actionStart(context, item.id.toString())
        }
        binding.standardList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                // A first visible position of 5 sets the indicator to dot 5 / 3 = 1.
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

                binding.indicator.setCurrentIndex(firstVisibleItemPosition)
            }
        })

        // The indicator gets the full list size, so its dots match the groups of three that
        // setCurrentIndex uses.
        binding.indicator.setCount(list.size)
    }

    fun setNoDataListener(body: (View) -> Unit) {
        this.onNoDataListener = body
    }

}
