/*
 * A RecyclerView adapter that shows an AI chat conversation. Each MessageEntity's type picks one
 * of four layouts: a header, the user's own message, an answer, or a footer listing sample
 * questions. ViewHolder.bind fills the chosen layout from the entity. Click handlers set during
 * binding call the listeners registered through the setters. The context is captured in
 * onCreateViewHolder and used later for copying and image loading. The questions and isDoc values
 * set by setHeaderDefaultQuestion feed the footer's clickable list.
 */
package com.velvitor.gongchengfuwu.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.velvitor.basic.glide.GlideLoadUtils
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.databinding.ItemAiChatFooterBinding
import com.velvitor.gongchengfuwu.databinding.ItemAiChatHeaderBinding
import com.velvitor.gongchengfuwu.databinding.ItemLeftMsgTextBinding
import com.velvitor.gongchengfuwu.databinding.ItemRightMsgTextBinding
import com.velvitor.gongchengfuwu.entity.MessageEntity
import com.velvitor.gongchengfuwu.entity.ai.AiQuestionEntity
import com.velvitor.gongchengfuwu.http.UrlOperating
import com.velvitor.gongchengfuwu.util.TimeConvertUtil

import java.util.Date

/**
 * The adapter reads datas directly by position and never copies it, so a caller that changes the
 * list must notify the adapter itself. A null or empty avatar makes own-message rows show the
 * default drawable.
 */
class AiMessageAdapter(private val datas: ArrayList<MessageEntity>, private val avatar: String?)
    : RecyclerView.Adapter<AiMessageAdapter.ViewHolder>() {
    /**
     * onCreateViewHolder reads this when it creates each holder, so a listener registered after
     * holders exist is not attached to those rows.
     */
    private var onClickListener: ((View, Int) -> Unit)? = null
    private var onLongClickListener: ((View, Int) -> Unit)? = null


    /**
     * Every holder creation overwrites this with the parent's context; the copy handlers
     * dereference it with !!.
     */
    var context: Context? = null
    /**
     * setHeaderDefaultQuestion only appends to this list and nothing here clears it, so repeated
     * calls can accumulate duplicate questions.
     */
    val questions = arrayListOf<AiQuestionEntity>()

    private var on2ShareListener: ((MessageEntity) -> Unit)? = null
    private var onStopListener: ((MessageEntity) -> Unit)? = null

    internal var onSendSampleListener: ((String) -> Unit)? = null
    private var onSendLastListener: ((String) -> Unit)? = null

    /**
     * Decides which prefix line the footer shows above the questions.
     */
    var isDoc = false

    inner class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Dispatches on the concrete binding class created in onCreateViewHolder, so the entity's
         * type has already decided which branch runs.
         */
        fun bind(entity: MessageEntity) {
            when (binding) {
                is ItemLeftMsgTextBinding -> {  // 左边消息 第三方信息
                    // Any other status value changes no visibility, so the row keeps whatever its
                    // recycled view last showed.
                    when (entity.status) {
                        // waiting for an answer
                        0 -> {
                            binding.loading.visibility = View.VISIBLE
                            binding.tvContent.visibility = View.GONE
                            binding.layoutFunction.visibility = View.GONE
                        }

                        // answer in progress
                        1 -> {
                            binding.layoutFunction.visibility = View.GONE
                            binding.loading.visibility = View.GONE
                            binding.tvContent.visibility = View.VISIBLE
                        }

                        // answer finished
                        2 -> {
                            binding.loading.visibility = View.GONE
                            binding.tvContent.visibility = View.VISIBLE
                            binding.layoutFunction.visibility = View.VISIBLE
                        }
                    }

                    // entity.time is passed to Date(long), so it is taken as epoch milliseconds.
                    binding.tvTime.text = TimeConvertUtil.getTimeStringAutoShort2(Date(entity.time), true)
                    // Only the displayed text gets the placeholder; the copy handler below still
                    // copies the raw content, even when it is empty.
                    if (TextUtils.isEmpty(entity.content)) {
                        binding.tvContent.text = "未找到答案"
                    } else {
                        binding.tvContent.text = entity.content
                    }
                    binding.ivCopy.setOnClickListener {
                        val cm = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        val data = ClipData.newPlainText("Label", entity.content)
                        cm?.setPrimaryClip(data)
                        Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_LONG).show()
                    }


                    binding.ivShare.setOnClickListener {
                        on2ShareListener?.invoke(entity)
                    }

                    // Only the last entry in datas shows the re-answer button. Visibility is set
                    // on every bind, so recycled rows do not carry it over.
                    if (bindingAdapterPosition == datas.size - 1) {
                        binding.tvReAnswer.visibility = View.VISIBLE
                    } else binding.tvReAnswer.visibility = View.GONE

                    binding.tvReAnswer.setOnClickListener {
                        // Resends the question stored on this answer entity, not the text that is
                        // displayed.
                        onSendLastListener?.invoke(entity.question)
                    }
                }

                is ItemRightMsgTextBinding -> { // 右边消息 自己信息
                    // An empty avatar uses the bundled drawable; otherwise the path is turned into
                    // a full URL before Glide loads it.
                    if (TextUtils.isEmpty(avatar)) binding.ivAvatar.setImageResource(R.drawable.ic_personal_avatar)
                    else GlideLoadUtils.imageIntoImageView(context, UrlOperating.getImageUrl(avatar), binding.ivAvatar)

                    binding.tvContent.text = entity.content
                    binding.tvTime.text = TimeConvertUtil.getTimeStringAutoShort2(Date(entity.time), true)
                    binding.ivCopy.setOnClickListener {
                        val cm = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                        val data = ClipData.newPlainText("Label", entity.content)
                        cm?.setPrimaryClip(data)
                        Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_LONG).show()
                    }
                }

                is ItemAiChatHeaderBinding -> {  // 第一个头部消息
                    binding.tvContent.text = entity.content
                }

                is ItemAiChatFooterBinding -> {
                    // With no questions the whole block is hidden, so a footer bound before
                    // setHeaderDefaultQuestion shows nothing.
                    if (questions.isNotEmpty()) {
                        binding.layoutQuestion.visibility = View.VISIBLE
                        val ssb = SpannableStringBuilder()
                        if (isDoc) ssb.append("为您推荐：")
                        else ssb.append("尝试一个例子：")

                        questions.forEach {
                            ssb.append("\n" + it.question)
                        }
                        // Holds the end offset of the previous span and is the starting point for
                        // the next search.
                        var end = 0
                        questions.forEach {
                            val clickableSpan = object : ClickableSpan() {
                                override fun onClick(view: View) {
                                    onSendSampleListener?.invoke(it.question)
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    ds.setColor(Color.parseColor("#41FFDF"))
                                    ds.setUnderlineText(false)
                                }
                            }

                            // Each line is searched from the end of the previous one, so the span
                            // lands on the line where that question was appended, even when an
                            // earlier line holds the same text.
                            val start = ssb.indexOf("\n" + it.question, end) + 1
                            // For example, with the prefix "尝试一个例子：" (7 chars) and a first
                            // question "AB", indexOf finds "\nAB" at 7, so start is 8 and end is
                            // 10. The newline itself stays outside the span.
                            end = start + it.question.length
                            ssb.setSpan(
                                clickableSpan,
                                start,
                                end,
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                            )
                        }

                        binding.tvExample.text = ssb
                        // Without LinkMovementMethod the TextView does not pass taps to the
                        // ClickableSpans.
                        binding.tvExample.movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        binding.layoutQuestion.visibility = View.GONE
                    }

                }
            }
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * The entity's type is returned unchanged. onCreateViewHolder maps -1, 0 and 1 to layouts and
     * sends every other value to the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return datas[position].type
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        this.context = context
        val binding: ViewBinding = when (viewType) {
            // header
            -1 -> ItemAiChatHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
            // own message
            0 -> ItemRightMsgTextBinding.inflate(LayoutInflater.from(context), parent, false)
            // answer message
            1 -> ItemLeftMsgTextBinding.inflate(LayoutInflater.from(context), parent, false)
            else -> ItemAiChatFooterBinding.inflate(LayoutInflater.from(context), parent, false)
        }
        val holder = ViewHolder(binding)

        if (onClickListener != null) {
            // The position is read when the click happens, so it follows moves. It can be
            // RecyclerView.NO_POSITION while the row is being removed.
            holder.binding.root.setOnClickListener { onClickListener?.invoke(it, holder.adapterPosition) }
        }
        if (onLongClickListener != null) {
            holder.binding.root.setOnLongClickListener {
                onLongClickListener?.invoke(it, holder.adapterPosition)
                // Returning true consumes the long press, so no click is delivered after it.
                return@setOnLongClickListener true
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(datas[position])
    }

    /**
     * isDoc is overwritten on every call. An empty list triggers no notify, though, so the new
     * prefix appears only when the footer is next rebound. A non-empty list is appended and the
     * whole adapter is refreshed.
     */
    fun setHeaderDefaultQuestion(questions: List<AiQuestionEntity>, isDoc: Boolean = false) {
        this.isDoc = isDoc
        if (questions.isNotEmpty()){
            this.questions.addAll(questions)
            notifyDataSetChanged()
        }
    }

    fun setOnItemClickListener(body: (view: View, position: Int) -> Unit) {
        onClickListener = body
    }

    fun setOnStopClickListener(body: (MessageEntity) -> Unit) {
        onStopListener = body
    }

    fun set2ShareListener(body: (MessageEntity) -> Unit) {
        on2ShareListener = body
    }

    /**
     * The footer's clickable sample questions call this with the question text.
     */
    fun setonSendSampleListener(body: (question: String) -> Unit) {
        onSendSampleListener = body
    }

    /**
     * The re-answer button on the last answer calls this with that answer's question.
     */
    fun setonSendLastListener(body: (question: String) -> Unit) {
        onSendLastListener = body
    }


    fun setOnItemLongClickListener(body: (view: View, position: Int) -> Unit) {
        onLongClickListener = body
    }
}
