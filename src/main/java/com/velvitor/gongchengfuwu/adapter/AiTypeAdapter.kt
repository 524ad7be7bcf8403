/*
 * Shows each AiModuleEntity as a row with its name and an icon that Glide loads from the URL
 * UrlOperating builds from the entity's icon. Taps and long presses are reported as the view plus
 * its adapter position. Those callbacks are attached once per holder in onCreateViewHolder, so
 * they must be registered before the list creates its holders. The context captured there is
 * shared by every holder for image loading.
 */
package com.velvitor.gongchengfuwu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvitor.basic.glide.GlideLoadUtils
import com.velvitor.gongchengfuwu.databinding.ItemAiTypeBinding
import com.velvitor.gongchengfuwu.entity.ai.AiModuleEntity
import com.velvitor.gongchengfuwu.http.UrlOperating

class AiTypeAdapter(private val datas: ArrayList<AiModuleEntity>) : RecyclerView.Adapter<AiTypeAdapter.ViewHolder>() {

    /**
     * Checked only when a holder is created: a holder made while this is null never gets a click
     * handler, but a holder made after it is set reads the current value at tap time.
     */
    private var onClickListener: ((View, Int) -> Unit)? = null

    private var onLongClickListener: ((View, Int) -> Unit)? = null

    var context: Context? = null

    inner class ViewHolder(val binding: ItemAiTypeBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(entity: AiModuleEntity) {
            binding.apply {
                tvName.text = entity.name
                GlideLoadUtils.imageIntoImageView(
                    context,
                    UrlOperating.getImageUrl(entity.icon),
                    ivImage
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding = ItemAiTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        if (onClickListener != null) {
            // The position is read at tap time because holders are recycled; it can be
            // RecyclerView.NO_POSITION (-1) while the row is being removed.
            holder.binding.root.setOnClickListener { view -> onClickListener?.invoke(view, holder.adapterPosition) }
        }

        if (onLongClickListener != null) {
            holder.binding.root.setOnLongClickListener { view: View ->
                onLongClickListener?.invoke(view, holder.adapterPosition)
                // Returning true consumes the long press, so a plain click does not fire as well.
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
