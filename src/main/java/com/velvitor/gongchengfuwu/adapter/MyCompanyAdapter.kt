/*
 * Lists the user's enterprises with name, business, area, logo and an audit status badge, one row
 * per EnterpriseLiteEntity. The row click is wired in onCreateViewHolder only if its setter ran
 * first. The resubmit callback is checked and attached on every bind, so setting it later still
 * takes effect as rows are rebound. The context taken from the parent supplies the status
 * drawables and the image loading.
 */
package com.velvitor.gongchengfuwu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvitor.basic.glide.GlideLoadUtils
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.databinding.ItemMyCompanyBinding
import com.velvitor.gongchengfuwu.entity.enterprise.EnterpriseLiteEntity
import com.velvitor.gongchengfuwu.http.UrlOperating

class MyCompanyAdapter(private val datas: ArrayList<EnterpriseLiteEntity>) :
        RecyclerView.Adapter<MyCompanyAdapter.ViewHolder>() {

    private lateinit var onClickListener: (view: View, position: Int) -> Unit
    /**
     * Receives the enterprise id rather than the row position, so the caller need not look the
     * item up in its list.
     */
    private lateinit var onResubmitClickListener: (id: Int) -> Unit
    var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val binding: ItemMyCompanyBinding =
                ItemMyCompanyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding).also { holder ->
            if (::onClickListener.isInitialized) {
                holder.binding.root.setOnClickListener {
                    onClickListener.invoke(it, holder.adapterPosition)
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

    fun setOnResubmitClickListener(body: (id: Int) -> Unit) {
        onResubmitClickListener = body
    }

    inner class ViewHolder(val binding: ItemMyCompanyBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(entity: EnterpriseLiteEntity) {
            binding.tvName.text = entity.name
            binding.tvBusiness.text = entity.business
            binding.tvCityName.text = entity.area
            GlideLoadUtils.imageIntoImageView(context, UrlOperating.getImageUrl(entity.logo), binding.ivLogo)
            // Each status sets the label, the badge drawable and the fail block together, because
            // a recycled holder must overwrite what an earlier row left. A value other than 0, 1
            // or 2 matches no branch, so those views keep whatever they were last set to.
            when (entity.auditStatus) {
                0 -> {
                    binding.layoutFail.visibility = View.GONE
                    binding.tvStatus.text = "审核中"
                    binding.tvStatus.background = context?.getDrawable(R.drawable.background_pending_r3)
                }
                1 -> {
                    binding.layoutFail.visibility = View.GONE
                    binding.tvStatus.text = "已认证"
                    binding.tvStatus.background = context?.getDrawable(R.drawable.background_success_r3)
                }
                2 -> {
                    binding.layoutFail.visibility = View.VISIBLE
                    binding.tvStatus.text = "审核失败"
                    binding.tvStatus.background = context?.getDrawable(R.drawable.background_fail_r3)
                    // The reason is filled in only for status 2, where the fail block is shown;
                    // the other statuses hide the block without clearing this text.
                    binding.tvReason.text = "失败原因：${entity.reason}"
                }
            }
            if (::onResubmitClickListener.isInitialized) {
                binding.btnReSubmit.setOnClickListener {
                    // The listener is replaced on every bind and captures this entity, so a reused
                    // holder reports the id of the row it shows now.
                    onResubmitClickListener.invoke(entity.id)
                }
            }
        }

    }
}
