/*
 * Tests PersonalInfoActivity and ChangePhoneActivity against the server, plus
 * FormatUtils.hintEmail. editPersonalInfo first shows that a failed load blocks editing. It then
 * changes the avatar, nickname, sex and birthday and submits, and reopens the screen to check that
 * the server kept each value, including the stored avatar bytes. changePhone walks the screen's
 * checks in order, and every SMS request goes through the captcha slider. captcha() reads the
 * activity's private uuid and asks the server for that image's text. passSlider() drags the open
 * CaptchaDialog's slider onto its gap with real touch events.
 */
package com.velvitor.gongchengfuwu

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.mcxtzhang.captchalib.CaptchaDialog
import com.velvitor.gongchengfuwu.activity.center.ChangeNameActivity
import com.velvitor.gongchengfuwu.activity.center.ChangePhoneActivity
import com.velvitor.gongchengfuwu.activity.center.PersonalInfoActivity
import com.velvitor.gongchengfuwu.dialog.PictureDialog
import com.velvitor.gongchengfuwu.engine.ImageFileCropEngine
import com.velvitor.gongchengfuwu.util.FormatUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Personal info (J31) and change of phone number (J32) against the backend stand-in. */
class PersonalTest : AppTestBase() {

    /** J31: avatar from the album picker uploaded, nickname with its empty check, sex, birthday picker, submit and review notice. */
    @Test
    fun editPersonalInfo() {
        val phone = newPhone()
        login(phone)
        // Inside failing(1) the screen's load ends in the 服务繁忙 toast. Both submit and the name
        // change then refuse with 个人信息未加载!.
        val failed = failing(1) { start<PersonalInfoActivity>(Intent(app(), PersonalInfoActivity::class.java)).also { waitForToast("服务繁忙") } }
        tap(failed.v(R.id.btnSubmit))
        assertEquals("个人信息未加载!", toast())
        tap(failed.v(R.id.btnChangeName))
        assertEquals("个人信息未加载!", toast())
        val a = start<PersonalInfoActivity>(Intent(app(), PersonalInfoActivity::class.java))
        // For an 11-digit phone, substring(7) is the last four digits, which form the default
        // nickname. A new account starts with male selected.
        waitUntil("user info") { a.text(R.id.tvName) == "用户" + phone.substring(7) }
        assertTrue(a.v(R.id.btnGenderM).isSelected)

        tap(a.v(R.id.btnAvatar))
        // The avatar button shows a PictureDialog tagged "avatar". Its album button starts the
        // picture selector's activity.
        val picker = a.supportFragmentManager.findFragmentByTag("avatar") as PictureDialog
        tap(picker.requireView().findViewById(R.id.btn2AlbumSelection))
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        val cropped = File(a.cacheDir, "avatar_crop.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 1, 2, 3)) }
        val media = LocalMedia().apply { path = "/storage/emulated/0/DCIM/avatar.jpg"; cutPath = cropped.path; isCut = true }
        // Skips the selector's screens by handing its result callback one LocalMedia marked as
        // cut, so the cut path is the file that gets uploaded.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        // Waits for an avatar name ending in ".png" and for the loading dialog to be gone.
        waitUntil("avatar uploaded") { a.avatar?.endsWith(".png") == true && dialog()?.isShowing != true }
        val avatar = a.avatar!!

        tap(a.v(R.id.btnChangeName))
        val toName = shadowOf(a).nextStartedActivity
        // The nickname screen is started from the intent the info screen sent, and it shows the
        // current name pre-filled.
        val change = start<ChangeNameActivity>(toName)
        assertEquals("用户" + phone.substring(7), change.text(R.id.etName))
        change.findViewById<EditText>(R.id.etName)!!.setText("")
        tap(change.v(R.id.btnSubmit))
        assertEquals("请输入昵称!", toast())
        // An empty name gives a toast and keeps the screen open. A valid one finishes it, and its
        // result intent, handed back, updates the info screen's name.
        assertFalse(change.isFinishing)
        change.findViewById<EditText>(R.id.etName)!!.setText("新昵称")
        tap(change.v(R.id.btnSubmit))
        assertTrue(change.isFinishing)
        shadowOf(a).receiveResult(toName, shadowOf(change).resultCode, shadowOf(change).resultIntent)
        assertEquals("新昵称", a.text(R.id.tvName))

        tap(a.v(R.id.btnGenderW))
        // The two sex buttons are exclusive, so selecting female deselects male.
        assertFalse(a.v(R.id.btnGenderM).isSelected)
        tap(a.v(R.id.btnBirthday))
        val date = all(dialog()!!.window!!.decorView).filterIsInstance<DatePicker>().first()
        // The picker opens at 1990-01-01, with a zero-based month. updateDate(1995, 5, 15) is
        // June, so after 完成 the field reads 1995-06-15.
        assertEquals(listOf(1990, 0, 1), listOf(date.year, date.month, date.dayOfMonth))
        date.updateDate(1995, 5, 15)
        all(dialog()!!.window!!.decorView).filterIsInstance<TextView>().first { it.text == "完成" }.performClick()
        assertEquals("1995-06-15", a.text(R.id.tvBirthday))

        tap(a.v(R.id.btnSubmit))
        waitUntil("review notice") { dialog()?.findViewById<TextView>(R.id.dialogTitle)?.text == "温馨提示" }
        val notice = dialog()!!
        assertTrue(notice.findViewById<TextView>(R.id.dialogContent)!!.text.contains("提交审核"))
        // The review notice cannot be cancelled. Only its confirm button closes it, and that also
        // finishes the screen.
        assertFalse(shadowOf(notice).isCancelable)
        notice.findViewById<View>(R.id.btnConfirm)!!.performClick()
        assertTrue(a.isFinishing)

        // A newly started screen loads from the server, so each value checked here must have been
        // saved by the submit.
        val again = start<PersonalInfoActivity>(Intent(app(), PersonalInfoActivity::class.java))
        waitUntil("saved info") { again.text(R.id.tvName) == "新昵称" }
        assertEquals("1995-06-15", again.text(R.id.tvBirthday))
        assertTrue(again.v(R.id.btnGenderW).isSelected)
        assertEquals(avatar, again.avatar)
        // Fetches the stored avatar by its name through the server's download path with a plain
        // OkHttp client, outside the app's own HTTP setup.
        val stored = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "/common/file/download?name=$avatar").build())
            .execute().use { it.body!!.bytes() }
        assertArrayEquals(cropped.readBytes(), stored)
    }

    /** J31: the avatar picker recreated with its screen (rotation) still crops 1:1. */
    @Test
    fun avatarPickerCropsAfterRecreation() {
        login()
        // The controller is kept so the activity can be recreated after the picker is shown. The
        // picker found afterwards is the one restored under its tag.
        val screen = Robolectric.buildActivity(PersonalInfoActivity::class.java).setup()
        tap(screen.get().v(R.id.btnAvatar))
        val a = screen.recreate().get()
        val picker = a.supportFragmentManager.findFragmentByTag("avatar") as PictureDialog
        tap(picker.requireView().findViewById(R.id.btn2AlbumSelection))
        // The album button installs the crop engine. Its private aspectRatio must still be 1:1
        // after the picker was recreated.
        val crop = SelectorProviders.getInstance().selectorConfig.cropFileEngine as ImageFileCropEngine
        assertEquals(PictureDialog.ASPECT_RATIO_1_1, ImageFileCropEngine::class.java.getDeclaredField("aspectRatio").apply { isAccessible = true }.get(crop))
    }

    /** The e-mail mask: text without an at sign is masked, not a crash. */
    @Test
    fun emailMask() {
        // With an at sign, the first two characters are kept and "**" replaces the rest of the
        // name before the domain. Without one, "abcdef" becomes "ab**".
        assertEquals("ab**@mail.com", FormatUtils.hintEmail("abc@mail.com"))
        assertEquals("ab**", FormatUtils.hintEmail("abcdef"))
    }

    /** J32: image captcha and both SMS codes behind the slider, each check and its message, a refused code request and captcha, the change. */
    @Test
    fun changePhone() {
        // Codes for the old number are read with type "11" and codes for the new one with type
        // "10".
        val old = newPhone()
        val fresh = newPhone()
        login(old)
        val a = start<ChangePhoneActivity>(Intent(app(), ChangePhoneActivity::class.java))
        waitUntil("old phone") { a.text(R.id.tvOldPhone) == old }
        // A ten-digit new number is refused only after the slider, with 请输入新手机号码!.
        a.type(R.id.etNewPhone, fresh.take(10))
        tap(a.v(R.id.btnGetCode1))
        passSlider()
        assertEquals("请输入新手机号码!", toast())
        val submit = a.v(R.id.btnSubmit)
        // With every field empty, submit asks for the security code first, and once that is typed
        // it asks for the SMS code.
        tap(submit)
        assertEquals("请输入安全验证码!", toast())
        a.type(R.id.etCode, captcha(a))
        tap(submit)
        assertEquals("请输入验证码!", toast())

        tap(a.v(R.id.btnGetCode0))
        passSlider()
        // The old number's code is sent only after the slider passes, and its button is disabled
        // while it counts down.
        waitUntil("old phone's code and countdown") { server.smsCode("11", old) != null && !a.v(R.id.btnGetCode0).isEnabled }
        a.type(R.id.etOldCode, server.smsCode("11", old)!!)
        tap(submit)
        assertEquals("请输入新手机号码!", toast())

        // An already registered number is refused by the server, and its code button stays enabled
        // with no countdown started.
        a.type(R.id.etNewPhone, "13800000002")
        tap(a.v(R.id.btnGetCode1))
        passSlider()
        waitForToast("该手机号已被注册")
        assertTrue(a.v(R.id.btnGetCode1).isEnabled)
        a.type(R.id.etNewPhone, fresh)
        tap(a.v(R.id.btnGetCode1))
        passSlider()
        waitUntil("new phone's code and countdown") { server.smsCode("10", fresh) != null && !a.v(R.id.btnGetCode1).isEnabled }
        tap(submit)
        assertEquals("请输入安全验证码!", toast())
        a.type(R.id.etNewCode, server.smsCode("10", fresh)!!)

        // Keeps the text of the current captcha, then taps the image for a new one and waits for
        // it. Typing the old text is refused with 图形验证码错误 and the screen stays open.
        val stale = a.text(R.id.etCode)
        a.v(R.id.ivCode).performClick()
        captcha(a)
        a.type(R.id.etCode, stale)
        tap(submit)
        waitForToast("图形验证码错误")
        assertFalse(a.isFinishing)
        a.v(R.id.ivCode).performClick()
        // A second refresh, this time with its own text typed, lets the change go through and
        // finishes the screen.
        a.type(R.id.etCode, captcha(a))
        tap(submit)
        waitForToast("手机修改成功!")
        assertTrue(a.isFinishing)

        val again = start<ChangePhoneActivity>(Intent(app(), ChangePhoneActivity::class.java))
        // Reopening shows the new number in the old-number field, so the server applied the
        // change.
        waitUntil("new phone shown") { again.text(R.id.tvOldPhone) == fresh }
    }

    /** The text of the captcha image ChangePhoneActivity loads now, as the backend drew it. */
    private fun captcha(a: ChangePhoneActivity): String {
        // Reflection on the private field "uuid" gets the id of the image on screen now. The
        // server may not have drawn it yet, hence the wait.
        val uuid = ChangePhoneActivity::class.java.getDeclaredField("uuid").apply { isAccessible = true }.get(a) as String
        waitUntil("captcha image") { server.captcha(uuid) != null }
        return server.captcha(uuid)!!
    }

    /** Drags the slider of the open captcha dialog onto its gap. */
    private fun passSlider() {
        // Fails with a cast error if the showing dialog is not a CaptchaDialog.
        val d = dialog() as CaptchaDialog
        val target = CaptchaDialog::class.java.getDeclaredField("target").apply { isAccessible = true }.getInt(d)
        val bar = all(d.window!!.decorView).filterIsInstance<SeekBar>().first()
        // Maps target on a 0–1000 scale onto the track between the paddings. For example,
        // paddingLeft 20, width 620 and paddingRight 20 give a 580 px track, so target 500 lands
        // at x = 310.
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * target / 1000f
        // A DOWN then an UP at the same point, halfway down the bar, goes through the SeekBar's
        // own touch handling rather than its listener.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.height / 2f, 0))
        }
        assertFalse("slider passed", d.isShowing)
        idle()
    }

    private fun app() = org.robolectric.RuntimeEnvironment.getApplication()

}
