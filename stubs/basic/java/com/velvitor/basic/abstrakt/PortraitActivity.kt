// Stand-in for the maker's com.velvitor.basic.abstrakt.PortraitActivity (portrait base activity).
package com.velvitor.basic.abstrakt

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.velvitor.basic.collector.ActivityCollector

abstract class PortraitActivity : AppCompatActivity() {
    private val progressHolder = ProgressHolder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        ActivityCollector.addActivity(this)
    }

    override fun onDestroy() {
        progressHolder.close()
        ActivityCollector.removeActivity(this)
        super.onDestroy()
    }

    abstract fun initPresenter()

    abstract fun initView()

    abstract fun initData()

    fun toastMessageShort(msg: String?) = showToast(this, msg, Toast.LENGTH_SHORT)

    fun toastMessageLong(msg: String?) = showToast(this, msg, Toast.LENGTH_LONG)

    fun showProgressDialog() = progressHolder.show(this)

    fun closeProgressDialog() = progressHolder.close()
}
