/*
 * Lists collected documents, each with a title, category, a price or free label, a cover image and
 * a file-type icon picked from the suffix. Two callbacks, one for a row tap and one for a
 * delete-button tap, are attached in onCreateViewHolder only if they were set by then. Both report
 * holder.adapterPosition at tap time, so the caller can index the same datas list it passed in.
 * The parent's context is stored before any bind and used for Glide loading.
 */
package com.velvitor.gongchengfuwu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvitor.basic.glide.GlideLoadUtils
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.databinding.ItemCollectDocBinding
import com.velvitor.gongchengfuwu.entity.doc.CollectHistoryEntity
import com.velvitor.gongchengfuwu.http.UrlOperating
import com.velvitor.gongchengfuwu.util.FormatUtils
import java.util.Locale

class CollectDocAdapter(private val datas: ArrayList<CollectHistoryEntity>) : RecyclerView.Adapter<CollectDocAdapter.ViewHolder>() {

    private var onClickListener: ((View, Int) -> Unit)? = null

    private var onDeleteClickListener: ((View, Int) -> Unit)? = null

    var context: Context? = null

    inner class ViewHolder(val binding: ItemCollectDocBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(entity: CollectHistoryEntity) {
            binding.apply {
                tvName.text = entity.title
                tvType.text = entity.typeName
                // Any free value other than 0 shows the price; for example, free = 1 with price
                // 12.5 gives "￥ " plus FormatUtils' rendering of "12.5". A free value of 0 shows
                // the 免费 label instead.
                tvPrice.text = if (entity.free != 0) "￥ " + FormatUtils.forciblyFormat(entity.price.toString())  else "免费"
                GlideLoadUtils.imageIntoImageView(
                    context,
                    UrlOperating.getImageUrl(entity.showUrl),
                    ivImage
                )
                // Lowercasing with Locale.ROOT makes "PDF" or "Docx" match whatever the device
                // language is; a null suffix goes to else and gets ic_other.
                when (entity.suffix?.lowercase(Locale.ROOT)) {
                    "xls", "xlsx" -> {//excel
                        binding.ivType.setImageResource(R.mipmap.ic_xls)
                    }

                    "doc", "docx" -> {//word
                        binding.ivType.setImageResource(R.mipmap.ic_word)
                    }

                    "ppt", "pptx" -> {//ppt
                        binding.ivType.setImageResource(R.mipmap.ic_ppt)
                    }

                    "pdf" -> {//pdf
                        binding.ivType.setImageResource(R.mipmap.ic_pdf)
                    }

                    "jpg", "png", "jpeg", "gif" -> {//图片
                        binding.ivType.setImageResource(R.mipmap.ic_pic)
                    }

                    else -> {
                        binding.ivType.setImageResource(R.mipmap.ic_other)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = ItemCollectDocBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        if (onClickListener != null) {
            holder.binding.root.setOnClickListener { view -> onClickListener?.invoke(view, holder.adapterPosition) }
        }
        if (onDeleteClickListener != null){
            // The delete button gets its own listener apart from the row click, so the caller can
            // tell removal from opening by which callback fires.
            holder.binding.btnDelete.setOnClickListener { v -> onDeleteClickListener?.invoke(v, holder.adapterPosition) }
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

    /**
     * Like the row listener, this must be set before holders are created to take effect on them.
     */
    fun setOnDeleteClickListener(body: (View, Int) -> Unit){
        onDeleteClickListener = body
    }
}
