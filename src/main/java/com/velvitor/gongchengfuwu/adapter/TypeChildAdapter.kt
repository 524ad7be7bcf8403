/*
 * Renders a list of category labels, one row per DocumentTypeEntity, and marks the selected
 * entries through isSelected and a text color. Selection is held in each entity's isSelected flag.
 * Nothing here changes that flag, so a new selection appears only after the entities are updated
 * and the rows are rebound. Click and long-click callbacks are attached when holders are created
 * and get the holder's current adapter position, so they need to be set before rows exist.
 */
package com.velvitor.gongchengfuwu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.databinding.ItemTypeChiledBinding
import com.velvitor.gongchengfuwu.entity.doc.DocumentTypeEntity

/***
 * 分类菜单
 */
class TypeChildAdapter(
    private val datas: ArrayList<DocumentTypeEntity>
): RecyclerView.Adapter<TypeChildAdapter.ViewHolder>() {

    var context: Context? = null
    private var onClickListener: ((v : View, position: Int) -> Unit)? = null
    private var onLongClickListener: ((v : View, position: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val holder = ViewHolder(
            ItemTypeChiledBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        // A row created before setOnItemClickListener is called gets no click listener. Later
        // replacements are picked up, because the lambda reads the field on each click.
        onClickListener?.let {
            holder.binding.root.setOnClickListener {
                onClickListener?.invoke(it, holder.adapterPosition)
            }
        }
        onLongClickListener?.let {
            // The callback is given the position at press time, and returning true consumes the
            // long press.
            holder.binding.root.setOnLongClickListener {
                onLongClickListener?.invoke(it, holder.adapterPosition)
                true
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entity = datas[position]
        holder.bind(entity)
    }

    fun setOnItemClickListener(body: (v : View, position: Int) -> Unit) {
        this.onClickListener = body
    }

    fun setOnItemLongClickListener(body: (v : View, position: Int) -> Unit) {
        this.onLongClickListener = body
    }

    inner class ViewHolder(
        val binding: ItemTypeChiledBinding
    ): RecyclerView.ViewHolder(binding.root) {

        fun bind(entity: DocumentTypeEntity) {
            // The flag is set on both the row root and the label, so any selected-state styling on
            // either view follows the entity.
            binding.root.isSelected = entity.isSelected
            binding.tvChildName.text = entity.label
            binding.tvChildName.isSelected = entity.isSelected

            //切换选中颜色
            if (entity.isSelected) {
                // The color is resolved through the context captured in onCreateViewHolder.
                binding.tvChildName.setTextColor(ContextCompat.getColor(context!!, R.color.text_accent))
            } else {
                binding.tvChildName.setTextColor(ContextCompat.getColor(context!!, R.color.text_black_52))
            }
        }
    }
}
