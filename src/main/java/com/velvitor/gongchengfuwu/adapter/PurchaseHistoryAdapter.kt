/*
 * Lists purchase records, one row per datas entry, each with a title, payment logo, format,
 * category, order number, pay time, formatted amount and cover image. Every row has a download
 * button that opens DownloadActivity for that record's docId. Item click and long-click callbacks
 * are saved by their setters and attached to a row's root only when its holder is created, so they
 * should be set before the list creates rows. Callbacks receive the clicked view and the holder's
 * current adapter position.
 */
package com.velvitor.gongchengfuwu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvitor.basic.glide.GlideLoadUtils
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.activity.DownloadActivity
import com.velvitor.gongchengfuwu.databinding.ItemPurchaseHistoryBinding
import com.velvitor.gongchengfuwu.entity.doc.PurchaseHistoryEntity
import com.velvitor.gongchengfuwu.http.UrlOperating
import com.velvitor.gongchengfuwu.util.FormatUtils

/***
 * 购买历史
 */
class PurchaseHistoryAdapter(
    private val datas: ArrayList<PurchaseHistoryEntity>
): RecyclerView.Adapter<PurchaseHistoryAdapter.ViewHolder>() {

    var context: Context? = null
    private var onClickListener: ((v : View, position: Int) -> Unit)? = null
    private var onLongClickListener: ((v : View, position: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val holder = ViewHolder(
            ItemPurchaseHistoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        // The outer check decides whether a listener is attached at all. The inner lambda re-reads
        // the field, so replacing the callback later still reaches rows that are already wired.
        onClickListener?.let {
            holder.binding.root.setOnClickListener {
                // adapterPosition is read at click time, so it follows later inserts and removals
                // instead of the position that was bound.
                onClickListener?.invoke(it, holder.adapterPosition)
            }
        }
        onLongClickListener?.let {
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
        val binding: ItemPurchaseHistoryBinding
    ): RecyclerView.ViewHolder(binding.root) {

        fun bind(entity: PurchaseHistoryEntity) {
            binding.tvName.text = entity.title
            // A null paymentId shows no logo, also in a recycled row.
            binding.payLogo.setImageDrawable(null)
            entity.paymentId?.let {       //支付方式（1：支付宝，2：微信，其他：苹果支付）
                binding.payLogo.setImageResource(
                    when (it) {
                        1 -> R.mipmap.ic_pay_ali
                        2 -> R.mipmap.ic_pay_wechat
                        else -> R.mipmap.ic_pay_apple
                    }
                )
            }
            binding.tvFormat.text = "格式：" + entity.suffix
            binding.tvType.text = "分类：" + entity.typeName
            binding.tvOrder.text = "订单编号：" + entity.txnNum
            binding.tvPayTime.text = "支付时间：" + entity.payTime
            // The amount is passed in its string form to FormatUtils.forciblyFormat.
            binding.tvPrice.text = FormatUtils.forciblyFormat(entity.amount.toString())
            GlideLoadUtils.imageIntoImageView(context, UrlOperating.getImageUrl(entity.showUrl), binding.ivImage)
            // The listener is replaced on every bind, so a recycled row downloads the entity it
            // currently shows.
            binding.btnDown.setOnClickListener {    //下载
                // docId is passed to DownloadActivity as a string, using the context captured in
                // onCreateViewHolder.
                DownloadActivity.actionStart(context!!, entity.docId.toString())
            }
        }
    }
}
