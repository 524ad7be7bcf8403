// Stand-in for the maker's com.velvitor.basic.utils.RxViewNoDoubleClickUtils (drops repeated clicks within 1 s).
package com.velvitor.basic.utils

import android.os.SystemClock
import android.view.View

object RxViewNoDoubleClickUtils {
    private const val INTERVAL = 1000L

    fun preventRepeatedClick(view: View, action: (View) -> Unit) {
        var last = -INTERVAL
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= INTERVAL) {
                last = now
                action(it)
            }
        }
    }
}
