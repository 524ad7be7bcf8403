/*
 * Shows one page chosen by the integer webType extra. onCreate binds the title bar and WebView,
 * then calls initPresenter, initView and initData in that order; the type is read first because
 * both the default title and the loading branch depend on it. The invite and activity types load
 * an H5 address built from the H5 base address and the stored user token. About us and every other
 * type ask the server for content, which showContent opens as an address or renders as HTML. Back
 * walks the WebView history before finishing, and the WebView follows the activity's resume, pause
 * and destroy.
 */
package com.velvitor.gongchengfuwu.activity.center

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velvitor.basic.abstrakt.PortraitActivity
import com.velvitor.basic.utils.SharedPreferencesUtils
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.common.ExtraKey
import com.velvitor.gongchengfuwu.common.SharedPreferencesKey
import com.velvitor.gongchengfuwu.entity.personal.AboutUsEntity
import com.velvitor.gongchengfuwu.entity.personal.WebEntity
import com.velvitor.gongchengfuwu.http.UrlOperating
import com.velvitor.gongchengfuwu.http.dao.PersonalDao
import com.velvitor.gongchengfuwu.http.method.MethodControl
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.gongchengfuwu.interface_.JavascriptInterfaceObject
import com.velvitor.gongchengfuwu.widget.TitleBarView
import com.velvitor.netbasic.callback.RCallBack

/**
 * Static pages: agreements, help and about us come from the server as rich text (or an address);
 * the invite and activity pages are H5 pages loaded with the user token.
 */
class WebviewActivity : PortraitActivity() {

    /**
     * Values travel as the webType extra. Types without their own branch in initData, such as
     * TYPE_PRIVACY, are sent to the server as their number in text, so TYPE_PRIVACY asks for terms
     * type "2".
     */
    companion object {
        const val TYPE_HELP = 1
        const val TYPE_PRIVACY = 2
        const val TYPE_TERMS = 3
        const val TYPE_USER_AGREEMENT = 4
        const val TYPE_AD = 5
        const val TYPE_ABOUT_US = 6
        const val TYPE_INVITE_LIST = 7
        const val TYPE_INVITE_GIFT = 8
        const val TYPE_VIP_AGREEMENT = 9
        const val TYPE_MY_ACTIVITIES = 10

        /**
         * Opens the page for a result under the shared general request code; data is read back
         * only for TYPE_INVITE_GIFT.
         */
        fun actionStart(activity: Activity, type: Int, data: String? = null) {
            val intent = Intent(activity, WebviewActivity::class.java)
            intent.putExtra("webType", type)
            intent.putExtra("data", data)
            activity.startActivityForResult(intent, ExtraKey.KEY_GENERAL_REQUEST_CODE)
        }
    }

    private lateinit var titleBar: TitleBarView
    private lateinit var webview: WebView
    /**
     * Stays 0 when the extra is missing, which gives an empty default title and a
     * help-and-agreement request with terms type "0".
     */
    private var type = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        // The non-null assertions turn a layout without these ids into an immediate exception
        // rather than a later failure.
        titleBar = findViewById<TitleBarView>(R.id.titleBar)!!
        webview = findViewById<WebView>(R.id.webview)!!
        initPresenter()
        initView()
        initData()
    }

    override fun initPresenter() {
        type = intent.getIntExtra("webType", 0)
    }

    override fun initView() {
        titleBar.setTitle(defaultTitle())
        titleBar.setDoBack { goBack() }
        // JavaScript and DOM storage are on for the H5 pages and the bridge; UTF-8 is the fallback
        // encoding for pages that declare none.
        webview.settings.javaScriptEnabled = true
        webview.settings.domStorageEnabled = true
        webview.settings.defaultTextEncodingName = "utf-8"
        // The H5 pages talk to the app through the same bridge as WebSinkingActivity.
        webview.addJavascriptInterface(JavascriptInterfaceObject(this), "android")
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webview.webViewClient = WebViewClient()
        webview.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Loaded pages name themselves; rich text keeps the default or server title.
                if (!TextUtils.isEmpty(title) && view?.url?.startsWith("http") == true) {
                    titleBar.setTitle(title)
                }
            }
        }
    }

    override fun initData() {
        val token = SharedPreferencesUtils.getStringSharedPreferences(SharedPreferencesKey.USER_TOKEN)
        val h5 = MethodControl.getInstance().url.h5BaseUrl
        when (type) {
            TYPE_ABOUT_US -> getAboutUs()
            TYPE_INVITE_LIST -> webview.loadUrl("$h5/activity/inviteList.html?token=$token")
            TYPE_INVITE_GIFT -> {
                val data = intent.getStringExtra("data")
                // A full address from the page is opened as it is.
                val url = UrlOperating.getH5Url(data)
                // When getH5Url gives empty text, data is taken as the activity id, e.g. data "12"
                // opens inviteGift.html?id=12 with the token added.
                webview.loadUrl(if (TextUtils.isEmpty(url)) "$h5/activity/inviteGift.html?id=$data&token=$token" else url)
            }
            TYPE_MY_ACTIVITIES -> webview.loadUrl("$h5/activity/myActivity.html?token=$token")
            else -> getHelpAndAgreement()
        }
    }

    private fun defaultTitle(): String = when (type) {
        TYPE_HELP -> "帮助中心"
        TYPE_PRIVACY -> "隐私权政策"
        TYPE_TERMS -> "服务条款"
        TYPE_USER_AGREEMENT -> "用户协议"
        TYPE_AD -> "活动详情"
        TYPE_ABOUT_US -> "关于我们"
        TYPE_INVITE_LIST -> "邀请记录"
        TYPE_INVITE_GIFT -> "邀请有礼"
        TYPE_VIP_AGREEMENT -> "会员服务协议"
        TYPE_MY_ACTIVITIES -> "我的活动"
        else -> ""
    }

    /**
     * The page type is sent as the terms type.
     */
    private fun getHelpAndAgreement() {
        // The dialog is closed at the start of both onSuccess and onError, so either reply removes
        // it.
        showProgressDialog()
        PersonalDao.getInstance().getHelpAndAgreement(type.toString(), object : RCallBack<WebEntity.ResultEntity>() {
            override fun onSuccess(t: WebEntity.ResultEntity) {
                closeProgressDialog()
                // On a non-success code only the server message is shown and the WebView stays
                // blank.
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    val result = t.result
                    // A server title replaces the default only when it is non-empty, e.g. an empty
                    // title keeps "用户协议".
                    if (!TextUtils.isEmpty(result?.title)) titleBar.setTitle(result?.title)
                    showContent(result?.content)
                } else {
                    toastMessageShort(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                closeProgressDialog()
            }
        })
    }

    private fun getAboutUs() {
        showProgressDialog()
        PersonalDao.getInstance().aboutUs(object : RCallBack<AboutUsEntity.ResultEntity>() {
            override fun onSuccess(t: AboutUsEntity.ResultEntity) {
                closeProgressDialog()
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    // No server title is applied here, so the default "关于我们" stays.
                    showContent(t.result?.content)
                } else {
                    toastMessageShort(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                closeProgressDialog()
            }
        })
    }

    /**
     * An address is opened; anything else is shown as HTML with images fitted to the width.
     */
    private fun showContent(content: String?) {
        // Null or empty content leaves the WebView as it is.
        if (TextUtils.isEmpty(content)) return
        if (content!!.lowercase().startsWith("http")) {
            webview.loadUrl(content)
        } else {
            // The style block goes before the content so each img is stretched to the page width
            // while height:auto keeps its ratio.
            webview.loadDataWithBaseURL(
                null,
                "<style> img {max-width: 100%; width:100%; height:auto;} </style> $content", "text/html", "utf-8",
                null
            )
        }
    }

    private fun goBack() {
        // History comes first, so a page reached through a link goes back to the previous page
        // rather than closing the screen.
        if (webview.canGoBack()) webview.goBack() else {
            // Leaving the user agreement after reading it ticks the login screen's agreement box.
            if (type == TYPE_USER_AGREEMENT) setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * System back takes the same path as the title bar back, so the agreement result is set either
     * way.
     */
    override fun onBackPressed() {
        goBack()
    }

    override fun onResume() {
        super.onResume()
        webview.onResume()
    }

    override fun onPause() {
        super.onPause()
        webview.onPause()
    }

    override fun onDestroy() {
        // The WebView is destroyed before the activity's own teardown and is not touched
        // afterwards.
        webview.destroy()
        super.onDestroy()
    }
}
