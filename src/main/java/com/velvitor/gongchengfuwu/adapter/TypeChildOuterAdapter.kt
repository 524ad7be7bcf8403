/*
 * Shows document type groups, each row holding its label and a two-column grid of its child types,
 * and after each child tap only that child stays selected across all groups. The outer click
 * callback is never attached to row views; it fires from the inner TypeChildAdapter's item click
 * set up in bind and reports the group and the tapped child. Long clicks are attached to the row
 * root and report the outer position. The context field is filled when holders are created and is
 * then used to build each grid's layout manager.
 */
package com.velvitor.gongchengfuwu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvitor.gongchengfuwu.databinding.ItemTypeChiledOuterBinding
import com.velvitor.gongchengfuwu.entity.doc.DocumentTypeEntity

/**
 * 文件名：TypeChildOuterAdapter
 */
class TypeChildOuterAdapter(
    private val datas: ArrayList<DocumentTypeEntity>
) : RecyclerView.Adapter<TypeChildOuterAdapter.ViewHolder>() {
    /**
     * Stored from the parent in onCreateViewHolder, which RecyclerView calls before any bind of
     * that holder, so it is set when bind builds a GridLayoutManager.
     */
    var context: Context? = null

    /**
     * Read at click time from the inner grid's handler, so it may be set before or after rows
     * exist.
     */
    private var onClickListener: ((v: View, typeEntity: DocumentTypeEntity, typeChildEntity: DocumentTypeEntity) -> Unit)? =
        null
    /**
     * Read only in onCreateViewHolder, so holders created before setOnItemLongClickListener is
     * called get no long-click handler.
     */
    private var onLongClickListener: ((v: View, position: Int) -> Unit)? = null


    inner class ViewHolder(val binding: ItemTypeChiledOuterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(entity: DocumentTypeEntity) {


            binding.tvType.text = entity.label


            // Each bind creates a fresh layout manager and inner adapter, so a recycled row never
            // shows another group's children.
            binding.typeChild.layoutManager = GridLayoutManager(context, 2)
            val children = entity.children
            // The copy holds the same entity objects as children, so flags changed on children are seen by
            // the inner adapter.
            val adapter = TypeChildAdapter(ArrayList(children))
            binding.typeChild.adapter = adapter
            adapter.setOnItemClickListener { _, position ->
                // only one child across all groups stays selected
                datas.forEach { typeDocumentClassEntity ->
                    typeDocumentClassEntity.children.forEach {
                        it.isSelected = false
                    }
                }
                // This only requests a rebind of every row, and the flags set below are already in
                // place when rows redraw. Example: groups A(a0,a1) and B(b0,b1,b2), tap b1: all
                // five are cleared, then b1 is set true, and the callback gets B and b1.
                notifyDataSetChanged()

                children.forEachIndexed { index, documentClassEntity ->
                    documentClassEntity.isSelected = index == position
                }

                // The inner adapter's position indexes the copy, which keeps children's order, so it
                // maps to the same child here.
                val child = children[position]
                onClickListener?.invoke(
                    binding.root,
                    entity,
                    child
                )
                // Redraws this row's grid from the updated flags, which the inner copy sees
                // because it shares the same objects.
                adapter.notifyDataSetChanged()
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemTypeChiledOuterBinding.inflate(LayoutInflater.from(parent.context.also {
                context = it
            }), parent, false)
        return ViewHolder(binding).apply {
            if (onLongClickListener != null) {
                // Uses adapterPosition at press time rather than at creation, and returns true to
                // consume the long press.
                binding.root.setOnLongClickListener { v ->
                    onLongClickListener?.invoke(v, adapterPosition)
                    true
                }
            }
        }
    }

    override fun getItemCount(): Int = datas.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(datas[position])

    //设置点击事件
    fun setOnItemClickListener(body: (v: View, typeEntity: DocumentTypeEntity, typeChildEntity: DocumentTypeEntity) -> Unit) {
        this.onClickListener = body
    }


    //设置长按事件
    fun setOnItemLongClickListener(body: (v: View, position: Int) -> Unit) {
        this.onLongClickListener = body
    }


}
