/*
 * Exposes methods that a WebView page can call through the JavaScript bridge. Each method turns a
 * page request into native navigation, a toast, or closing the hosting activity, always using the
 * Activity given at construction. String payloads are either passed straight to another activity's
 * actionStart or parsed as JSON with msg and isPop fields; succBridge also reads isRefresh.
 */
package com.velvitor.gongchengfuwu.interface_

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import android.widget.Toast
import com.velvitor.gongchengfuwu.activity.LoginActivity
import com.velvitor.gongchengfuwu.activity.center.WebSinkingActivity
import com.velvitor.gongchengfuwu.activity.center.WebviewActivity
import com.velvitor.gongchengfuwu.wxapi.WXEntryActivity
import org.json.JSONObject

/**
 * H5调用接口
 */
class JavascriptInterfaceObject(val activity: Activity) {

    @JavascriptInterface
    fun loginBridge() {
        LoginActivity.actionStart(activity, true)
        Log.d("JavascriptInterface", "loginBridge()")
    }

    /**
     * JSONObject, getString and getInt throw JSONException on a null or malformed payload or a
     * missing key, so the toast and finish happen only when every field parses. An isPop of 1
     * closes the hosting activity; any other value keeps it open.
     */
    @JavascriptInterface
    fun errorBridge(value: String?) {
        val jsonObject = JSONObject(value)
        val msg = jsonObject.getString("msg")
        val isPop = jsonObject.getInt("isPop")

        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()
        Log.d("JavascriptInterface", "errorBridge${value}")

        if (isPop == 1) {
            activity.finish()
        }
    }

    @JavascriptInterface
    fun pushBridge(value: String?) {
        Log.d("JavascriptInterface", "pushBridge${value}")
    }

    @JavascriptInterface
    fun pushDetailBridge(value: String?) {
        Log.d("JavascriptInterface", "pushDetailBridge${value}")

        // Null or empty payloads are ignored, so the non-null assertion is reached only after
        // TextUtils.isEmpty has ruled out null.
        if (!TextUtils.isEmpty(value)) {
            WebSinkingActivity.actionStart(activity, 1, value!!)
        }

    }

    @JavascriptInterface
    fun joinBridge(value: String?) {
        Log.d("JavascriptInterface", "joinBridge${value}")

        if (!TextUtils.isEmpty(value)) {
            WebSinkingActivity.actionStart(activity, 2, value!!)
        }
    }

    @JavascriptInterface
    fun shareBridge(value: String?) {
        Log.d("JavascriptInterface", "joinBridge$value")

        if (!TextUtils.isEmpty(value)) {
            WXEntryActivity.actionStart(activity, value!!)
        }
    }

    /**
     * setResult runs before finish so that, with isRefresh 1 and isPop 1, the caller receives
     * RESULT_OK when the activity closes.
     */
    @JavascriptInterface
    fun succBridge(value: String?) {
        Log.d("JavascriptInterface", "succBridge$value")

        val jsonObject = JSONObject(value)
        val msg = jsonObject.getString("msg")
        val isPop = jsonObject.getInt("isPop")
        val isRefresh = jsonObject.getInt("isRefresh")

        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show()

        if (isRefresh == 1) {
            activity.setResult(Activity.RESULT_OK)
        }

        if (isPop == 1) {
            activity.finish()
        }


    }

    /**
     * Unlike the other payload methods, this forwards value without an emptiness check.
     */
    @JavascriptInterface
    fun pushInviteGiftBridge(value: String?) {
        Log.d("pushInviteGiftBridge", "joinBridge$value")
        WebviewActivity.actionStart(activity, 8, value)
    }

    @JavascriptInterface
    fun pushInviteListBridge() {
        Log.d("pushInviteListBridge", "joinBridge")
        WebviewActivity.actionStart(activity, 7)
    }

    @JavascriptInterface
    fun inviteBridge() {
        Log.d("inviteBridge", "joinBridge")
        WXEntryActivity.actionStart(activity, 2)
    }

}
