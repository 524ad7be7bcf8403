/*
 * Binds DocumentEntity items to document rows in a RecyclerView, showing title, type name, a price
 * or free label, a preview image and a file-type icon chosen from the suffix. Click and long-click
 * callbacks are attached in onCreateViewHolder only if they were set before that point. They
 * receive the row view and holder.adapterPosition, which can be RecyclerView.NO_POSITION (-1) for
 * an item being removed.
 */
package com.velvitor.gongchengfuwu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velvitor.basic.glide.GlideLoadUtils
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.databinding.ItemTypeDocMainBinding
import com.velvitor.gongchengfuwu.entity.doc.DocumentEntity
import com.velvitor.gongchengfuwu.http.UrlOperating
import com.velvitor.gongchengfuwu.util.FormatUtils

import java.util.ArrayList

/**
 * 文档列表
 */
class MainDocAdapter(private val datas: ArrayList<DocumentEntity>) :
    RecyclerView.Adapter<MainDocAdapter.ViewHolder>() {
    private var onClickListener: ((View, Int) -> Unit)? = null
    private var onLongClickListener: ((View, Int) -> Unit)? = null
    /**
     * Set from the parent in onCreateViewHolder and read by bind for the preview image load.
     */
    var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val holder = ViewHolder(
            ItemTypeDocMainBinding.inflate(LayoutInflater.from(context), parent, false)
        )
        if (onClickListener != null) holder.binding.root.setOnClickListener {
            onClickListener?.invoke(
                it,
                holder.adapterPosition
            )
        }
        if (onLongClickListener != null) holder.binding.root.setOnLongClickListener {
            onLongClickListener?.invoke(it, holder.adapterPosition)
            // true marks the long press as handled, so the click callback does not also run.
            true
        }
        return holder
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(datas[position])
    }

    fun setOnItemClickListener(body: (View, Int) -> Unit): Unit {
        onClickListener = body
    }

    fun setOnItemLongClickListener(body: (View, Int) -> Unit): Unit {
        onLongClickListener = body
    }

    inner class ViewHolder(val binding: ItemTypeDocMainBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(entity: DocumentEntity) {
            binding.tvName.text = entity.title
            binding.tvTag.text = entity.typeName
            // Only free == 0 shows 免费. A null free or any other value, such as 1, shows
            // price.toString() formatted by FormatUtils.forciblyFormat behind a ￥ sign.
            binding.tvPrice.text = if (entity.free == null || entity.free != 0) {
                "￥ ${FormatUtils.forciblyFormat(entity.price.toString())}"
            } else {
                "免费"
            }
            GlideLoadUtils.imageIntoImageView(
                context,
                UrlOperating.getImageUrl(entity.showUrl),
                binding.ivImage
            )
            // Lower-casing makes the match ignore case, so "PDF" and "pdf" both get the PDF icon,
            // while an empty or unlisted suffix such as "txt" falls to ic_other. Every branch sets
            // an image, so a recycled row never keeps the previous item's icon.
            when (entity.suffix.lowercase()) {
                "docx", "doc" -> {
                    binding.ivType.setImageResource(R.mipmap.ic_word)
                }
                "xls", "xlsx" -> {
                    binding.ivType.setImageResource(R.mipmap.ic_xls)
                }
                "ppt", "pptx" -> {
                    binding.ivType.setImageResource(R.mipmap.ic_ppt)
                }
                "jpg", "png", "gif", "jpeg" -> {
                    binding.ivType.setImageResource(R.mipmap.ic_pic)
                }
                "pdf" -> {
                    binding.ivType.setImageResource(R.mipmap.ic_pdf)
                }
                else -> {
                    binding.ivType.setImageResource(R.mipmap.ic_other)
                }
            }

        }
    }
}
