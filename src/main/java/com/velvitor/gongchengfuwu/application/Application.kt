/*
 * Sets up app-wide services and exposes the application statically. The companion init registers
 * SmartRefreshLayout's default header and footer when the class loads. attachBaseContext, which
 * runs before onCreate, initialises the preference utilities. onCreate then initialises HTTP with
 * the configured base URL, stores the instance and fetches the AI control value into preferences
 * asynchronously.
 */
package com.velvitor.gongchengfuwu.application

import android.content.Context
import com.velvitor.basic.utils.ControlUtils
import com.velvitor.basic.utils.SharedPreferencesUtils
import com.velvitor.gongchengfuwu.common.SharedPreferencesKey
import com.velvitor.gongchengfuwu.entity.ResultEntity
import com.velvitor.gongchengfuwu.http.dao.AIDao
import com.velvitor.gongchengfuwu.http.method.MethodControl
import com.velvitor.netbasic.callback.RCallBack
import com.velvitor.netbasic.local.InitializationEasyHttp
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class Application : android.app.Application() {

    companion object {
        /**
         * Runs once when the class loads, so every SmartRefreshLayout created afterwards uses
         * these defaults.
         */
        init {
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
                ClassicsFooter(context).setDrawableSize(20F)
            }
        }

        /**
         * Null until onCreate assigns it. getContext throws through !! if it is called earlier,
         * for example from attachBaseContext.
         */
        private var application: android.app.Application? = null

        fun getInstance(): android.app.Application? {
            return application
        }

        fun getContext(): Context {
            return application!!.applicationContext
        }

    }


    override fun onCreate() {
        super.onCreate()

        //网络请求初始化
        InitializationEasyHttp.initEasyHttp(this, MethodControl.getInstance().url.baseUrl)

        application = this


        AIDao.getInstance().getAiControl(object : RCallBack<ResultEntity>() {
            override fun onSuccess(entity: ResultEntity) {
                // On error the previously saved value stays.
                ControlUtils.saveStringSharedPreferences(SharedPreferencesKey.AI_CONTROL, entity.result)
            }

            // Failures are swallowed, with no retry or log.
            override fun onError(error: Throwable) {}
        })
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Done here so the preference helpers are ready before onCreate's request callback writes
        // AI_CONTROL.
        SharedPreferencesUtils.init(this)
        ControlUtils.init(this)
    }
}
