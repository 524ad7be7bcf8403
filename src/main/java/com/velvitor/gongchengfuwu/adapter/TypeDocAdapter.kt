/*
 * Lists documents as cards showing title, type name, price text, a cover image and an icon picked
 * from the file suffix. Click and long-click callbacks are attached to each row root when the
 * holder is created and report the holder's current adapter position, so callers look up the
 * entity in their own list. The context captured from the parent in onCreateViewHolder is what
 * bind passes to the image loader.
 */
package com.velvitor.gongchengfuwu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvitor.basic.glide.GlideLoadUtils
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.databinding.ItemTypeDocBinding
import com.velvitor.gongchengfuwu.entity.doc.DocumentEntity
import com.velvitor.gongchengfuwu.http.UrlOperating
import com.velvitor.gongchengfuwu.util.FormatUtils

class TypeDocAdapter(private val datas: ArrayList<DocumentEntity>) :
    RecyclerView.Adapter<TypeDocAdapter.ViewHolder>() {
    var context: Context? = null

    /**
     * Both listeners are checked only when a holder is created, so holders built before a setter
     * is called get no handler for it.
     */
    private var onClickListener: ((v: View, position: Int) -> Unit)? = null
    private var onLongClickListener: ((v: View, position: Int) -> Unit)? = null


    inner class ViewHolder(val binding: ItemTypeDocBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(entity: DocumentEntity) {
            binding.tvName.text = entity.title
            binding.tvTag.text = entity.typeName
            // Only free equal to 0 gives the 免费 label; null or any other value shows ￥ followed by
            // the formatted price string, e.g. free 1 and price 12.5 goes through
            // forciblyFormat("12.5").
            binding.tvPrice.text =
                if (entity.free == null || entity.free != 0) "￥ ${
                    FormatUtils.forciblyFormat(
                        entity.price.toString()
                    )
                }" else "免费"
            // The stored showUrl is first passed through UrlOperating.getImageUrl, and the result
            // is loaded into ivImage with the context captured at creation.
            GlideLoadUtils.imageIntoImageView(
                context,
                UrlOperating.getImageUrl(entity.showUrl),
                binding.ivImage
            )

            // The suffix is lowercased before matching, so PDF, Pdf and pdf all get the PDF icon;
            // any suffix not listed falls through to the generic icon.
            when (entity.suffix.lowercase()) {
                "pdf" -> binding.ivType.setImageResource(R.mipmap.ic_pdf)
                "doc", "docx" -> binding.ivType.setImageResource(R.mipmap.ic_word)
                "ppt", "pptx" -> binding.ivType.setImageResource(R.mipmap.ic_ppt)
                "xls", "xlsx" -> binding.ivType.setImageResource(R.mipmap.ic_xls)
                "png", "jpg", "jpeg", "gif" -> binding.ivType.setImageResource(R.mipmap.ic_pic)
                else -> {
                    binding.ivType.setImageResource(R.mipmap.ic_other)
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemTypeDocBinding.inflate(LayoutInflater.from(parent.context.also { context = it }),
                parent,
                false)
        return ViewHolder(binding).apply {
            if (onClickListener != null) {
                binding.root.setOnClickListener { v ->
                    onClickListener?.invoke(v, adapterPosition)
                }
            }
            if (onLongClickListener != null) {
                binding.root.setOnLongClickListener { v ->
                    onLongClickListener?.invoke(v, adapterPosition)
                    // Returning true consumes the long press so no ordinary click is delivered
                    // after it.
                    true
                }
            }
        }
    }

    override fun getItemCount(): Int = datas.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(datas[position])

    //设置点击事件
    fun setOnItemClickListener(body: (v: View, position: Int) -> Unit) {
        this.onClickListener = body
    }


    //设置长按事件
    fun setOnItemLongClickListener(body: (v: View, position: Int) -> Unit) {
        this.onLongClickListener = body
    }


}
