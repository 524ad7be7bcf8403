/*
 * Binds a list of AiModuleEntity items to rows that show the name and reflect isSelected through
 * the root view's selected state. Click and long-click listeners are attached in
 * onCreateViewHolder, so they must be set before rows are created; rows created earlier get no
 * listener. The callbacks receive the holder's current adapter position rather than the position
 * at bind time.
 */
package com.velvitor.gongchengfuwu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velvitor.gongchengfuwu.databinding.ItemAiMainTypeBinding
import com.velvitor.gongchengfuwu.entity.ai.AiModuleEntity

class AiMainTypeAdapter(private val datas: ArrayList<AiModuleEntity>) : RecyclerView.Adapter<AiMainTypeAdapter.ViewHolder>() {
	private var onClickListener: ((View, Int) -> Unit)? = null
	private var onLongClickListener: ((View, Int) -> Unit)? = null
	/**
	 * Taken from the parent in onCreateViewHolder; it stays null until the first row is created.
	 */
	var context: Context? = null

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		context = parent.context
		val binding = ItemAiMainTypeBinding.inflate(LayoutInflater.from(context), parent, false)
		val holder = ViewHolder(binding)
		if (onClickListener != null) {
			holder.binding.root.setOnClickListener {
				onClickListener?.invoke(it, holder.adapterPosition)
			}
		}
		if (onLongClickListener != null) {
			holder.binding.root.setOnLongClickListener {
				onLongClickListener?.invoke(it, holder.adapterPosition)
				// Returning true marks the long press as consumed.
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

	inner class ViewHolder(val binding: ItemAiMainTypeBinding) : RecyclerView.ViewHolder(binding.root) {
		fun bind(entity: AiModuleEntity) {
			binding.tvName.text = entity.name
			binding.root.isSelected = entity.isSelected
		}
	}
}
