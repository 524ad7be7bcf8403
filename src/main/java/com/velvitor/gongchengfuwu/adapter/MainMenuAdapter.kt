/*
 * Shows home modules as icon-and-name rows, one per HomeModuleEntity in the list. The setters only
 * store the callbacks, and each holder gets them when RecyclerView creates it, so they must be set
 * before any holders exist. The parent's context is kept for loading images in bind.
 */
package com.velvitor.gongchengfuwu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvitor.basic.glide.GlideLoadUtils
import com.velvitor.gongchengfuwu.databinding.ItemMainMenuBinding
import com.velvitor.gongchengfuwu.entity.ai.HomeModuleEntity
import com.velvitor.gongchengfuwu.http.UrlOperating

class MainMenuAdapter(private val datas: ArrayList<HomeModuleEntity>) : RecyclerView.Adapter<MainMenuAdapter.ViewHolder>() {

    private lateinit var onClickListener: (view: View, position: Int) -> Unit
    private lateinit var onLongClickListener: (view: View, position: Int) -> Unit

    var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding: ItemMainMenuBinding =
                ItemMainMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding).also { holder ->
            if (::onClickListener.isInitialized) {
                holder.binding.root.setOnClickListener {
                    // The position is read when the tap happens, not when the holder is made, so
                    // it follows the item the recycled holder now shows; it can be
                    // RecyclerView.NO_POSITION while a change is pending.
                    onClickListener.invoke(it, holder.adapterPosition)
                }
            }
            if (::onLongClickListener.isInitialized) {
                holder.binding.root.setOnLongClickListener {
                    onLongClickListener.invoke(it, holder.adapterPosition)
                    // Returning true consumes the long press, so no ordinary click follows it.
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

    fun setOnItemLongClickListener(body: (view: View, position: Int) -> Unit) {
        onLongClickListener = body
    }

    inner class ViewHolder(val binding: ItemMainMenuBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(entity: HomeModuleEntity) {
            // UrlOperating turns the icon field into a full address before Glide loads it into the
            // view.
            GlideLoadUtils.imageIntoImageView(context, UrlOperating.getImageUrl(entity.icon), binding.ivImage)
            binding.tvName.text = entity.module
        }

    }

}
