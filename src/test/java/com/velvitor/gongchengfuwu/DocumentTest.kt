/*
 * Drives the document detail screen under Robolectric against the test server and checks what each
 * button does, first for a guest and then after login. Each test opens the screen through open,
 * which passes the document id as a string extra and waits until the buy label is filled, because
 * that label is empty until the detail arrives. tap idles before clicking. next and shown then
 * read the started intent or the dialog fragment's view. Login state carries across screens within
 * one test, so a guest screen is opened before login() and a fresh screen after it. Several flows
 * continue into the next activity by building it from the captured intent.
 */
package com.velvitor.gongchengfuwu

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.velvitor.gongchengfuwu.activity.AiChatActivity
import com.velvitor.gongchengfuwu.activity.DocumentDetailActivity
import com.velvitor.gongchengfuwu.activity.DownloadActivity
import com.velvitor.gongchengfuwu.activity.LoginActivity
import com.velvitor.gongchengfuwu.entity.doc.DocumentDetailEntity
import com.velvitor.gongchengfuwu.wxapi.WXEntryActivity
import com.velvitor.gongchengfuwu.wxapi.WXPayEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/**
 * Looks up a child view with the caller choosing its type; the !! fails the test at the lookup
 * itself when the id is absent from the layout.
 */
private fun <T : View> View.view(id: Int): T = findViewById<T>(id)!!

/** J9–J14, J16: the document detail screen and what its buttons lead to. */
class DocumentTest : AppTestBase() {

    private fun open(docId: Int): DocumentDetailActivity {
        // The id goes in as text, so open(8) puts "8" under the general id key.
        val intent = Intent(RuntimeEnvironment.getApplication(), DocumentDetailActivity::class.java)
            .putExtra("key_extra_general_id", "$docId")
        val act = Robolectric.buildActivity(DocumentDetailActivity::class.java, intent).setup().get()
        // setup() returns before the network answer, so an empty buy label means the detail is not
        // bound yet; every check of header, price or collect state depends on this wait.
        waitUntil("detail of $docId") { act.view<TextView>(R.id.btnBuy).text.isNotEmpty() }
        return act
    }

    private fun tap(act: Activity, id: Int) {
        // The idle lets pending work settle before the click, such as a detail just bound or a
        // dialog just dismissed, so the click acts on the screen's current state.
        idleFor(1000)
        act.view<View>(id).performClick()
    }

    /**
     * Removes the oldest started activity from the shadow's queue, so each call consumes one
     * intent; peekNextStartedActivity is used where the intent must stay queued.
     */
    private fun next(act: Activity): Intent = shadowOf(act).nextStartedActivity

    private fun shown(act: DocumentDetailActivity, tag: String): View {
        // The dialog fragment is added asynchronously, so the wait is on its view and not just the
        // tag; requireView below then has a view to return.
        waitUntil("dialog $tag") { act.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return (act.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    /** J9: header, price label, collect state and the paged pdf preview behind "show more". */
    @Test
    fun detailShowsHeaderAndPagesPreview() {
        val act = open(8)
        val images = act.view<RecyclerView>(R.id.imageList)
        // page images have no height under Robolectric, so the list sits at its end and loads page after page
        waitUntil("all twelve pages") { images.adapter!!.itemCount == 13 }
        // Child 0 is the header row: title, category, format and page count, compared in that
        // order.
        assertEquals(listOf("城市道路沥青路面施工方案", "道路工程", "文件格式：pdf", "文件页数：12"), texts(images.getChildAt(0)))
        assertEquals("￥39.00 购买", act.view<TextView>(R.id.btnBuy).text.toString())
        // Unselected means this guest has not collected document 8.
        assertFalse(act.view<View>(R.id.btnIndex0).isSelected)
        assertEquals(View.VISIBLE, act.view<View>(R.id.controlView).visibility)
        // The first tap on show more hides the control strip; the second, with every page loaded,
        // must not add anything, so the count stays at 13.
        tap(act, R.id.btnShowMore)
        assertEquals(View.GONE, act.view<View>(R.id.controlView).visibility)
        tap(act, R.id.btnShowMore)
        idleFor(1000)
        assertEquals("no page past the total", 13, images.adapter!!.itemCount)

        // a picture document shows its one image at once; the owner and the free document label
        val png = open(3)
        // Two items: the header and the single image of document 3; the control strip is hidden at
        // once because there is nothing more to load.
        assertEquals(2, png.view<RecyclerView>(R.id.imageList).adapter!!.itemCount)
        assertEquals(View.GONE, png.view<View>(R.id.controlView).visibility)
        login("13800000001")
        // After this login, document 2 reads as bought and document 1 as a free download, in place
        // of the price shown for 8.
        assertEquals("已购买", open(2).view<TextView>(R.id.btnBuy).text.toString())
        assertEquals("免费下载", open(1).view<TextView>(R.id.btnBuy).text.toString())
    }

    /** J9/J10: a failed detail, page or collect closes the dialog and shows why; buttons wait for a detail; one page asked at a time. */
    @Test
    fun failuresCloseDialogAndPagesOneAtATime() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DocumentDetailActivity::class.java).putExtra("key_extra_general_id", "8")
        // Setup runs inside failing(500), so the detail request is refused and the busy toast
        // appears before the controller is returned.
        val screen = failing(500) { Robolectric.buildActivity(DocumentDetailActivity::class.java, intent).setup().also { waitForToast("服务繁忙") } }
        val act = screen.get()
        // The progress dialog must not stay up after the failure; no dialog at all also passes.
        assertTrue(dialog()?.isShowing != true)
        // Pause and resume ask for the detail again; that retry fails too, and the dialog must
        // still close.
        failing { screen.pause().resume(); waitUntil("detail failed") { dialog()?.isShowing != true } }
        // With no detail loaded, introduction and share do nothing: no dialog fragment is added
        // and no activity is started.
        tap(act, R.id.btnIndex3)
        tap(act, R.id.btnIndex1)
        assertEquals(null, act.supportFragmentManager.findFragmentByTag("Introduction"))
        assertEquals(null, shadowOf(act).peekNextStartedActivity())
        login()
        failing { tap(act, R.id.btnIndex0); waitUntil("collect failed") { dialog()?.isShowing != true } }

        // the user scrolls at the bottom twice as page 1 arrives: page 2 is asked once
        val next = Robolectric.buildActivity(DocumentDetailActivity::class.java, intent).create()
        val doc = next.get()
        val list = doc.view<RecyclerView>(R.id.imageList)
        @Suppress("UNCHECKED_CAST")
        val scrolls = RecyclerView::class.java.getDeclaredField("mScrollListeners").apply { isAccessible = true }.get(list) as List<RecyclerView.OnScrollListener>
        doc.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // When page 1's ten images land, the listeners fire twice in a row, like two scrolls
            // at the bottom; a screen that asked once per scroll would request page 2 twice.
            override fun onChanged() { if (doc.images.size == 10) repeat(2) { scrolls.forEach { it.onScrolled(list, 0, 0) } } }
        })
        next.start().postCreate(null).resume().visible()
        waitUntil("all twelve pages") { doc.images.size == 12 }
        idleFor(1000)
        // page is 2 with all twelve images in, so the double scroll did not push it further.
        assertEquals(2, doc.page)
        tap(doc, R.id.btnShowMore)
        // The old toast is cleared so the wait below sees only the new page error.
        ShadowToast.reset()
        failing { tap(doc, R.id.btnShowMore); waitUntil("page error shown") { toast() != null } }
        // After the failure page is unchanged, so the next load-more asks for the same page
        // instead of skipping it.
        assertEquals("the failed page is asked again", 2, doc.page)
    }

    /** J10: collecting needs a login; then it toggles on the server both ways. */
    @Test
    fun collectAndUncollect() {
        val guest = open(5)
        tap(guest, R.id.btnIndex0)
        // A guest's collect tap goes to login instead of the server.
        assertEquals(LoginActivity::class.java.name, next(guest).component!!.className)
        login()
        val act = open(5)
        tap(act, R.id.btnIndex0)
        waitForToast("收藏成功")
        assertEquals("已收藏", act.view<TextView>(R.id.tvIndex0).text.toString())
        // A newly opened screen loads its state from the server, so a selected button shows the
        // collect was stored and not only drawn.
        assertTrue("stored on the server", open(5).view<View>(R.id.btnIndex0).isSelected)
        tap(act, R.id.btnIndex0)
        waitForToast("取消收藏成功")
        assertEquals("收藏", act.view<TextView>(R.id.tvIndex0).text.toString())
        assertFalse(open(5).view<View>(R.id.btnIndex0).isSelected)
    }

    /** J11: the share sheet gets the document; without WeChat installed the send ends the screen. */
    @Test
    fun shareToWechat() {
        val act = open(8)
        tap(act, R.id.btnIndex1)
        val intent = next(act)
        assertEquals(WXEntryActivity::class.java.name, intent.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals("8", intent.getParcelableExtra<DocumentDetailEntity>("key_extra_general_data")!!.id)
        val share = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
        share.view<View>(R.id.btn2Wechat).performClick()
        waitUntil("share screen closes") { share.isFinishing }
        // The log line comes from the WeChat SDK when it cannot open the app; the share screen
        // finishes in that case.
        assertTrue("the SDK finds no WeChat", ShadowLog.getLogs().any { it.msg == "open wx app failed, not installed or signature check failed" })
    }

    /** J12: login gate, empty content refused, then the complaint is sent and the dialog closes. */
    @Test
    fun complain() {
        val guest = open(8)
        tap(guest, R.id.btnIndex2)
        val login = next(guest)
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // Unlike the other login gates, the complaint gate also sets the general type flag to
        // true.
        assertTrue(login.getBooleanExtra("key_extra_general_type", false))
        login()
        val act = open(8)
        tap(act, R.id.btnIndex2)
        val dialog = shown(act, "Complaint")
        dialog.view<View>(R.id.btnSubmit).performClick()
        // The empty content is refused locally, so the toast is there at once without a wait.
        assertEquals("请输入投诉内容!", toast())
        dialog.view<EditText>(R.id.etContent).setText("预览页与标题不符")
        dialog.view<View>(R.id.btnSubmit).performClick()
        waitForToast("投诉成功!")
        // The idle lets the dismissal commit before the fragment is looked up.
        idle()
        assertTrue(act.supportFragmentManager.findFragmentByTag("Complaint") == null)
    }

    /** J13: the introduction dialog shows the loaded title and description. */
    @Test
    fun introduction() {
        val act = open(8)
        tap(act, R.id.btnIndex3)
        val dialog = shown(act, "Introduction")
        assertEquals("城市道路沥青路面施工方案", dialog.view<TextView>(R.id.tvTitle).text.toString())
        assertEquals("《城市道路沥青路面施工方案》共12页，供道路工程编制参考。",
            dialog.view<TextView>(R.id.tvContent).text.toString())
    }

    /** J14: a paid document is ordered and paid by Alipay; the stand-in leaves it unpaid, so nothing unlocks. */
    @Test
    fun buyPaidDocument() {
        val guest = open(8)
        tap(guest, R.id.btnBuy)
        assertEquals(LoginActivity::class.java.name, next(guest).component!!.className)
        login()
        val act = open(8)
        tap(act, R.id.btnBuy)
        val pay = shown(act, "pay")
        val ali = pay.view<View>(R.id.btnAliPay)
        // The payment methods come from the server; the Alipay button is ready once it is visible
        // and carries a tag.
        waitUntil("payment methods") { ali.visibility == View.VISIBLE && ali.tag != null }
        assertEquals(View.VISIBLE, pay.view<View>(R.id.btnWechatPay).visibility)
        ali.performClick()
        waitUntil("payment screen") { shadowOf(act).peekNextStartedActivity() != null }
        assertEquals(WXPayEntryActivity::class.java.name, next(act).component!!.className)
        // The same launch is read as a for-result start to check the request code and the extras:
        // type 1 and target 8, the document id.
        val started = shadowOf(act).nextStartedActivityForResult
        assertEquals(WXPayEntryActivity.ACTIVITY_REQUEST_CODE, started.requestCode)
        assertEquals(1, started.intent.getIntExtra(WXPayEntryActivity.KEY_EXTRA_TYPE, 0))
        assertEquals(8, started.intent.getIntExtra(WXPayEntryActivity.KEY_EXTRA_TARGET, 0))
        val payment = Robolectric.buildActivity(WXPayEntryActivity::class.java, started.intent).setup().get()
        // The payment screen reports failure, finishes without starting anything, and a reopened
        // document 8 still shows its price.
        waitForToast("支付失败")
        assertTrue(payment.isFinishing)
        assertEquals(null, shadowOf(payment).peekNextStartedActivity())
        assertEquals("￥39.00 购买", open(8).view<TextView>(R.id.btnBuy).text.toString())

        // a free document goes straight to the download screen
        val free = open(1)
        tap(free, R.id.btnBuy)
        // A free document skips payment and opens the download screen directly.
        assertEquals(DownloadActivity::class.java.name, next(free).component!!.className)
    }

    /** J16: asking the AI opens the chat in document mode with the greeting and the title as suggestion. */
    @Test
    fun askAiAboutDocument() {
        val guest = open(8)
        tap(guest, R.id.btn2Msg)
        assertEquals(LoginActivity::class.java.name, next(guest).component!!.className)
        login()
        val act = open(8)
        tap(act, R.id.btn2Msg)
        val intent = next(act)
        assertEquals(AiChatActivity::class.java.name, intent.component!!.className)
        val chat = Robolectric.buildActivity(AiChatActivity::class.java, intent).setup().get()
        val list = chat.view<RecyclerView>(R.id.chatList)
        // Two rows: the greeting and the recommendation built from the document's title.
        waitUntil("chat rows") { list.childCount == 2 }
        val shown = texts(list)
        assertTrue(shown.toString(), "您好，我是AI知言，很高兴为您服务！" in shown)
        assertTrue(shown.toString(), "为您推荐：\n城市道路沥青路面施工方案" in shown)
        chat.finish()
    }
}
