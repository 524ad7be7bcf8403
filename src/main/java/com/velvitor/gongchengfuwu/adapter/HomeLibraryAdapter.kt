/*
 * Lists RecommendDocumentTypeEntity entries in a RecyclerView, each row showing a name and an icon
 * that GlideLoadUtils loads from the URL UrlOperating.getImageUrl builds. onCreateViewHolder
 * stores the parent context in the shared context field and attaches the click handlers. The inner
 * ViewHolder reads that field in bind, so it relies on bind coming after creation, which
 * RecyclerView ensures.
 */
package com.velvitor.gongchengfuwu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velvitor.basic.glide.GlideLoadUtils
import com.velvitor.gongchengfuwu.databinding.ItemHomeLibraryBinding
import com.velvitor.gongchengfuwu.entity.doc.RecommendDocumentTypeEntity
import com.velvitor.gongchengfuwu.http.UrlOperating

import java.util.ArrayList

/**
 * 首页文库分类
 */
class HomeLibraryAdapter(private val datas: ArrayList<RecommendDocumentTypeEntity>) :
    RecyclerView.Adapter<HomeLibraryAdapter.ViewHolder>() {
    private var onClickListener: ((View, Int) -> Unit)? = null
    private var onLongClickListener: ((View, Int) -> Unit)? = null
    var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val holder = ViewHolder(
            ItemHomeLibraryBinding.inflate(LayoutInflater.from(context), parent, false)
        )
        // Whether a handler is attached is decided here, once per holder; a callback set after
        // holders exist reaches only rows inflated later.
        if (onClickListener != null) holder.binding.root.setOnClickListener {
            onClickListener?.invoke(
                it,
                holder.adapterPosition
            )
        }
        if (onLongClickListener != null) holder.binding.root.setOnLongClickListener {
            onLongClickListener?.invoke(it, holder.adapterPosition)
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

    inner class ViewHolder(val binding: ItemHomeLibraryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(entity: RecommendDocumentTypeEntity) {
            binding.tvName.text=entity.name
            // The context is the one stored by the latest onCreateViewHolder, so within one
            // RecyclerView it is that list's parent context.
            GlideLoadUtils.imageIntoImageView(context,UrlOperating.getImageUrl(entity.icon),binding.ivImage)
        }
    }

}
