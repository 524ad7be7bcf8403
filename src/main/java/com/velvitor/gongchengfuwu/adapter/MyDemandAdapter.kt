/*
 * Lists the user's demands with title, area, type, creation time and an audit status badge, one
 * row per DemandLiteEntity. Four callbacks are stored by setters: row click, delete, edit and long
 * click. They are attached in onCreateViewHolder, each only if already set, so they must be set
 * before the RecyclerView creates its holders. Each callback gets the clicked view and the
 * holder's adapter position at tap time, and the caller looks the item up in its own list.
 */
package com.velvitor.gongchengfuwu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.databinding.ItemMyDemandBinding
import com.velvitor.gongchengfuwu.entity.enterprise.DemandLiteEntity

class MyDemandAdapter(private val datas: ArrayList<DemandLiteEntity>) :
        RecyclerView.Adapter<MyDemandAdapter.ViewHolder>() {

    private lateinit var onClickListener: (view: View, position: Int) -> Unit
    private lateinit var onDeleteClickListener: (view: View, position: Int) -> Unit
    private lateinit var onEditClickListener: (view: View, position: Int) -> Unit
    private lateinit var onLongClickListener: (view: View, position: Int) -> Unit
    var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding: ItemMyDemandBinding =
                ItemMyDemandBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding).also { holder ->
            if (::onClickListener.isInitialized) {
                holder.binding.root.setOnClickListener {
                    onClickListener.invoke(it, holder.adapterPosition)
                }
            }
            // The delete and edit buttons handle their own taps as child views, so tapping them
            // does not also fire the row click.
            if (::onDeleteClickListener.isInitialized) {
                holder.binding.btnDelete.setOnClickListener {
                    onDeleteClickListener.invoke(it, holder.adapterPosition)
                }
            }
            if (::onEditClickListener.isInitialized) {
                holder.binding.btnReSubmit.setOnClickListener {
                    onEditClickListener.invoke(it, holder.adapterPosition)
                }
            }
            if (::onLongClickListener.isInitialized) {
                holder.binding.root.setOnLongClickListener {
                    onLongClickListener.invoke(it, holder.adapterPosition)
                    // Consumes the long press so the row click is not fired as well.
                    return@setOnLongClickListener true
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(datas[position])
    }

    fun setOnItemClickListener(body: (view: View, position: Int) -> Unit) {
        onClickListener = body
    }

    fun setOnDeleteClickListener(body: (view: View, position: Int) -> Unit) {
        onDeleteClickListener = body
    }

    fun setOnEditClickListener(body: (view: View, position: Int) -> Unit) {
        onEditClickListener = body
    }

    fun setOnItemLongClickListener(body: (view: View, position: Int) -> Unit) {
        onLongClickListener = body
    }

    inner class ViewHolder(val binding: ItemMyDemandBinding) :
            RecyclerView.ViewHolder(binding.root) {

        /**
         * The text fields are shown exactly as received, with no formatting; createTime appears as
         * the entity holds it.
         */
        fun bind(entity: DemandLiteEntity) {
            binding.tvTitle.text = entity.title
            binding.tvArea.text = entity.area
            binding.tvType.text = entity.coTypeName
            binding.tvTime.text = entity.createTime
            // Only 1 and 2 are matched. Any other value, including 0 or an unknown code, falls to
            // else and shows the pending badge, so audStatus 5 displays the same as 0. Every
            // branch sets the fail block's visibility, so a recycled holder never keeps a previous
            // row's failure panel.
            when (entity.audStatus) {
                1 -> {
                    binding.layoutFail.visibility = View.GONE
                    binding.tvStatus.text = "审核通过"
                    binding.tvStatus.background = context?.getDrawable(R.drawable.background_success_r3)
                }
                2 -> {
                    binding.layoutFail.visibility = View.VISIBLE
                    binding.tvStatus.text = "审核未通过"
                    binding.tvStatus.background = context?.getDrawable(R.drawable.background_fail_r3)
                    // The reason is written only in this branch, where the block is visible; the
                    // other branches hide it without clearing the text.
                    binding.tvReason.text = "失败原因：${entity.reason}"
                }
                else -> {
                    binding.layoutFail.visibility = View.GONE
                    binding.tvStatus.text = "待审核"
                    binding.tvStatus.background = context?.getDrawable(R.drawable.background_pending_r3)
                }
            }
        }

    }
}
