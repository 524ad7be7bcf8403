/*
 * Tests the "me" tab, Index4Fragment, logged out, logged in as a VIP account and as a new one, and
 * through logout and unsubscribe. meTab() builds a new MainActivity on every call, taps the tab,
 * waits for its requests and clears earlier started activities. Each call therefore reads the
 * login state as it is now. shows() compares the name, the VIP line and the VIP button text in one
 * assertion. confirm() drives a NormalDialog action to its toast and then checks that the token
 * preference is empty and the tab is back to its logged-out texts.
 */
package com.velvitor.gongchengfuwu

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.velvitor.basic.utils.SharedPreferencesUtils
import com.velvitor.gongchengfuwu.activity.LoginActivity
import com.velvitor.gongchengfuwu.activity.VipActivity
import com.velvitor.gongchengfuwu.activity.center.ChangePhoneActivity
import com.velvitor.gongchengfuwu.activity.center.DownloadHistoryActivity
import com.velvitor.gongchengfuwu.activity.center.FeedbackActivity
import com.velvitor.gongchengfuwu.activity.center.MessageActivity
import com.velvitor.gongchengfuwu.activity.center.MyCollectActivity
import com.velvitor.gongchengfuwu.activity.center.MyCompanyActivity
import com.velvitor.gongchengfuwu.activity.center.MyDemandActivity
import com.velvitor.gongchengfuwu.activity.center.PersonalInfoActivity
import com.velvitor.gongchengfuwu.activity.center.PurchaseHistoryActivity
import com.velvitor.gongchengfuwu.activity.center.WebSinkingActivity
import com.velvitor.gongchengfuwu.activity.center.WebviewActivity
import com.velvitor.gongchengfuwu.dialog.NoContentDialog
import com.velvitor.gongchengfuwu.dialog.NormalDialog
import com.velvitor.gongchengfuwu.fragment.Index4Fragment
import org.junit.Assert.assertEquals
import org.junit.Test

/** J38 the "me" tab (Index4Fragment). */
class MeTabTest : ScreenTestBase() {

    /**
     * agreePrivacy comes before the screen is built, and drainStarted comes last, so assertStarts
     * in the tests only sees what their own taps open.
     */
    private fun meTab(): Index4Fragment {
        agreePrivacy()
        val main = main()
        tap(main.v(R.id.btnIndex4))
        netIdle()
        drainStarted()
        return main.page()
    }

    private fun Index4Fragment.text(id: Int) = view<TextView>(id).text.toString()

    private fun Index4Fragment.shows(name: String, vip: String, open: String) =
        assertEquals(listOf(name, vip, open), listOf(text(R.id.tvName), text(R.id.tvVip), text(R.id.btnOpenVip)))

    /** Logged out: the login prompt, no badge; entries needing an account open login (stay), the others open. */
    @Test
    fun loggedOutGate() {
        val me = meTab()
        me.shows("登录/注册", "点击登录，享受更多服务", "开通会员")
        assertEquals(View.GONE, me.view<View>(R.id.badgeLayout).visibility)
        // Collect, logout and open-VIP all need an account, so each opens LoginActivity in stay
        // mode. The help page opens without one.
        for (id in listOf(R.id.btnMyCollect, R.id.btnLogout, R.id.btnOpenVip)) {
            tap(me.view(id))
            assertStarts(LoginActivity::class.java, mapOf("key_extra_general_type" to true))
        }
        tap(me.view(R.id.btnHelper))
        assertStarts(WebviewActivity::class.java, mapOf("webType" to WebviewActivity.TYPE_HELP))
    }

    /** Logged in: name, VIP state and unread badge; every entry opens its screen; the service number can be called. */
    @Test
    fun loggedInEntries() {
        // This account shows as a VIP: its VIP line, a renew button and an expiry of 2099-12-31.
        login("13800000002")
        var me = meTab()
        assertEquals("VIP会员" to "续费会员", me.text(R.id.tvVip) to me.text(R.id.btnOpenVip))
        assertEquals("会员到期：2099-12-31", me.text(R.id.tvExpTime))

        val phone = newPhone()
        login(phone)
        me = meTab()
        // A new account is named "用户" plus the last four digits of its phone, so …1234 gives
        // 用户1234. It is not a VIP, shows no expiry and shows the unread badge.
        me.shows("用户" + phone.takeLast(4), "普通用户", "开通会员")
        assertEquals(View.GONE, me.view<View>(R.id.tvExpTime).visibility)
        assertEquals(View.VISIBLE, me.view<View>(R.id.badgeLayout).visibility)
        // Thirteen entries. Avatar, name and the info row all lead to the same
        // PersonalInfoActivity, and the VIP banner and the VIP button both lead to VipActivity.
        val entries: List<Pair<Int, Class<out Activity>>> = listOf(
            R.id.ivAvatar to PersonalInfoActivity::class.java, R.id.tvName to PersonalInfoActivity::class.java,
            R.id.btnPersonalInfo to PersonalInfoActivity::class.java, R.id.btnChangePhone to ChangePhoneActivity::class.java,
            R.id.btnMyCollect to MyCollectActivity::class.java, R.id.btnMyCompany to MyCompanyActivity::class.java,
            R.id.btnDemand to MyDemandActivity::class.java, R.id.btnMyPurchases to PurchaseHistoryActivity::class.java,
            R.id.btnDownloadHistory to DownloadHistoryActivity::class.java, R.id.btnMessage to MessageActivity::class.java,
            R.id.btnFeedBack to FeedbackActivity::class.java, R.id.vipBanner to VipActivity::class.java,
            R.id.btnOpenVip to VipActivity::class.java)
        // The same tab instance is tapped each time, since Robolectric starts the activity without
        // leaving this screen.
        for ((id, cls) in entries) {
            tap(me.view(id))
            assertStarts(cls)
        }
        // Four rows open the same WebviewActivity and differ only by their webType constant.
        val pages = listOf(R.id.btnMyActivities to WebviewActivity.TYPE_MY_ACTIVITIES, R.id.btnAbout to WebviewActivity.TYPE_ABOUT_US,
            R.id.btnHelper to WebviewActivity.TYPE_HELP, R.id.btnXY to WebviewActivity.TYPE_USER_AGREEMENT)
        for ((id, type) in pages) {
            tap(me.view(id))
            assertStarts(WebviewActivity::class.java, mapOf("webType" to type))
        }
        tap(me.view(R.id.btnInviteFriends))
        assertStarts(WebSinkingActivity::class.java, mapOf("webType" to WebSinkingActivity.TYPE_WEB_INVITE_FRIENDS))

        tap(me.view(R.id.btnCallService))
        // The dialog appears only after the service number has been loaded, which is why the test
        // waits for it.
        waitUntil("service number") { shown<NoContentDialog>().isNotEmpty() }
        val call = shown<NoContentDialog>().single()
        assertEquals("400-800-0000", call.dialogTitle.text.toString())
        // Confirming starts ACTION_DIAL with a tel: URI. That opens the dialer with the number and
        // does not place the call.
        tap(call.dialogConfirm)
        val dial = started()!!
        assertEquals(Intent.ACTION_DIAL to "tel:400-800-0000", dial.action to dial.dataString)
    }

    /**
     * button opens a NormalDialog, and title and ok are its expected title and confirm text. toast
     * is the message awaited after confirming.
     */
    private fun confirm(me: Index4Fragment, button: Int, title: String, ok: String, toast: String) {
        tap(me.view(button))
        val dialog = shown<NormalDialog>().single()
        assertEquals(title to ok, dialog.dialogTitle.text.toString() to dialog.dialogConfirm.text.toString())
        tap(dialog.dialogConfirm)
        waitForToast(toast)
        assertEquals("", SharedPreferencesUtils.getStringSharedPreferences("userToken"))
        me.shows("登录/注册", "点击登录，享受更多服务", "开通会员")
    }

    /** Log out and unsubscribe: confirmed in a dialog, answered by the server, then the tab shows logged out. */
    @Test
    fun logoutAndUnsubscribe() {
        login()
        // login() without arguments uses the base class's default account, logged out again
        // through the dialog.
        confirm(meTab(), R.id.btnLogout, "退出登录", "退出", "已退出登录")
        val phone = newPhone()
        // login(phone) returns the token it stored. It is kept to put back after the account is
        // removed.
        val token = login(phone)
        confirm(meTab(), R.id.btnQuit, "注销账号", "确认注销", "账号已注销")
        // the server ended the account's session: the old token is refused and dropped
        SharedPreferencesUtils.saveStringSharedPreferences("userToken", token)
        meTab()
        assertEquals("", SharedPreferencesUtils.getStringSharedPreferences("userToken"))
    }
}
