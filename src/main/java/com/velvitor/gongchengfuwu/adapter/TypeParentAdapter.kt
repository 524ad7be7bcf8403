/*
 * Displays a list of DocumentTypeEntity items as rows with a remotely loaded image and a label,
 * tinted accent or gray by each item's isSelected flag. Click and long-click handlers are attached
 * in onCreateViewHolder only if set at that moment, so the setters must be called before the list
 * first lays out. The context field is captured from the parent there and then read by bind.
 */
package com.velvitor.gongchengfuwu.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvitor.basic.glide.GlideLoadUtils
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.databinding.ItemTypeParentBinding
import com.velvitor.gongchengfuwu.entity.doc.DocumentTypeEntity
import com.velvitor.gongchengfuwu.http.UrlOperating
import java.util.ArrayList

@Suppress("PropertyName")
class TypeParentAdapter(private val datas: ArrayList<DocumentTypeEntity>) :
        RecyclerView.Adapter<TypeParentAdapter.ViewHolder>() {

    /**
     * Receives the clicked row view and the holder's adapter position.
     */
    private var onClickListener: ((view: View, position: Int) -> Unit)? = null
    private var onLongClickListener: ((view: View, position: Int) -> Unit)? = null

    /**
     * Set in onCreateViewHolder. bind uses it with !!, which holds because a holder is always
     * created before it is bound.
     */
    var context: Context? = null

    inner class ViewHolder(val binding: ItemTypeParentBinding) :
            RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(entity: DocumentTypeEntity) {

            binding.root.isSelected = entity.isSelected
            binding.tvType.text = entity.label

            // The image URL is built from entity.obj by UrlOperating.
            GlideLoadUtils.imageIntoImageView(context, UrlOperating.getImageUrl(entity.obj), binding.ivImage)
            // Both branches set the tint and the text color, so a recycled row keeps no colors
            // from its previous item.
            if (entity.isSelected) {
                binding.ivImage.setColorFilter(ContextCompat.getColor(context!!, R.color.colorAccent))
                binding.tvType.setTextColor(ContextCompat.getColor(context!!, R.color.text_accent))
            } else {
                binding.ivImage.setColorFilter(ContextCompat.getColor(context!!, R.color.colorGray))
                binding.tvType.setTextColor(ContextCompat.getColor(context!!, R.color.text_black))
            }
        }

    }

    public fun setOnItemClickListener(body: (View, Int) -> Unit) {
        onClickListener = body
    }

    public fun setOnItemLongClickListener(body: (View, Int) -> Unit) {
        onLongClickListener = body
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = ItemTypeParentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        // A listener set after holders exist never reaches those holders.
        if (onClickListener != null) {
            // The position is read at click time, so a reused holder reports its current row. It
            // can be RecyclerView.NO_POSITION (-1) while the row is being removed.
            holder.binding.root.setOnClickListener { onClickListener?.invoke(it, holder.adapterPosition) }
        }

        if (onLongClickListener != null) {
            holder.binding.root.setOnLongClickListener {
                onLongClickListener?.invoke(it, holder.adapterPosition)
                // Returning true consumes the long press, so no click follows it.
                true
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(datas[position])

    override fun getItemCount() = datas.size
}
