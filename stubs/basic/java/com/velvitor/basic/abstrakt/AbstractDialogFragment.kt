// Stand-in for the maker's com.velvitor.basic.abstrakt.AbstractDialogFragment (base dialog fragment).
package com.velvitor.basic.abstrakt

import android.widget.Toast
import androidx.fragment.app.DialogFragment

abstract class AbstractDialogFragment : DialogFragment() {
    private val progressHolder = ProgressHolder()

    override fun onDestroy() {
        progressHolder.close()
        super.onDestroy()
    }

    abstract fun initPresenter()

    abstract fun initView()

    abstract fun initData()

    fun toastMessageShort(msg: String?) = showToast(context, msg, Toast.LENGTH_SHORT)

    fun toastMessageLong(msg: String?) = showToast(context, msg, Toast.LENGTH_LONG)

    fun showProgressDialog() = progressHolder.show(activity)

    fun closeProgressDialog() = progressHolder.close()
}
