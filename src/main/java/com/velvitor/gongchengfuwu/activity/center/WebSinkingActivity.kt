/*
 * Shows one of several H5 activity pages in a WebView, picked from the intent's "webType" and
 * "data" extras, with the stored user token added as a query parameter. onCreate registers the
 * JavaScript bridge, wires the back button and loads the page, in that order. When a page asks for
 * a file, MyWebChromeClient requests the camera and media permissions. It then creates a
 * Controller and an UploadHandler, and the handler launches a picker or capture app with request
 * code FILE_SELECTED. onActivityResult passes that result through UploadHandler.onResult to the
 * page's callback, and reloads the page when a screen started with the general request code
 * returns RESULT_OK.
 */
package com.velvitor.gongchengfuwu.activity.center

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.velvitor.basic.abstrakt.SinkingActivity
import com.velvitor.basic.utils.SharedPreferencesUtils
import com.velvitor.gongchengfuwu.common.ExtraKey
import com.velvitor.gongchengfuwu.common.SharedPreferencesKey
import com.velvitor.gongchengfuwu.databinding.ActivityWebSinkingBinding
import com.velvitor.gongchengfuwu.http.method.MethodControl
import com.velvitor.gongchengfuwu.interface_.JavascriptInterfaceObject
import com.velvitor.gongchengfuwu.provider.FileProvider

import java.io.File

import org.json.JSONObject

class WebSinkingActivity : SinkingActivity() {
    private lateinit var binding: ActivityWebSinkingBinding
    /**
     * Replaced by a new instance on every file request that gets all its permissions, so it stays
     * uninitialized until the first such request.
     */
    private lateinit var mUploadHandler: UploadHandler
    /**
     * Request code used for every picker and capture launch; onActivityResult sends only this code
     * to the upload handler.
     */
    val FILE_SELECTED = 4
    /**
     * Assigned just before each UploadHandler is made, because the handler launches intents,
     * broadcasts and toasts through mController.activity and would hit an unset lateinit
     * otherwise.
     */
    private lateinit var mController: Controller
    private lateinit var permissions: Array<String>//运行时权限

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebSinkingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initPresenter registers the bridge object before initData starts the first load, so the
        // first page can already call it.
        initPresenter()
        initView()
        initData()
    }

    override fun initPresenter() {
        // Requested as one set before every file chooser; a chooser opens only when all of them
        // are granted.
        permissions = arrayOf(
            Permission.CAMERA,
            Permission.READ_MEDIA_IMAGES,
            Permission.READ_MEDIA_VIDEO,
            Permission.READ_MEDIA_AUDIO
        )
        // Pages loaded here reach JavascriptInterfaceObject under the JavaScript name "android";
        // the object is given this activity.
        binding.webview.addJavascriptInterface(JavascriptInterfaceObject(this), "android")
    }

    override fun initView() {
        binding.btnBack.setOnClickListener { goBack() }
    }

    override fun initData() {
        // The default 0 matches no branch, so nothing is loaded. The companion constants share
        // values, so TYPE_WEB_DETAIL (1) takes the TYPE_ORDINARY_ACTIVITIES branch and
        // TYPE_WEB_JOIN (2) the voting one.
        when (intent.getIntExtra("webType", 0)) {
            TYPE_WEB_INVITE_FRIENDS -> {
                val sessionKey = SharedPreferencesUtils.getStringSharedPreferences(SharedPreferencesKey.USER_TOKEN)
                // The token from shared preferences is appended as it is, e.g. base +
                // "/activity/invite.html?token=abc".
                setWebView(MethodControl.getInstance().url.h5BaseUrl + "/activity/invite.html?token=" + sessionKey, "")
            }
            TYPE_VOTING_CAMPAIGN -> {
                // Needs a JSON object string in the "data" extra with int fields "id" and
                // "activityType"; getInt throws JSONException for a missing field, and an
                // activityType other than 1 or 2 leaves the view empty.
                val data = JSONObject(intent.getStringExtra("data"))
                val detailId = data.getInt("id")
                val activityType = data.getInt("activityType")
                // Type 1 opens commEnroll.html and type 2 opens enroll.html, both with id,
                // activityType and token, e.g. id 7 and type 2 give
                // enroll.html?id=7&activityType=2&token=....
                when (activityType) {
                    1 -> {
                        val sessionKey =
                            SharedPreferencesUtils.getStringSharedPreferences(SharedPreferencesKey.USER_TOKEN)
                        setWebView(
                            MethodControl.getInstance().url.h5BaseUrl + "/activity/commEnroll.html?id=$detailId&activityType=$activityType&token=$sessionKey",
                            ""
                        )
                    }
                    2 -> {
                        val sessionKey =
                            SharedPreferencesUtils.getStringSharedPreferences(SharedPreferencesKey.USER_TOKEN)
                        setWebView(
                            MethodControl.getInstance().url.h5BaseUrl + "/activity/enroll.html?id=$detailId&activityType=$activityType&token=$sessionKey",
                            ""
                        )
                    }
                    else -> {

                    }
                }
            }
            TYPE_ORDINARY_ACTIVITIES -> {
                val data = JSONObject(intent.getStringExtra("data"))
                val detailId = data.getInt("id")
                val activityType = data.getInt("activityType")
                // Types 1 and 2 open activityComm.html and activityIndex.html. Type 3 also reads
                // int "userId" and "isFinish" from the JSON and passes them to
                // activityDetail.html.
                when (activityType) {
                    1 -> {
                        val sessionKey =
                            SharedPreferencesUtils.getStringSharedPreferences(SharedPreferencesKey.USER_TOKEN)
                        setWebView(
                            MethodControl.getInstance().url.h5BaseUrl + "/activity/activityComm.html?id=$detailId&activityType=$activityType&token=$sessionKey",
                            ""
                        )
                    }
                    2 -> {
                        val sessionKey =
                            SharedPreferencesUtils.getStringSharedPreferences(SharedPreferencesKey.USER_TOKEN)
                        setWebView(
                            MethodControl.getInstance().url.h5BaseUrl + "/activity/activityIndex.html?id=$detailId&activityType=$activityType&token=$sessionKey",
                            ""
                        )
                    }
                    3 -> {
                        val userId = data.getInt("userId")
                        val isFinish = data.getInt("isFinish")
                        val sessionKey =
                            SharedPreferencesUtils.getStringSharedPreferences(SharedPreferencesKey.USER_TOKEN)
                        setWebView(
                            MethodControl.getInstance().url.h5BaseUrl + "/activity/activityDetail.html?id=$detailId&activityType=$activityType&userId=$userId&token=$sessionKey&isFinish=$isFinish",
                            ""
                        )
                    }
                    else -> {

                    }
                }
            }
        }
    }


    /**
     * Sets the clients and settings again on every call, then loads html, url or both. Every
     * caller here passes an empty html, so only the url branch runs.
     */
    private fun setWebView(url: String?, html: String?) {
        //覆盖WebView用户负责处理渲染，请求等各种通知消息
        binding.webview.setWebViewClient(object : WebViewClient() {})
        //覆盖WebChromeClient，用于处理图片文件上传，参数2为Title和进度处理
        binding.webview.setWebChromeClient(MyWebChromeClient())
        binding.webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        val wSet = binding.webview.settings
        //启动javascript脚本
        wSet.javaScriptEnabled = true
        // DOM storage lets the H5 pages use localStorage and sessionStorage.
        wSet.domStorageEnabled = true
        wSet.defaultTextEncodingName = "utf-8"
        wSet.setNeedInitialFocus(false)
        wSet.setSupportZoom(true)
        wSet.loadWithOverviewMode = true
        wSet.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        //支持自动加载图片
        //5.0以上允许https页面加载http的图片、音视频等混合内容，脚本等主动内容不加载(5.0以下默认允许，5.0+默认禁止)
        wSet.loadsImagesAutomatically = true
        wSet.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // With no cache, every load fetches fresh pages from the server, including the reload that
        // initData does after onActivityResult.
        wSet.cacheMode = WebSettings.LOAD_NO_CACHE
        // The style rule scales images to the view width. A null base URL means relative links in
        // the snippet resolve against no site.
        if (!TextUtils.isEmpty(html)) binding.webview.loadDataWithBaseURL(
            null,
            "<style> img {max-width: 100%; width:100%; height:auto;} </style> $html", "text/html", "utf-8",
            null
        )
        // When both are given, this load starts second and replaces the html content.
        if (!TextUtils.isEmpty(url)) binding.webview.loadUrl(url!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroyed after super.onDestroy; the view must not be used after this point.
        binding.webview.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Resume and pause are forwarded so the WebView's own processing follows the screen's
        // state.
        binding.webview.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.webview.onPause()
    }

    override fun onBackPressed() {
        goBack()
    }

    /**
     * Back always closes the screen, even when the web view has its own page history.
     */
    private fun goBack() {
        finish()
    }

    /**
     * 重写WebViewClient()
     * 处理渲染，处理网页请求等
     */
    private inner class MyWebViewClient : WebViewClient() {
        //重载方式一,报错
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            request?.isForMainFrame
        }

        //重载方式二,报错
        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
            errorResponse!!.statusCode
        }

        //重载方式三,报错 sdk < 21
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            }
        }

        //覆写shouldOverrideUrlLoading实现内部显示网页
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        //页面加载
        override fun onLoadResource(view: WebView?, url: String?) {
            super.onLoadResource(view, url)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Closes the base class's progress dialog once loading ends, as onProgressChanged also
            // does at 100.
            closeProgressDialog()
        }
    }

    /**
     * 重写WebChromeClient()
     * 覆盖WebChromeClient，用于处理图片文件上传，参数2为Title和进度处理
     */
    private inner class MyWebChromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (title != null && !title.contains("404") && !title.contains("500") && !title.contains("Error") && !title.contains(
                        "找不到网页"
                    ) && !title.contains("网页无法打开") && !title.contains("Webpage not available")
                ) {
                }
            }
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // newProgress runs from 0 to 100, so this fires only at 100.
            if (newProgress > 99) {
                closeProgressDialog()
            }
        }

        /**
         * Each overload asks for the same permissions and then passes on with defaults. The
         * one-argument version adds an empty accept type, and the two-argument version passes an
         * empty accept type and "filesystem". Only the three-argument version starts an upload.
         */
        fun openFileChooser(uploadMsg: ValueCallback<Uri>?) {
            XXPermissions.with(this@WebSinkingActivity).permission(permissions).request { permissions, allGranted ->
                if (allGranted) {
                    openFileChooser(uploadMsg, "")
                } else {
                    toastMessageShort("Permission denied!")
                }
            }
        }

        fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?) {
            XXPermissions.with(this@WebSinkingActivity).permission(permissions).request { permissions, allGranted ->
                if (allGranted) {
                    openFileChooser(uploadMsg, "", "filesystem")
                } else {
                    toastMessageShort("Permission denied!")
                }
            }
        }

        /**
         * Makes a new Controller, then a new UploadHandler, for each request, in that order.
         * acceptType and capture must be non-null or the !! throws. An empty acceptType falls
         * through to the generic chooser.
         */
        override fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
            XXPermissions.with(this@WebSinkingActivity).permission(permissions).request { permissions, allGranted ->
                if (allGranted) {
                    mController = Controller()
                    mUploadHandler = UploadHandler()
                    mUploadHandler.openFileChooser(uploadMsg, acceptType!!, capture!!)
                } else {
                    toastMessageShort("Permission denied!")
                }
            }
        }

        /**
         * The WebView calls this for the page's file input. Returning true promises that
         * filePathCallback will be answered later, from the permission callback or the picker
         * result.
         */
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            XXPermissions.with(this@WebSinkingActivity).permission(permissions).request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        var acceptTypes = ""
                        val filteredTypes = fileChooserParams.acceptTypes
                        for (i in filteredTypes.indices) {
                            if (filteredTypes[i] != null && filteredTypes[i].isNotEmpty()) {
                                acceptTypes += filteredTypes[i] + ";"
                            }
                        }
                        if (acceptTypes.isEmpty()) {
                            acceptTypes = "*/*"
                        }
                        // Resolves to MyWebChromeClient's three-argument openFileChooser, which
                        // asks for the permissions again. The lambda turns the single-Uri callback
                        // into the array form the WebView expects, giving null when nothing was
                        // picked.
                        openFileChooser(
                            { uri -> filePathCallback.onReceiveValue(if (uri != null) arrayOf(uri) else null) },
                            acceptTypes, "filesystem"
                        )
                    }
                }

                // Called whenever a permission is refused, also when none is granted; the page's
                // file input waits for an answer until it gets one.
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    toastMessageShort("Permission denied!")
                    filePathCallback.onReceiveValue(null)
                }
            })
            return true
        }

        //支持window.open()打开网页的功能
        override fun onCreateWindow(view: WebView, dialog: Boolean, userGesture: Boolean, resultMsg: Message?): Boolean {
            // Reads the focused link's href into a message from the view's handler and loads it in
            // this same view. It then returns the default result, so no second window is created.
            val href = view.handler.obtainMessage()
            view.requestFocusNodeHref(href)
            val url = href.data.getString("url")
            binding.webview.loadUrl(url!!)
            return super.onCreateWindow(view, dialog, userGesture, resultMsg)
        }
    }

    /**
     * 暴露内部类Controller给外部使用
     */
    inner class Controller {
        /**
         * Gives UploadHandler the hosting activity for launching intents, sending broadcasts and
         * showing toasts.
         */
        val activity: Activity
            get() = this@WebSinkingActivity
    }

    /**
     * Keeps the page's pending callback and the camera output path from the moment a picker is
     * launched until onResult.
     */
    inner class UploadHandler {
        private var mUploadMessage: ValueCallback<Uri>? = null
        private var mCaughtActivityNotFoundException = false
        private var mHandled = false
        /**
         * Set by each createCameraIntent call to the file the camera should write.
         */
        var filePath: String? = null
            private set
        fun handled(): Boolean {
            return mHandled
        }

        /**
         * activity 回调，onActivityResult后调用
         */
        fun onResult(resultCode: Int, intent: Intent?) {
            // A cancel after the fallback chooser was launched answers the page with null and
            // clears the flag.
            if (resultCode == RESULT_CANCELED && mCaughtActivityNotFoundException) {
                mCaughtActivityNotFoundException = false
                mUploadMessage?.onReceiveValue(null)
                return
            }
            var result: Uri? = null
            // Data from the returned intent wins. Only when it is absent on RESULT_OK, as when a
            // camera wrote to EXTRA_OUTPUT, is the prepared file used, and only if that file
            // exists.
            if (null != intent && resultCode == RESULT_OK) {
                result = intent.data
            }
            if (null == result && resultCode == RESULT_OK && filePath != null) {
                val f = File(filePath)
                if (f.exists()) {
                    result = FileProvider.getUriForFile(
                        this@WebSinkingActivity, f
                    )
                    // Asks the media scanner to index the new photo.
                    mController.activity.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", result))
                }
            }
            Log.d("onResult", "path: $result")
            // Every other outcome, including a plain cancel, reaches the page as null, so its file
            // input is released.
            mUploadMessage!!.onReceiveValue(result)
            mHandled = true
            mCaughtActivityNotFoundException = false
        }

        /**
         * 打开本地图片选择器
         */
        fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String, capture: String) {
            // Allows one pending callback per handler. Because each request builds a new handler,
            // this guard only stops repeat calls on the same instance.
            if (mUploadMessage != null) return
            mUploadMessage = uploadMsg
            val acceptTypes = acceptType.split(";".toRegex()).toTypedArray()
            val mimeType = acceptTypes[0]
            var actualCapture = "filesystem" // default capture
            if (capture.isNotEmpty()) actualCapture = capture
            if ("filesystem" == capture) {
                for (type in acceptTypes) {
                    val augmentedValues = type.split("=".toRegex()).toTypedArray()
                    if (augmentedValues.size == 2 && "capture" == augmentedValues[0]) {
                        actualCapture = augmentedValues[1]
                    }
                }
            }
            // Cleared so an earlier pick's camera path can't reach onResult; createCameraIntent
            // sets it again whenever the camera is offered.
            filePath = null
            if (mimeType == "image/*") {
                if ("camera" == actualCapture) {
                    startActivity(createCameraIntent())
                    return
                }
                val chooser = createChooserIntent(createCameraIntent())
                chooser.putExtra(Intent.EXTRA_INTENT, createOpenableIntent("image/*"))
                startActivity(chooser)
                return
            }
            if (mimeType == "video/*") {
                if ("camcorder" == actualCapture) {
                    startActivity(createCamcorderIntent())
                    return
                }
                val chooser = createChooserIntent(createCamcorderIntent())
                chooser.putExtra(Intent.EXTRA_INTENT, createOpenableIntent("video/*"))
                startActivity(chooser)
                return
            }
            if (mimeType == "audio/*") {
                if ("microphone" == actualCapture) {
                    startActivity(createSoundRecorderIntent())
                    return
                }
                val chooser = createChooserIntent(createSoundRecorderIntent())
                chooser.putExtra(Intent.EXTRA_INTENT, createOpenableIntent("audio/*"))
                startActivity(chooser)
                return
            }
            startActivity(createDefaultOpenableIntent())
        }

        private fun startActivity(intent: Intent) {
            try {
                // Every launch returns to the activity with FILE_SELECTED. If no app takes the
                // intent, the flag is set before the generic chooser is tried, so a later cancel
                // is answered with null.
                mController.activity.startActivityForResult(intent, FILE_SELECTED)
            } catch (e: ActivityNotFoundException) {
                // No installed app was able to handle the intent that
                // we sent, so fallback to the default file upload control.
                try {
                    mCaughtActivityNotFoundException = true
                    mController.activity.startActivityForResult(createDefaultOpenableIntent(), FILE_SELECTED)
                } catch (e2: ActivityNotFoundException) {
                    // Nothing can return us a file, so file upload is
                    // effectively disabled.
                    Toast.makeText(mController.activity, "uploads_disabled", Toast.LENGTH_LONG).show()
                }
            }
        }

        /**
         * Building this chooser calls createCameraIntent, which sets filePath to a new photo file.
         */
        private fun createDefaultOpenableIntent(): Intent {
            // Create and return a chooser with the default OPENABLE
            // actions including the camera, camcorder and sound
            // recorder where available.
            val i = Intent(Intent.ACTION_GET_CONTENT)
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.type = "*/*"
            val chooser = createChooserIntent(
                createCameraIntent(),
                createCamcorderIntent(),
                createSoundRecorderIntent()
            )
            chooser.putExtra(Intent.EXTRA_INTENT, i)
            return chooser
        }

        /**
         * EXTRA_INITIAL_INTENTS adds the given intents as extra options; each caller puts the main
         * target in EXTRA_INTENT.
         */
        private fun createChooserIntent(vararg intents: Intent): Intent {
            val chooser = Intent(Intent.ACTION_CHOOSER)
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents)
            chooser.putExtra(Intent.EXTRA_TITLE, "choose_upload")
            return chooser
        }

        private fun createOpenableIntent(type: String): Intent {
            val i = Intent(Intent.ACTION_GET_CONTENT)
            i.addCategory(Intent.CATEGORY_OPENABLE)
            i.type = type
            return i
        }

        private fun createCameraIntent(): Intent {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Photos go to app-private storage, e.g. <filesDir>/browser-photos/<current
            // millis>.jpg. mkdirs creates the folder on first use and has no effect once it
            // exists.
            val externalDataDir = filesDir
            val cameraDataDir = File(externalDataDir.absolutePath + File.separator + "browser-photos")
            cameraDataDir.mkdirs()
            filePath = cameraDataDir.absolutePath + File.separator + System.currentTimeMillis() + ".jpg"
            // EXTRA_OUTPUT makes the camera write to this file, so onResult can fall back to
            // filePath when the result intent has no data.
            cameraIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(
                    this@WebSinkingActivity, File(filePath!!)
                )
            )
            return cameraIntent
        }

        private fun createCamcorderIntent(): Intent {
            // No output location is given, so the returned intent's data is the only result
            // onResult can use.
            return Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        }

        private fun createSoundRecorderIntent(): Intent {
            return Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION)
        }
    }

    companion object {

        /**
         * The two sets of names share the values 1 to 3, and initData matches only by value.
         */
        const val TYPE_WEB_DETAIL = 1
        const val TYPE_WEB_JOIN = 2
        const val TYPE_WEB_INVITE_FRIENDS = 3
        const val TYPE_ORDINARY_ACTIVITIES = 1
        const val TYPE_VOTING_CAMPAIGN = 2
        const val TYPE_VOTE_DETAIL = 3

        /**
         * data must be the JSON string that initData parses for webTypes 1 and 2.
         */
        fun actionStart(activity: Activity, webType: Int, data: String) {
            Intent(activity, WebSinkingActivity::class.java).apply {
                putExtra("webType", webType)
                putExtra("data", data)
                activity.startActivityForResult(this, ExtraKey.KEY_GENERAL_REQUEST_CODE)
            }
        }

        /**
         * Carries no data, so it suits only webType 3; the other branches parse the "data" extra.
         */
        fun actionStart(activity: Activity, webType: Int) {
            Intent(activity, WebSinkingActivity::class.java).apply {
                putExtra("webType", webType)
                activity.startActivityForResult(this, ExtraKey.KEY_GENERAL_REQUEST_CODE)
            }

        }
    }

    /**
     * 文件选择结果交给UploadHandler处理，从本页启动的页面成功返回时重新加载
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A screen made anew while the picker was open has no chooser waiting for its result.
        if (requestCode == FILE_SELECTED && ::mUploadHandler.isInitialized) {
            Log.d("onActivityResult", "onActivityResult: " + data?.data)
            mUploadHandler.onResult(resultCode, data)
        } else if (requestCode == ExtraKey.KEY_GENERAL_REQUEST_CODE && resultCode == RESULT_OK) {
            // A screen started with the general request code that returns OK makes initData
            // rebuild the URL and reload the page.
            initData()
        }
    }


}
