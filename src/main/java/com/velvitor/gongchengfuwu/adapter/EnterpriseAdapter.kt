/*
 * Shows a list of EnterpriseLiteEntity in a RecyclerView, one row per entry with logo, name,
 * business and area. onCreateViewHolder inflates the row, attaches the stored callbacks and
 * records the parent's context, which the inner ViewHolder then uses in bind to load the logo. Set
 * the callbacks before rows are created, because a row gets a handler only if its callback already
 * exists at that moment.
 */
package com.velvitor.gongchengfuwu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velvitor.basic.glide.GlideLoadUtils
import com.velvitor.gongchengfuwu.databinding.ItemEnterpriseBinding
import com.velvitor.gongchengfuwu.entity.enterprise.EnterpriseLiteEntity
import com.velvitor.gongchengfuwu.http.UrlOperating

import java.util.ArrayList

/**
 * 企业列表
 */
class EnterpriseAdapter(private val datas: ArrayList<EnterpriseLiteEntity>) :
    RecyclerView.Adapter<EnterpriseAdapter.ViewHolder>() {
    private var onClickListener: ((View, Int) -> Unit)? = null
    private var onLongClickListener: ((View, Int) -> Unit)? = null
    /**
     * Null until the first onCreateViewHolder call; bind always runs after that, so the logo load
     * gets the parent's context.
     */
    var context: Context? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val holder = ViewHolder(
            ItemEnterpriseBinding.inflate(LayoutInflater.from(context), parent, false)
        )
        // The position is read at tap time, so it follows moves, but while the item is pending
        // removal it is RecyclerView.NO_POSITION (-1) and reaches the callback as that.
        if (onClickListener != null) holder.binding.root.setOnClickListener {
            onClickListener?.invoke(
                it,
                holder.adapterPosition
            )
        }
        if (onLongClickListener != null) holder.binding.root.setOnLongClickListener {
            onLongClickListener?.invoke(it, holder.adapterPosition)
            // Returning true consumes the long press, so no click callback follows it.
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

    inner class ViewHolder(val binding: ItemEnterpriseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(entity: EnterpriseLiteEntity) {
            GlideLoadUtils.imageIntoImageView(
                context,
                UrlOperating.getImageUrl(entity.logo),
                binding.ivLogo
            )
            binding.tvName.text = entity.name
            binding.tvTag.text = entity.business
            binding.tvAddress.text = entity.area
        }
    }
}
