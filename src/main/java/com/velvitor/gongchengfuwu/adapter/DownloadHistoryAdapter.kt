/*
 * Shows download-history rows with a title, format, category, download time, a free or paid label
 * and a cover image. Each row's download button opens DownloadActivity for that row's document.
 * Row click and long-click callbacks are wired once per holder at creation. The button listener is
 * instead reset on every bind, so it always targets the entity currently shown.
 */
package com.velvitor.gongchengfuwu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvitor.basic.glide.GlideLoadUtils
import com.velvitor.gongchengfuwu.activity.DownloadActivity
import com.velvitor.gongchengfuwu.databinding.ItemDownloadHistoryBinding
import com.velvitor.gongchengfuwu.entity.doc.DownloadHistoryEntity
import com.velvitor.gongchengfuwu.http.UrlOperating

class DownloadHistoryAdapter(private val datas: ArrayList<DownloadHistoryEntity>) :
    RecyclerView.Adapter<DownloadHistoryAdapter.ViewHolder>() {

    private var onClickListener: ((View, Int) -> Unit)? = null

    private var onLongClickListener: ((View, Int) -> Unit)? = null

    var context: Context? = null

    inner class ViewHolder(val binding: ItemDownloadHistoryBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(entity: DownloadHistoryEntity) {
            binding.apply {
                tvName.text = entity.title
                // Values are interpolated as-is, so a null suffix or typeName appears as the text
                // "null".
                tvFormat.text = "格式：${entity.suffix}"
                tvType.text = "分类：${entity.typeName}"
                tvTime.text = "下载时间：${entity.createTime}"
                // A free value of 0 picks the free-download label; any other value picks the
                // paid-download label.
                tvDownloadType.text = if (entity.free == 0) "免费下载" else "付费下载"
                GlideLoadUtils.imageIntoImageView(
                    context,
                    UrlOperating.getImageUrl(entity.showUrl),
                    ivImage
                )
                // Set here rather than in onCreateViewHolder because the captured entity changes
                // as holders are recycled. context!! relies on onCreateViewHolder having stored
                // the parent's context before this holder is bound. docId is passed as a string,
                // for example 42 becomes "42".
                btnDown.setOnClickListener { DownloadActivity.actionStart(context!!, entity.docId.toString()) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = ItemDownloadHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        if (onClickListener != null) {
            // The position is read at tap time, so it follows the row the recycled holder now
            // shows.
            holder.binding.root.setOnClickListener { view -> onClickListener?.invoke(view, holder.adapterPosition) }
        }
        if (onLongClickListener != null) {
            holder.binding.root.setOnLongClickListener { view: View ->
                onLongClickListener?.invoke(view, holder.adapterPosition)
                // True consumes the long press so the row click does not also fire.
                true
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(datas[position])
    }

    fun setOnItemClickListener(body: (View, Int) -> Unit) {
        onClickListener = body
    }

    fun setOnItemLongClickListener(body: (View, Int) -> Unit) {
        onLongClickListener = body
    }
}
