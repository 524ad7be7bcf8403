/*
 * Fills the status bar area with the drawable from the bgColor attribute and, in a posted step,
 * sizes the view to full width and status bar height.
 */
package com.velvitor.gongchengfuwu.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.velvitor.basic.extensions.getStatusBarHeight
import com.velvitor.basic.extensions.setViewLayoutParams
import com.velvitor.gongchengfuwu.R

class MyStatusBarPlaceholder(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * With attachToRoot set to true, inflate returns the root, so view is this FrameLayout itself
     * and every background is set on it.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout.layout_status_bar, this, true)

    init {

        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.MyStatusBarPlaceholder)

        // 通过索引值，获取对应的自定义属性的值
        val drawable = obtainStyledAttributes.getDrawable(R.styleable.MyStatusBarPlaceholder_bgColor)
        obtainStyledAttributes.recycle()

        view.background = drawable

        // The sizing is posted to run later on the UI thread rather than during construction.
        view.post {
            // 状态栏高度
            val statusBarHeight: Int = getStatusBarHeight(this.context)
            // 自定义状态栏高度
            setViewLayoutParams(view, ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight)
        }
    }

    fun setMyBackground(color: Drawable) {
        view.background = color
    }

}
