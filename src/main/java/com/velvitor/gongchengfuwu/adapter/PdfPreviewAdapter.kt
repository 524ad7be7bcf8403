/*
 * Shows a document's detail header and then one image per preview page, all in one RecyclerView.
 * Position 0 is always the header (view type 0), and each later position maps to datas[position -
 * 1]. The header's data is stored by setHeaderData and read only when row 0 is bound. The context
 * is captured from the parent in onCreateViewHolder and is later used by the page holders to load
 * their images through GlideLoadUtils.
 */
package com.velvitor.gongchengfuwu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.velvitor.basic.glide.GlideLoadUtils
import com.velvitor.gongchengfuwu.databinding.ItemDocDetailHeaderBinding
import com.velvitor.gongchengfuwu.entity.doc.DocumentDetailEntity
import com.velvitor.gongchengfuwu.entity.doc.PdfPreviewEntity
import com.velvitor.gongchengfuwu.http.UrlOperating

class PdfPreviewAdapter (
    private val datas: ArrayList<PdfPreviewEntity>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var context: Context? = null
    /**
     * Stays null until setHeaderData is called; while it is null, a bound header row keeps
     * whatever its views already show.
     */
    var document: DocumentDetailEntity? = null
    /***
     * 设置头部详情数据
     */
    fun setHeaderData(document: DocumentDetailEntity) {
        // Only stores the value and does not notify the adapter, so the header changes only when
        // row 0 is next bound.
        this.document = document
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        context = parent.context
        // The view type comes from getItemViewType: 0 builds the inflated header, and any other
        // value builds a page ImageView in code.
        return if (viewType == 0) {
            val binding = ItemDocDetailHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
            HeaderViewHolder(binding)
        } else {
            val view = ImageView(context)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The width fills the parent, and adjustViewBounds with WRAP_CONTENT lets the height
            // follow the loaded page's aspect ratio.
            view.adjustViewBounds = true
            view.scaleType = ImageView.ScaleType.FIT_XY

            return ViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        // The extra item is the header: with 3 pages there are 4 rows, and rows 1 to 3 are pages.
        return datas.size + 1
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder) {
            is ViewHolder -> {  //文档内容
                // The offset skips the header: row 1 reads datas[0], and row 3 of 4 reads
                // datas[2].
                val entity = datas[position - 1]
                holder.bind(entity)
            }
            is HeaderViewHolder -> {    //文档内容头部
                // Copying the mutable property into a local lets the null check smart-cast it.
                val document = document
                if (document != null) {
                    holder.bind(document)
                }
            }
        }
    }

    /***
     * 切换view的条件
     */
    override fun getItemViewType(position: Int): Int {
        return if(position == 0) {
            0
        } else {
            1
        }
    }

    inner class ViewHolder(
        val view: ImageView
    ): RecyclerView.ViewHolder(view) {

        fun bind(entity: PdfPreviewEntity) {
            GlideLoadUtils.imageIntoImageView(context, UrlOperating.getImageUrl(entity.url), view)
        }

    }

    /***
     * 详情头部
     */
    inner class HeaderViewHolder(
        val binding: ItemDocDetailHeaderBinding
    ): RecyclerView.ViewHolder (binding.root) {
        fun bind(document: DocumentDetailEntity) {
            binding.tvMainTitle.text = document.title
            binding.tvFileType.text = "文件格式：" + document.suffix
            // A null page count writes an empty string, which clears any text left over in a
            // recycled header.
            binding.tvPageSize.text = if (document.docPage == null) {
                ""
            } else {
                "文件页数：" + document.docPage
            }
            binding.tvSubTitle.text = document.secTitle
        }
    }
}
