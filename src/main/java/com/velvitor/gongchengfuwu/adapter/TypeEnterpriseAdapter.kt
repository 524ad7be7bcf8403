/*
 * Shows enterprise type names as a selectable list, drawing each row from the entity's isSelected
 * flag. The adapter never changes that flag itself, so callers flip it in their click callback and
 * notify the adapter to redraw. Click and long-click listeners are attached per holder at creation
 * and report the current adapter position, with context captured from the parent at the same time.
 */
package com.velvitor.gongchengfuwu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.databinding.ItemTypeEnterpriseBinding
import com.velvitor.gongchengfuwu.entity.enterprise.EnterpriseTypeEntity

class TypeEnterpriseAdapter(
    private val datas: ArrayList<EnterpriseTypeEntity>
) : RecyclerView.Adapter<TypeEnterpriseAdapter.ViewHolder>() {
    var context: Context? = null
    private var onClickListener: ((v: View, position: Int) -> Unit)? = null
    private var onLongClickListener: ((v: View, position: Int) -> Unit)? = null

    inner class ViewHolder(val binding: ItemTypeEnterpriseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(entity: EnterpriseTypeEntity) {
            // Both the root and the text view take the selected state so selector backgrounds on
            // either follow the flag.
            binding.root.isSelected = entity.isSelected
            binding.tvtypeName.text = entity.name
            binding.tvtypeName.isSelected = entity.isSelected
            // Both branches set a color so a recycled row never keeps the previous entity's
            // accent; context!! holds because onCreateViewHolder stores it before any bind.
            if (entity.isSelected) {
                binding.tvtypeName.setTextColor(ContextCompat.getColor(context!!,
                    R.color.text_accent))
            } else {
                binding.tvtypeName.setTextColor(ContextCompat.getColor(context!!,
                    R.color.text_black_52))

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemTypeEnterpriseBinding.inflate(LayoutInflater.from(parent.context.also {
                context = it
            }),
                parent,
                false)
        return ViewHolder(binding).apply {
            // Attached only if the setter ran before this holder was created; later setters do not
            // reach existing holders.
            if (onClickListener != null) {
                binding.root.setOnClickListener { v ->
                    onClickListener?.invoke(v, adapterPosition)
                }
            }
            if (onLongClickListener != null) {
                binding.root.setOnLongClickListener { v ->
                    onLongClickListener?.invoke(v, adapterPosition)
                    // Returning true consumes the long press so the click listener does not also
                    // fire.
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
