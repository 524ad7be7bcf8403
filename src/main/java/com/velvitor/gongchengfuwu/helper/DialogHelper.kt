/*
 * Shows a dialog whose title is the phone number; only the confirm button closes it and dials
 * through Router.callPhone.
 */
package com.velvitor.gongchengfuwu.helper

import android.content.Context

import com.velvitor.gongchengfuwu.dialog.NoContentDialog
import com.velvitor.gongchengfuwu.router.Router

object DialogHelper {

    fun callPhoneDialog(context: Context, phone: String) {
        val dialog = NoContentDialog(context)
        dialog.dialogTitle.text = phone
        dialog.dialogConfirm.setOnClickListener {
            dialog.dismiss()
            Router.callPhone(context, phone)
        }
        dialog.show()
    }

}
