/*
 * Checks the app's web screens through Robolectric's WebView shadow: what each screen loaded, the
 * JavaScript object it registered under "android", and the intents that object's calls start. A
 * blank host activity starts each screen through its actionStart helper, and next() turns the
 * recorded intent into a running activity, so every screen under test is built from the intent the
 * app itself produced. Bridge methods are called directly on the registered object instead of from
 * page script. Results, permission answers and file choices are fed in through shadow calls, and
 * the WeChat share is read back out of the started intent's extras with the SDK's own
 * deserializers.
 */
package com.velvitor.gongchengfuwu

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.velvitor.basic.utils.SharedPreferencesUtils
import com.velvitor.gongchengfuwu.activity.LoginActivity
import com.velvitor.gongchengfuwu.activity.MainActivity
import com.velvitor.gongchengfuwu.activity.center.WebSinkingActivity
import com.velvitor.gongchengfuwu.activity.center.WebviewActivity
import com.velvitor.gongchengfuwu.interface_.JavascriptInterfaceObject
import com.velvitor.gongchengfuwu.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J35 WebviewActivity pages, J36 H5 activity pages and their JS bridge, J37 invite friends through WeChat. */
class WebTest : AppTestBase() {

    /**
     * Lazily built plain Activity that only serves as the caller of actionStart; next(host) later
     * reads the intents recorded against it.
     */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /** Builds the activity the given one started last. */
    private inline fun <reified T : Activity> next(from: Activity): T {
        // nextStartedActivity removes the intent from the queue, so repeated next() calls on one
        // activity take successive screens; if nothing was started, the component access fails.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /**
     * The shadow keeps the last loadUrl and the last loadDataWithBaseURL call, which is how the
     * tests tell whether a screen showed backend content or an H5 address.
     */
    private fun web(a: Activity) = shadowOf(a.requireViewById<WebView>(R.id.webview))

    /**
     * Fails if the screen registered nothing under "android", because the result is cast to a
     * non-null type.
     */
    private fun bridge(a: Activity) = web(a).getJavascriptInterface("android") as JavascriptInterfaceObject

    @Test
    fun pagesShowBackendTitleAndContentOrH5WithToken() {
        WebviewActivity.actionStart(host, 5)
        var page = next<WebviewActivity>(host)
        val title = { page.requireViewById<TextView>(R.id.tvTitle).text.toString() }
        // Type 5 shows backend content through loadDataWithBaseURL; the title is read only after
        // that call, once the answer has arrived.
        waitUntil("ad page") { web(page).lastLoadDataWithBaseURL != null }
        assertEquals("平台活动", title())
        assertTrue(web(page).lastLoadDataWithBaseURL.data.endsWith("新用户注册即可免费体验AI助手。"))
        page.requireViewById<View>(R.id.btnBack).performClick()
        assertTrue(page.isFinishing)

        WebviewActivity.actionStart(host, WebviewActivity.TYPE_ABOUT_US)
        page = next(host)
        waitUntil("about us") { web(page).lastLoadDataWithBaseURL != null }
        assertEquals("关于我们", title())
        assertTrue(web(page).lastLoadDataWithBaseURL.data.endsWith("工程服务平台：工程文档、企业服务、需求发布与AI助手。"))

        // The token that login() returns is the one every H5 address below must carry as a query
        // parameter.
        val token = login()
        val h5 = server.baseUrl()
        // Each case is webType, data extra and expected URL. Type 8 with an id builds the gift
        // page from it, e.g. "12" gives inviteGift.html?id=12&token=…, while a full https address
        // is loaded unchanged and without a token.
        for ((type, data, url) in listOf(
            Triple(7, null, "$h5/activity/inviteList.html?token=$token"),
            Triple(8, "12", "$h5/activity/inviteGift.html?id=12&token=$token"),
            Triple(8, "https://h5.example/gift.html", "https://h5.example/gift.html"),
            Triple(WebviewActivity.TYPE_MY_ACTIVITIES, null, "$h5/activity/myActivity.html?token=$token"))) {
            WebviewActivity.actionStart(host, type, data)
            page = next(host)
            assertEquals(url, web(page).lastLoadedUrl)
        }
        // Only the last page's title is checked, the one for my activities.
        assertEquals("我的活动", title())
    }

    @Test
    fun h5ActivityBridgeActsForThePage() {
        val token = login()
        val h5 = server.baseUrl()
        // The JSON extra's fields become query parameters in the order id, activityType, with the
        // token added after them.
        WebSinkingActivity.actionStart(host, WebSinkingActivity.TYPE_WEB_DETAIL, """{"id":7,"activityType":2}""")
        val page = next<WebSinkingActivity>(host)
        val url = "$h5/activity/activityIndex.html?id=7&activityType=2&token=$token"
        assertEquals(url, web(page).lastLoadedUrl)
        val js = bridge(page)

        // isPop 0 shows the message and keeps the page open; the isPop 1 call at the end of the
        // test closes it.
        js.errorBridge("""{"msg":"活动未开始","isPop":0}""")
        assertEquals("活动未开始", toast())
        assertFalse(page.isFinishing)

        js.loginBridge()
        val login = shadowOf(page).nextStartedActivity
        // Compared as pairs, so a single assertion covers both the target screen and its boolean
        // extra.
        assertEquals(LoginActivity::class.java.name to true, login.component!!.className to login.getBooleanExtra("key_extra_general_type", false))

        js.joinBridge("""{"id":8,"activityType":1}""")
        // Joining opens another WebSinkingActivity from this page, on an enroll URL built from the
        // bridge's JSON.
        assertEquals("$h5/activity/commEnroll.html?id=8&activityType=1&token=$token", web(next<WebSinkingActivity>(page)).lastLoadedUrl)

        // Both invite bridges reuse web types 7 and 8 from the first test; the gift one passes its
        // argument through as the data extra.
        js.pushInviteListBridge()
        assertEquals(7, shadowOf(page).nextStartedActivity.getIntExtra("webType", 0))
        js.pushInviteGiftBridge("12")
        val gift = shadowOf(page).nextStartedActivity
        assertEquals(8 to "12", gift.getIntExtra("webType", 0) to gift.getStringExtra("data"))

        // userInfo is a JSON string nested inside the outer JSON; the whole text is forwarded
        // unchanged to WXEntryActivity with type 1.
        val share = """{"id":7,"userInfo":"{\"id\":5,\"name\":\"张三\",\"intro\":\"参赛作品\",\"img\":\"\"}"}"""
        js.shareBridge(share)
        val wx = shadowOf(page).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, wx.component!!.className)
        assertEquals(1 to share, wx.getIntExtra("key_extra_general_type", 0) to wx.getStringExtra("key_extra_general_id"))

        // a detail page that reports success with refresh closes and makes this page reload
        js.pushDetailBridge("""{"id":7,"activityType":3,"userId":5,"isFinish":0}""")
        // Peeking keeps the for-result record, whose intent is needed later to send the result
        // back; next() then takes the plain started intent.
        val detailIntent = shadowOf(page).peekNextStartedActivityForResult().intent
        val detail = next<WebSinkingActivity>(page)
        // userId comes before the token and isFinish after it.
        assertEquals("$h5/activity/activityDetail.html?id=7&activityType=3&userId=5&token=$token&isFinish=0", web(detail).lastLoadedUrl)
        // Success with isRefresh 1 finishes the detail screen with RESULT_OK, and isPop 1 shows
        // the message as a toast.
        bridge(detail).succBridge("""{"msg":"投票成功","isPop":1,"isRefresh":1}""")
        assertEquals("投票成功", toast())
        assertTrue(detail.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        // Loading about:blank first changes lastLoadedUrl, so seeing url again afterwards proves
        // the result caused a reload.
        page.requireViewById<WebView>(R.id.webview).loadUrl("about:blank")
        // Uses the recorded for-result intent so the result carries the request code the page
        // used.
        shadowOf(page).receiveResult(detailIntent, Activity.RESULT_OK, null)
        assertEquals(url, web(page).lastLoadedUrl)

        js.errorBridge("""{"msg":"活动已结束","isPop":1}""")
        assertEquals("活动已结束", toast())
        assertTrue(page.isFinishing)
    }

    /** J36: refused permissions answer the page's file input; a picker's result reaching a screen made anew is dropped. */
    @Test
    fun fileInputAnsweredWithoutPicker() {
        login()
        WebSinkingActivity.actionStart(host, WebSinkingActivity.TYPE_WEB_INVITE_FRIENDS)
        val page = next<WebSinkingActivity>(host)
        val answers = mutableListOf<Array<Uri>?>()
        // Minimal FileChooserParams for one image; createIntent is there only because the class is
        // abstract.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = WebChromeClient.FileChooserParams.MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle(): CharSequence? = null
            override fun getFilenameHint(): String? = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
        }
        // Returning true means the screen keeps the callback and must answer it exactly once.
        assertTrue(web(page).webChromeClient.onShowFileChooser(page.requireViewById(R.id.webview), ValueCallback { answers.add(it) }, params))
        idle()
        val asked = shadowOf(page).lastRequestedPermission
        // Denies every requested permission under the screen's own request code; the screen should
        // then answer the page with null instead of opening a picker.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idle()
        assertEquals(1, answers.size)
        assertNull(answers[0])

        // A second screen built from the same intent has no pending callback, so a file result
        // delivered to it must be dropped without finishing the screen.
        val fresh = Robolectric.buildActivity(WebSinkingActivity::class.java, page.intent).setup().get()
        shadowOf(fresh).callOnActivityResult(fresh.FILE_SELECTED, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/1")))
        assertFalse(fresh.isFinishing)
    }

    @Test
    fun inviteFriendsFromMeTabSharesThroughWechat() {
        val token = login()
        // Agreeing beforehand keeps the privacy dialog from covering MainActivity.
        agreePrivacy()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The invite card carries this code, so it has to be stored before the share starts.
        waitUntil("user code") { SharedPreferencesUtils.getStringSharedPreferences("code").isNotEmpty() }
        main.requireViewById<View>(R.id.btnIndex4).performClick()
        // Gives the tab switch time to settle before its invite button is looked up.
        idleFor(100)
        main.requireViewById<View>(R.id.btnInviteFriends).performClick()
        val invite = next<WebSinkingActivity>(main)
        assertEquals("${server.baseUrl()}/activity/invite.html?token=$token", web(invite).lastLoadedUrl)

        bridge(invite).inviteBridge()
        val wx = next<WXEntryActivity>(invite)
        wx.requireViewById<View>(R.id.btn2Wechat).performClick()
        waitUntil("share sent") { wx.isFinishing }
        // WeChat is not installed; the SDK still addresses the card to it, and the card carries the user's code
        val sent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.tencent.mm", sent.component!!.packageName)
        // The request and the mini-program object are both read back from the same extras bundle
        // the SDK wrote.
        val req = SendMessageToWX.Req().apply { fromBundle(sent.extras) }
        val card = WXMiniProgramObject().apply { unserialize(sent.extras) }
        val code = SharedPreferencesUtils.getStringSharedPreferences("code")
        assertEquals("查需知邀请您的加入!", req.message.title)
        // The mini-program path and the fallback web address both carry the user's code.
        assertEquals("/pages/home/home?code=$code" to "${server.baseUrl()}?code=$code", card.path to card.webpageUrl)
    }
}
