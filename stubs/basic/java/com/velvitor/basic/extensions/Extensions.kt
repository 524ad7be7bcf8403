// Stand-in for the maker's com.velvitor.basic.extensions top-level helpers.
package com.velvitor.basic.extensions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

fun getStatusBarHeight(context: Context): Int {
    val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
}

fun setViewLayoutParams(view: View, width: Int, height: Int) {
    val params = view.layoutParams ?: ViewGroup.LayoutParams(width, height)
    params.width = width
    params.height = height
    view.layoutParams = params
}

fun removeSelfFromParent(view: View) {
    (view.parent as? ViewGroup)?.removeView(view)
}

fun RecyclerView.isSlideToBottom(): Boolean =
    computeVerticalScrollExtent() + computeVerticalScrollOffset() >= computeVerticalScrollRange()
