/*
 * Tests LoginActivity's SMS-code login end to end against the server. open() builds the screen
 * with or without the stay flag. seekBar() and slide() find the captcha dialog's slider and set it
 * on or off the dialog's private gap value. requestCode() chains phone entry, the captcha and the
 * wait for the server's record of the code sent with type "1". smsLogin walks the input checks in
 * order, then a refused slide, a wrong code and a successful login. stayLoginReturnsToCaller ticks
 * the agreement by reading it and checks that no home screen opens.
 */
package com.velvitor.gongchengfuwu

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.mcxtzhang.captchalib.CaptchaDialog
import com.velvitor.basic.utils.SharedPreferencesUtils
import com.velvitor.gongchengfuwu.activity.LoginActivity
import com.velvitor.gongchengfuwu.activity.MainActivity
import com.velvitor.gongchengfuwu.activity.center.WebviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J4 SMS-code login (LoginActivity). */
class LoginTest : ScreenTestBase() {

    /**
     * key_extra_general_type true is the stay mode that login gates elsewhere pass. With false, a
     * successful login also starts MainActivity.
     */
    private fun open(stay: Boolean): LoginActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java).putExtra("key_extra_general_type", stay)
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    /**
     * A depth-first search that returns the first SeekBar in child order, or null when the tree
     * has none.
     */
    private fun seekBar(view: View): SeekBar? = view as? SeekBar
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { seekBar(g.getChildAt(it)) } }

    /** Slides the captcha piece: onto the gap (where the user sees it), or elsewhere. */
    private fun slide(dialog: CaptchaDialog, ontoGap: Boolean) {
        val bar = seekBar(dialog.window!!.decorView)!!
        // Reads the dialog's private int field "target" by reflection, so renaming that field
        // breaks this helper.
        val gap = CaptchaDialog::class.java.getDeclaredField("target").apply { isAccessible = true }.getInt(dialog)
        // The off-gap value is shifted by 500 and wrapped at 1000. For example, gap 300 gives 800
        // and gap 700 gives 200.
        bar.progress = if (ontoGap) gap else (gap + 500) % 1000
        // Setting progress in code does not end a drag, so the listener's stop-tracking callback
        // is called directly to run the captcha check. idle() then runs whatever it posted.
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        idle()
    }

    /** Captcha, SMS code and agreement on the screen, then login; returns the SMS code sent. */
    private fun requestCode(act: LoginActivity, phone: String): String {
        act.view<EditText>(R.id.etMobile).setText(phone)
        tap(act.v(R.id.btnCode))
        slide(shown<CaptchaDialog>().single(), true)
        waitUntil("sms code") { server.smsCode("1", phone) != null }
        return server.smsCode("1", phone)!!
    }

    /** Input checks in order, captcha then code, a wrong code's message, then login: token kept, home opened, RESULT_OK. */
    @Test
    fun smsLogin() {
        val act = open(false)
        val login = act.view<View>(R.id.btnLogin)
        val btnCode = act.view<TextView>(R.id.btnCode)
        val mobile = act.view<EditText>(R.id.etMobile)
        val code = act.view<EditText>(R.id.etCode)
        val phone = newPhone()
        tap(login)
        // The checks come in a fixed order: phone first, then code, then agreement. Each message
        // appears only once the earlier fields pass.
        assertEquals("请检查手机号码!", toast())
        // Ten digits, one short, counts as a bad number. The code button then refuses as well and
        // shows no captcha.
        mobile.setText(phone.take(10))
        tap(btnCode)
        assertEquals("请检查手机号码!", toast())
        assertTrue(shown<CaptchaDialog>().isEmpty())
        mobile.setText(phone)
        tap(login)
        assertEquals("请检查验证码!", toast())
        code.setText("123456")
        tap(login)
        assertEquals("请同意《用户协议及隐私政策》!", toast())

        tap(btnCode)
        val captcha = shown<CaptchaDialog>().single()
        slide(captcha, false)
        // A wrong slide leaves the dialog open with the retry message. netIdle then confirms that
        // no SMS code was requested.
        assertTrue(captcha.isShowing)
        assertTrue("验证失败，请重试" in texts(captcha.window!!.decorView))
        netIdle()
        assertNull(server.smsCode("1", phone))
        slide(captcha, true)
        assertFalse(captcha.isShowing)
        waitUntil("sms code") { server.smsCode("1", phone) != null }
        // After a code is sent, the button is disabled and counts down with text ending in " 秒".
        waitUntil("countdown") { !btnCode.isEnabled && btnCode.text.endsWith(" 秒") }

        val sms = server.smsCode("1", phone)!!
        // Ticks the agreement, which the login button requires.
        tap(act.v(R.id.btnSelector))
        // Changes only the last digit, plus one and wrapped at ten. For example, "123459" becomes
        // "123450".
        code.setText(sms.dropLast(1) + ((sms.last() - '0' + 1) % 10))
        tap(login)
        waitForToast("验证码错误")
        assertFalse(act.isFinishing)
        code.setText(sms)
        // Cleared just before the successful login, so assertStarts below sees the MainActivity
        // that login opens.
        drainStarted()
        tap(login)
        waitUntil("login") { act.isFinishing }
        assertTrue(SharedPreferencesUtils.getStringSharedPreferences("userToken").isNotEmpty())
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
        assertStarts(MainActivity::class.java)
        // The user info fetched after login stores a "code" preference starting with "GC".
        waitUntil("user info") { SharedPreferencesUtils.getStringSharedPreferences("code").startsWith("GC") }
    }

    /** J4: opened to stay (from a login gate), the agreement ticked by reading it, a login returns RESULT_OK to the caller without opening home. */
    @Test
    fun stayLoginReturnsToCaller() {
        val act = open(true)
        val phone = newPhone()
        act.view<EditText>(R.id.etCode).setText(requestCode(act, phone))
        // Reading the agreement opens WebviewActivity for a result with request code 3685.
        tap(act.v(R.id.protocol))
        val page = shadowOf(act).nextStartedActivityForResult
        assertEquals(3685, page.requestCode)
        // The page is built from that same intent and closed with back. Its result code is handed
        // to LoginActivity, which ticks the agreement.
        val web = Robolectric.buildActivity(WebviewActivity::class.java, page.intent).setup().get()
        web.onBackPressed()
        shadowOf(act).receiveResult(page.intent, shadowOf(web).resultCode, null)
        assertTrue("agreement ticked", act.v(R.id.btnSelector).isSelected)
        drainStarted()
        tap(act.v(R.id.btnLogin))
        waitUntil("login") { act.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(act).resultCode)
        // In stay mode the login only finishes with RESULT_OK, and started() stays null.
        assertNull(started())
        assertTrue(SharedPreferencesUtils.getStringSharedPreferences("userToken").isNotEmpty())
    }
}
