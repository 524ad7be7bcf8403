/*
 * Renders CenterMessageEntity rows with a title, creation time, content and an unread marker, and
 * forwards taps and long presses as (view, adapter position). Listeners reach only holders created
 * after they are set, so callers register them before the list is first laid out.
 */
package com.velvitor.gongchengfuwu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvitor.gongchengfuwu.databinding.ItemMessageBinding
import com.velvitor.gongchengfuwu.entity.personal.CenterMessageEntity

/**
 * Keeps the caller's list by reference, so getItemCount and bind see later edits, though a notify
 * call is still needed to redraw.
 */
class CenterMessageAdapter(private val datas: ArrayList<CenterMessageEntity>) :
    RecyclerView.Adapter<CenterMessageAdapter.ViewHolder>() {

    private var onClickListener: ((View, Int) -> Unit)? = null

    private var onLongClickListener: ((View, Int) -> Unit)? = null

    var context: Context? = null

    inner class ViewHolder(val binding: ItemMessageBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(entity: CenterMessageEntity) {
            binding.apply {
                tvTitle.text = entity.title
                tvTime.text = entity.createTime
                tvContent.text = entity.content
                // Only an isRead of 0 shows the marker; 1 or any other value hides it with GONE,
                // so it takes no layout space.
                ivUnread.visibility = if (entity.isRead == 0) View.VISIBLE else View.GONE

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = ItemMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        if (onClickListener != null) {
            // The position is looked up when tapped, so a recycled holder reports the row it
            // currently shows.
            holder.binding.root.setOnClickListener { view -> onClickListener?.invoke(view, holder.adapterPosition) }
        }

        if (onLongClickListener != null) {
            holder.binding.root.setOnLongClickListener { view: View ->
                onLongClickListener?.invoke(view, holder.adapterPosition)
                // True consumes the long press, which keeps the click listener from also running.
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
