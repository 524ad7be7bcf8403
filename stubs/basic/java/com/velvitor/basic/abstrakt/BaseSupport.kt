// Stand-in for the maker's com.velvitor.basic library: shared toast and loading-dialog helpers of the abstrakt bases.
package com.velvitor.basic.abstrakt

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import android.widget.Toast

internal fun showToast(context: Context?, msg: String?, duration: Int) {
    if (context == null || msg.isNullOrEmpty()) return
    Toast.makeText(context.applicationContext, msg, duration).show()
}

internal class ProgressHolder {
    private var dialog: Dialog? = null

    fun show(activity: Activity?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed || dialog?.isShowing == true) return
        dialog = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            show()
        }
    }

    fun close() {
        val d = dialog ?: return
        dialog = null
        if (d.isShowing) d.dismiss()
    }
}
