package com.velvitor.gongchengfuwu.listener

import android.app.Activity
import android.graphics.Rect

/**
 * 软键盘显示/隐藏监听: compares the visible height of the window on each layout pass.
 */
class SoftKeyBoardListener(activity: Activity) {
    private val rootView = activity.window.decorView

    /**
     * Visible height at the previous layout pass; 0 before the first pass.
     */
    private var rootViewVisibleHeight = 0
    private var listener: OnSoftKeyBoardChangeListener? = null

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val visibleHeight = r.height()
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight
                return@addOnGlobalLayoutListener
            }
            if (rootViewVisibleHeight == visibleHeight) return@addOnGlobalLayoutListener
            // Changes of 200 px or less (for example the status bar) are not a keyboard.
            if (rootViewVisibleHeight - visibleHeight > 200) {
                listener?.keyBoardShow(rootViewVisibleHeight - visibleHeight)
                rootViewVisibleHeight = visibleHeight
            } else if (visibleHeight - rootViewVisibleHeight > 200) {
                listener?.keyBoardHide(visibleHeight - rootViewVisibleHeight)
                rootViewVisibleHeight = visibleHeight
            }
        }
    }

    fun setListener(listener: OnSoftKeyBoardChangeListener) {
        this.listener = listener
    }

    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)

        fun keyBoardHide(height: Int)
    }
}
