/*
 * Drives the VIP purchase and renewal screens in Robolectric, checking views and the intents each
 * screen starts rather than any inner state. buyVip logs in a fresh number and waits until both
 * the plan and the user's name have loaded. It then opens the payment sheet, picks Alipay, checks
 * the extras handed to WXPayEntryActivity and launches that screen itself with the captured
 * intent. memberAndPaySuccess uses an account that the backend answers as a member, then checks
 * the renewal labels, the terms link and the pay-success screen. Every step that needs a network
 * answer is guarded by waitUntil, not a fixed idle.
 */
package com.velvitor.gongchengfuwu

import android.app.Activity
import android.view.View
import com.velvitor.gongchengfuwu.activity.PaySuccessActivity
import com.velvitor.gongchengfuwu.activity.VipActivity
import com.velvitor.gongchengfuwu.activity.center.WebviewActivity
import com.velvitor.gongchengfuwu.dialog.PayDialogFragment
import com.velvitor.gongchengfuwu.wxapi.PayEntity
import com.velvitor.gongchengfuwu.wxapi.WXPayEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Buying or renewing VIP (J34) against the backend stand-in, whose payment answers unpaid. */
class VipTest : AppTestBase() {

    /** J34: price and period of the first plan, a non-member's state, the order, Alipay's parameters, the unpaid answer. */
    @Test
    fun buyVip() {
        // For an 11-digit number, substring(7) keeps the last four digits, so 13812345678 is
        // expected to show as 用户5678.
        val phone = newPhone()
        login(phone)
        val a = start(VipActivity::class.java)
        // Both conditions must hold because the plan unit and the user's name are filled from
        // different data; the price and labels below are read only once both are in.
        waitUntil("plan and user") { a.text(R.id.tvUnit) == "/月" && a.text(R.id.tvName) == "用户" + phone.substring(7) }
        assertEquals("30.00", a.text(R.id.tvPrice))
        assertEquals("开通会员", a.text(R.id.btnBuyVip))
        // INVISIBLE rather than GONE, so a non-member's expiry view still keeps its space in the
        // layout.
        assertEquals(View.INVISIBLE, a.v(R.id.tvExpTime).visibility)

        tap(a.v(R.id.btnBuyVip))
        // The sheet is found by its "pay" tag and may have no view yet; the test treats a non-null
        // tag on the Alipay button as the sign that the choices are ready to tap.
        waitUntil("payment choices") {
            (a.supportFragmentManager.findFragmentByTag("pay") as? PayDialogFragment)?.view?.findViewById<View>(R.id.btnAliPay)?.tag != null
        }
        tap((a.supportFragmentManager.findFragmentByTag("pay") as PayDialogFragment).requireView().findViewById(R.id.btnAliPay))
        // Peeking leaves the intent queued, so nextStartedActivity on the next line still returns
        // it.
        waitUntil("pay screen") { shadowOf(a).peekNextStartedActivity() != null }
        val pay = shadowOf(a).nextStartedActivity
        assertEquals(WXPayEntryActivity::class.java.name, pay.component!!.className)
        assertEquals(WXPayEntryActivity.PAY_TYPE_ALI, pay.getIntExtra(WXPayEntryActivity.KEY_EXTRA_TYPE, 0))
        assertEquals("30.00", pay.getStringExtra(WXPayEntryActivity.KEY_EXTRA_AMOUNT))
        // getIntExtra falls back to 0, so -1 here shows the extra was put explicitly.
        assertEquals(-1, pay.getIntExtra(WXPayEntryActivity.KEY_EXTRA_TARGET, 0))
        val entity = pay.getParcelableExtra<PayEntity>(WXPayEntryActivity.KEY_EXTRA_ENTITY)!!
        // The body is passed as the failure message so a mismatch prints it whole; only its ending
        // is fixed.
        assertTrue(entity.body, entity.body.endsWith("total_amount=30.00"))

        // Robolectric only records started intents, so the pay screen is built by hand from the
        // captured one.
        val payScreen = start<WXPayEntryActivity>(pay)
        waitForToast("支付失败")
        assertTrue(payScreen.isFinishing)
        assertNull(shadowOf(payScreen).nextStartedActivity)
        // A new VipActivity confirms that the failed payment left the account a non-member.
        val again = start(VipActivity::class.java)
        waitUntil("user") { again.text(R.id.tvName) == "用户" + phone.substring(7) }
        assertEquals("开通会员", again.text(R.id.btnBuyVip))
    }

    /** J34: a member sees renewal with the expiry and the terms link; the success screen shows the expiry and leads back to VIP. */
    @Test
    fun memberAndPaySuccess() {
        login("13800000002")
        val a = start(VipActivity::class.java)
        waitUntil("member") { a.text(R.id.tvName) == "会员用户" }
        assertEquals("续费会员", a.text(R.id.btnBuyVip))
        assertEquals("会员到期：2099-12-31", a.text(R.id.tvExpTime))
        assertEquals(View.VISIBLE, a.v(R.id.tvExpTime).visibility)
        // 0 would mean the webType extra was missing, so 9 proves the terms link set it.
        tap(a.v(R.id.protocol))
        val terms = shadowOf(a).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, terms.component!!.className)
        assertEquals(9, terms.getIntExtra("webType", 0))

        // Started with no extras, so the expiry it shows must come from what it loads after
        // start-up, hence the wait.
        val done = start(PaySuccessActivity::class.java)
        waitUntil("expiry") { done.text(R.id.tvExpTime) == "恭喜您注册成为VIP会员\n会员到期时间为2099-12-31" }
        tap(done.v(R.id.btn2Vip))
        assertEquals(VipActivity::class.java.name, shadowOf(done).nextStartedActivity.component!!.className)
        // Going back to VIP also finishes the success screen.
        assertTrue(done.isFinishing)
    }

    /**
     * Builds a screen with no intent extras; it sits beside the intent-taking start used for the
     * pay screen, and the parameter type picks which one runs.
     */
    private fun <T : Activity> start(cls: Class<T>): T = Robolectric.buildActivity(cls).setup().get()

}
