/*
 * Shows a list of DemandLiteEntity in a RecyclerView, each row with title, coTypeName, area and
 * createTime as plain text. Click and long-click callbacks receive the row view and its adapter
 * position. They are wired only into rows created after the matching setter ran, so set them
 * before the list is first laid out.
 */
package com.velvitor.gongchengfuwu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velvitor.gongchengfuwu.databinding.ItemEnterpriseDemandBinding
import com.velvitor.gongchengfuwu.entity.enterprise.DemandLiteEntity

import java.util.ArrayList

/**
 * 企业需求列表
 */
class EnterpriseDemandAdapter(private val datas: ArrayList<DemandLiteEntity>) :
    RecyclerView.Adapter<EnterpriseDemandAdapter.ViewHolder>() {
    private var onClickListener: ((View, Int) -> Unit)? = null
    private var onLongClickListener: ((View, Int) -> Unit)? = null
    var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val holder = ViewHolder(
            ItemEnterpriseDemandBinding.inflate(LayoutInflater.from(context), parent, false)
        )
        if (onClickListener != null) holder.binding.root.setOnClickListener {
            onClickListener?.invoke(
                it,
                holder.adapterPosition
            )
        }
        // The long press is consumed by returning true, and the position passed on may be
        // RecyclerView.NO_POSITION (-1) if the item is being removed.
        if (onLongClickListener != null) holder.binding.root.setOnLongClickListener {
            onLongClickListener?.invoke(it, holder.adapterPosition)
            true
        }
        return holder
    }

    override fun getItemCount(): Int {
        // The list is held by reference and read on each call, so edits made by its owner show
        // only after a notify call on this adapter.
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

    inner class ViewHolder(val binding: ItemEnterpriseDemandBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(entity: DemandLiteEntity) {
            binding.tvTitle.text = entity.title
            binding.tvType.text = entity.coTypeName
            binding.tvCityName.text = entity.area
            // createTime is shown as received, with no date formatting here.
            binding.tvTime.text = entity.createTime
        }
    }
}
