/*
 * A reusable title bar that inflates its own layout. From XML it reads the title text, the title
 * colour, a replacement back icon and hide_back, and it sends clicks on the back and right buttons
 * to lambdas the page sets. Without a back lambda, the back button finishes the activity found by
 * unwrapping the view's context. The right button stays hidden until setNextImage gives it an
 * icon.
 */
package com.velvitor.gongchengfuwu.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.databinding.LayoutActionTitleBinding

/**
 * 标题栏: 返回按钮 + 标题 + 右侧按钮
 */
class TitleBarView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Passing true adds the inflated layout as this FrameLayout's child.
     */
    private val binding: LayoutActionTitleBinding = LayoutActionTitleBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Without setDoBack the back button finishes the hosting activity.
     */
    private var backAction: ((View) -> Unit)? = null
    private var nextAction: ((View) -> Unit)? = null

    init {
        // When attrs is null, as for a bar built in code, every lookup below returns its default.
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView)

        binding.tvTitle.text = obtainStyledAttributes.getString(R.styleable.TitleBarView_android_text)

        obtainStyledAttributes.getColorStateList(R.styleable.TitleBarView_text_color)?.let {
            binding.tvTitle.setTextColor(it)
        }

        // android:src replaces the back icon, for example a white arrow on dark pages.
        obtainStyledAttributes.getDrawable(R.styleable.TitleBarView_android_src)?.let {
            binding.ivBack.setImageDrawable(it)
        }

        if (obtainStyledAttributes.getBoolean(R.styleable.TitleBarView_hide_back, false)) {
            hideBackButton()
        }
        // The typed array is recycled after the last read, and nothing may read from it after this
        // point.
        obtainStyledAttributes.recycle()

        // The right button stays hidden until an image is set.
        binding.btnNext.visibility = View.INVISIBLE

        binding.btnBack.setOnClickListener {
            val action = backAction
            // The action is read when the click happens, so setDoBack works at any time after
            // construction.
            if (action != null) action(it) else findActivity(context)?.finish()
        }
        // Clicks on the right button do nothing until setDoNext supplies an action.
        binding.btnNext.setOnClickListener { nextAction?.invoke(it) }
    }

    fun setTitle(title: String?) {
        binding.tvTitle.text = title
    }

    fun setDoBack(body: (View) -> Unit) {
        this.backAction = body
    }

    fun setDoNext(body: (View) -> Unit) {
        this.nextAction = body
    }

    /**
     * Both the icon and its button become visible, undoing the INVISIBLE set in init.
     */
    fun setNextImage(resId: Int) {
        binding.ivNext.setImageResource(resId)
        binding.ivNext.visibility = View.VISIBLE
        binding.btnNext.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE keeps the back button's space, so the title does not move.
     */
    fun hideBackButton() {
        binding.btnBack.visibility = View.INVISIBLE
    }

    fun showBackButton() {
        binding.btnBack.visibility = View.VISIBLE
    }

    /**
     * Wrapped contexts, such as a themed wrapper, are unwrapped until an Activity turns up. An
     * application context yields null, and then the default back click does nothing.
     */
    private fun findActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
