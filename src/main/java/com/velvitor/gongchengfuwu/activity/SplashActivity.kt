/*
 * Shows the splash layout for three seconds, then opens MainActivity and finishes, so going back
 * does not return to the splash.
 */
package com.velvitor.gongchengfuwu.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.velvitor.basic.abstrakt.PortraitActivity
import com.velvitor.basic.utils.SharedPreferencesUtils
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.common.SharedPreferencesKey

class SplashActivity : PortraitActivity() {

    var isLaunched = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        initPresenter()
        initView()
        initData()
    }

    override fun initPresenter() {
    }

    override fun initView() {
        val handler = Handler(Looper.getMainLooper())
        // The delayed task is posted once from initView on the main looper, so the activity launch
        // runs on the UI thread.
        handler.postDelayed({
            SharedPreferencesUtils.getStringSharedPreferences(SharedPreferencesKey.USER_TOKEN)
            MainActivity.actionStart(this)
            finish()
        }, 3000)
    }

    override fun initData() {
    }
}
