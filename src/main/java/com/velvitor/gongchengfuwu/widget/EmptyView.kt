/*
 * Shows a placeholder for empty content: a prompt, an optional icon and an optional button, all
 * configured once in init from EmptyView XML attributes. The button appears only when btn_text is
 * set, and a click on it runs whatever function setDoAction last stored.
 */
package com.velvitor.gongchengfuwu.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.databinding.LayoutViewEmptyBinding

/**
 * 空数据view
 */
class EmptyView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding: LayoutViewEmptyBinding = LayoutViewEmptyBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var emptyAction: (View) -> Unit

    /**
     * 设置按钮点击时执行的函数
     */
    fun setDoAction(body: (View) -> Unit) {
        this.emptyAction = body
    }

    init {
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.EmptyView)

        binding.tvPrompt.text = obtainStyledAttributes.getString(R.styleable.EmptyView_prompt)

        // Only the list's default colour is applied, so state-specific colours in the attribute
        // have no effect.
        obtainStyledAttributes.getColorStateList(R.styleable.EmptyView_promptColor)?.let {
            val color = it.defaultColor
            binding.tvPrompt.setTextColor(color)
        }

        val btnText = obtainStyledAttributes.getString(R.styleable.EmptyView_btn_text)
        if (TextUtils.isEmpty(btnText)) {
            binding.btnEmpty.visibility = View.GONE
        } else {
            binding.btnEmpty.apply {
                text = btnText
                visibility = View.VISIBLE
                setOnClickListener {
                    // This guard turns a click made before setDoAction into a no-op instead of
                    // throwing UninitializedPropertyAccessException from the lateinit field.
                    if (this@EmptyView::emptyAction.isInitialized) {
                        emptyAction(it)
                    }
                }
            }
        }

        obtainStyledAttributes.getDrawable(R.styleable.EmptyView_icon)?.let {
            binding.ivError.setImageDrawable(it)
        }
        // Recycled only after every attribute has been read, because a TypedArray must not be read
        // after recycle.
        obtainStyledAttributes.recycle()
    }

}
