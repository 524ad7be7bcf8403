package com.velvitor.gongchengfuwu

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.velvitor.basic.utils.ControlUtils
import com.velvitor.basic.utils.SharedPreferencesUtils
import com.velvitor.gongchengfuwu.activity.LoginActivity
import com.velvitor.gongchengfuwu.activity.MainActivity
import com.velvitor.gongchengfuwu.activity.center.WebviewActivity
import com.velvitor.gongchengfuwu.dialog.NormalDialog
import com.velvitor.gongchengfuwu.dialog.UpdateDialog
import com.velvitor.netbasic.easyhttp.http.EasyHttp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Screen helpers shared by the start, login, home and "me" tab tests. */
abstract class ScreenTestBase : AppTestBase() {
    /** Waits until every request the app sent has answered and its callback has run. */
    fun netIdle() {
        val http = EasyHttp.getOkHttpClient().dispatcher
        waitUntil("network") { idleFor(50); http.runningCallsCount() + http.queuedCallsCount() == 0 }
        idleFor(50)
    }

    fun started(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Drops the screens started so far (e.g. the login screen opened by a 401 for a logged-out user). */
    fun drainStarted() {
        while (started() != null) Unit
    }

    fun assertStarts(cls: Class<out Activity>, extras: Map<String, Any?> = emptyMap()): Intent {
        val intent = started() ?: throw AssertionError("no screen opened, expected ${cls.simpleName}")
        assertEquals(cls.name, intent.component!!.className)
        extras.forEach { (k, v) -> assertEquals(k, v, intent.extras!!.get(k)) }
        return intent
    }

    fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    inline fun <reified T : Fragment> FragmentActivity.page(): T = supportFragmentManager.fragments.filterIsInstance<T>().first()

    fun <T : View> Fragment.view(id: Int): T = requireView().findViewById<T>(id)!!

    inline fun <reified T> shown(): List<T> = ShadowDialog.getShownDialogs().filterIsInstance<T>().filter { (it as android.app.Dialog).isShowing }
}

/** J1 privacy dialog, J2 version update, J3 start-up config. */
class StartTest : ScreenTestBase() {

    /** J1: not cancelable; links open terms (3) and privacy (2); decline closes the app and asks again; agree is kept. */
    @Test
    fun privacyDialog() {
        val other = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        var main = main()
        var dialog = shown<NormalDialog>().single()
        assertEquals("欢迎使用查需知", dialog.dialogTitle.text.toString())
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        val text = dialog.dialogContent.text as Spanned
        for ((link, type) in listOf("《服务条款》" to 3, "《隐私权政策》" to 2)) {
            val span = text.getSpans(0, text.length, ClickableSpan::class.java)
                .first { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == link }
            drainStarted()
            span.onClick(dialog.dialogContent)
            assertStarts(WebviewActivity::class.java, mapOf("webType" to type))
        }
        tap(dialog.dialogCancel)
        assertTrue(main.isFinishing && other.isFinishing)
        assertFalse(ControlUtils.getBooleanSharedPreferences("firstLaunch"))

        main = main()
        dialog = shown<NormalDialog>().single()
        tap(dialog.dialogConfirm)
        assertFalse(dialog.isShowing || main.isFinishing)
        assertTrue(ControlUtils.getBooleanSharedPreferences("firstLaunch"))
        ShadowDialog.reset()
        main()
        assertTrue(shown<NormalDialog>().isEmpty())
    }

    private fun updateDialog(): UpdateDialog {
        main()
        waitUntil("update dialog") { idleFor(50); shown<UpdateDialog>().isNotEmpty() }
        return shown<UpdateDialog>().single()
    }

    /** J2: an optional release shows with cancel; skipping saves jumpVersion and that release is not offered again. */
    @Test
    fun optionalUpdateCanBeSkipped() {
        agreePrivacy()
        server.publishVersion("""{"versionNo":2,"versionNum":"1.1.0","url":"app-release.apk","remark":"修复已知问题","isUpdate":0}""")
        try {
            val dialog = updateDialog()
            assertEquals(listOf("版本更新", "新版本: 1.1.0", "修复已知问题", "立即更新", "暂不更新"), texts(dialog.window!!.decorView))
            tap(dialog.dialogCancel)
            assertFalse(dialog.isShowing)
            assertEquals(2, ControlUtils.getIntSharedPreferences("jumpVersion"))
            ShadowDialog.reset()
            main()
            netIdle()
            assertTrue(shown<UpdateDialog>().isEmpty())
        } finally {
            server.withdrawVersion(2)
        }
    }

    /** J2: a forced release has no cancel and cannot be dismissed; "立即更新" downloads the APK and opens the installer. */
    @Test
    fun forcedUpdateDownloadsApk() {
        agreePrivacy()
        server.publishVersion("""{"versionNo":3,"versionNum":"2.0.0","url":"app-release.apk","remark":"重要更新","isUpdate":1}""")
        try {
            val dialog = updateDialog()
            assertEquals(View.GONE, dialog.dialogCancel.visibility)
            dialog.onBackPressed()
            assertTrue(dialog.isShowing)
            drainStarted()
            tap(dialog.dialogUpdate)
            var install: Intent? = null
            waitUntil("installer") { idleFor(50); install = started() ?: install; install?.action == Intent.ACTION_VIEW }
            assertEquals("application/vnd.android.package-archive", install!!.type)
            assertEquals("com.velvitor.gongchengfuwu.versionProvider", install!!.data!!.authority)
        } finally {
            server.withdrawVersion(3)
        }
    }

    /** J3: aiControl from /app/chat/chk turns the AI entries on; user code and avatar are kept; a stale token leads to login. */
    @Test
    fun startupConfig() {
        agreePrivacy()
        waitUntil("aiControl") { ControlUtils.getStringSharedPreferences("aiControl") == "0" }
        login("13800000002")
        val main = main()
        assertEquals(View.VISIBLE, main.view<View>(R.id.btnAi).visibility)
        waitUntil("user info") { SharedPreferencesUtils.getStringSharedPreferences("code") == "GC1002" }
        assertEquals("avatar-2.png", SharedPreferencesUtils.getStringSharedPreferences("userAvatar"))

        drainStarted()
        SharedPreferencesUtils.saveStringSharedPreferences("userToken", "stale")
        main()
        netIdle()
        assertEquals("", SharedPreferencesUtils.getStringSharedPreferences("userToken"))
        assertStarts(LoginActivity::class.java)
    }
}
