/*
 * Robolectric tests that drive the AI tab of the main screen and the AI chat screen the way a user
 * would, using AppTestBase helpers such as login, post, failing, texts, toast and dialog. Answers
 * arrive in pushed chunks, so each step polls with until, which idles 50 ms before every check up
 * to its timeout. The tests cover module filtering and the login gate, streaming answers with
 * copy, share and re-ask, stopping or leaving mid-answer together with the daily free quota, and
 * paging back through older history.
 */
package com.velvitor.gongchengfuwu

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.velvitor.basic.utils.SharedPreferencesUtils
import com.velvitor.gongchengfuwu.activity.AiChatActivity
import com.velvitor.gongchengfuwu.activity.LoginActivity
import com.velvitor.gongchengfuwu.activity.MainActivity
import com.velvitor.gongchengfuwu.activity.VipActivity
import com.velvitor.gongchengfuwu.dialog.AiDialog
import com.velvitor.gongchengfuwu.entity.ai.AiModuleEntity
import com.velvitor.gongchengfuwu.fragment.Index2Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.UUID

/** J17 AI modules (Index2Fragment) and J18 AI chat (AiChatActivity, answers over socket.io from the stand-in). */
class AiTest : AppTestBase() {

    /**
     * This short idle runs between UI steps and before every until check.
     */
    private fun settle() = idleFor(50)

    private fun until(what: String, timeoutMs: Long = 10000, cond: () -> Boolean) =
        waitUntil(what, timeoutMs) { settle(); cond() }

    private fun openAiTab(): Pair<MainActivity, RecyclerView> {
        agreePrivacy()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.requireViewById<View>(R.id.btnAi).performClick()
        val grid = main.requireViewById<RecyclerView>(R.id.aiTypeList)
        // Six module cards in the grid mean the module list has loaded and been laid out.
        until("modules") { grid.childCount == 6 }
        return main to grid
    }

    /** Opens a module's chat as the user does: AI tab, tap the module; the chat connects with the user code. */
    private fun openChat(phone: String, module: String): AiChatActivity {
        login(phone)
        val (main, grid) = openAiTab()
        // The chat connects with the stored user code, so the module tap waits until that code is
        // saved in preferences.
        until("user code") { SharedPreferencesUtils.getStringSharedPreferences("code").isNotEmpty() }
        (0 until grid.childCount).map { grid.getChildAt(it) }.first { module in texts(it) }.performClick()
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(AiChatActivity::class.java, intent).setup().get()
    }

    private fun rows(chat: AiChatActivity): RecyclerView = chat.requireViewById(R.id.chatList)

    /**
     * Scrolling first makes the row bound; findViewHolderForAdapterPosition returns null for a row
     * that isn't laid out, and the !! would then throw.
     */
    private fun row(chat: AiChatActivity, pos: Int): View {
        val list = rows(chat)
        list.scrollToPosition(pos)
        settle()
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun last(chat: AiChatActivity) = row(chat, rows(chat).adapter!!.itemCount - 1)

    private fun sendButton(chat: AiChatActivity) = chat.requireViewById<TextView>(R.id.btnSend)

    private fun ask(chat: AiChatActivity, question: String) {
        chat.requireViewById<EditText>(R.id.etContent).setText(" $question ")
        // The 1 s idle lets the send button's click guard from an earlier tap run out before this
        // click.
        idleFor(1000)
        sendButton(chat).performClick()
    }

    /**
     * Streaming takes longer, hence 20 s: an answer is done when the button reads 发送 again and the
     * last row's function bar is visible.
     */
    private fun waitAnswered(chat: AiChatActivity) =
        until("answer", 20000) { sendButton(chat).text == "发送" && last(chat).requireViewById<View>(R.id.layoutFunction).visibility == View.VISIBLE }

    @Test
    fun modulesOpenChatBehindLoginGate() {
        val (main, grid) = openAiTab()
        val mainList = main.requireViewById<RecyclerView>(R.id.mainTypeList)
        // Four category tabs and, under 全部, six modules; tapping the tab at index 2 narrows the
        // grid to its two writing modules.
        assertEquals(listOf("全部", "工程咨询", "文档写作", "安全管理"), texts(mainList))
        assertEquals(listOf("规范查询", "造价估算", "施工方案写作", "技术交底写作", "安全检查", "隐患排查"), texts(grid))
        mainList.getChildAt(2).performClick()
        settle()
        assertEquals(listOf("施工方案写作", "技术交底写作"), texts(grid))

        // While logged out, a module tap opens the login screen; after login the same tap opens
        // the chat, with the module parceled under key_extra_general_data.
        grid.getChildAt(1).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        login()
        grid.getChildAt(1).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(AiChatActivity::class.java.name, next.component!!.className)
        val module = next.getParcelableExtra<AiModuleEntity>("key_extra_general_data")!!
        assertEquals(22 to "技术交底写作", module.id to module.name)

        // the AI page's view made again while the fragment stays: the modules come once, only "全部" selected
        val page = main.supportFragmentManager.fragments.first { it is Index2Fragment }
        recreateView(page)
        until("modules again") { page.requireView().requireViewById<RecyclerView>(R.id.aiTypeList).childCount == 6 }
        val modules = page.requireView().requireViewById<RecyclerView>(R.id.mainTypeList)
        assertEquals(4, rows(modules))
        assertEquals(listOf(true, false, false, false), (0..3).map { row(modules, it).isSelected })
    }

    @Test
    fun chatStreamsAnswerThenCopiesSharesAndReasks() {
        val phone = newPhone()
        val chat = openChat(phone, "规范查询")
        // The notice dialog is confirmed first, then the test waits for the two opening rows: the
        // greeting and the example prompt.
        val notice = dialog()!!
        assertTrue(texts(notice.window!!.decorView).contains("AI知言的回答由人工智能生成，仅供参考，请您注意甄别。"))
        notice.requireViewById<View>(R.id.btnConfirm).performClick()
        until("history and examples") { rows(chat).adapter!!.itemCount == 2 }
        assertEquals("您好，我是AI知言，您需要了解规范查询哪方面的知识？", row(chat, 0).requireViewById<TextView>(R.id.tvContent).text)
        assertEquals("尝试一个例子：\n混凝土强度等级如何选用？\n钢筋保护层厚度有哪些要求？",
            row(chat, 1).requireViewById<TextView>(R.id.tvExample).text.toString())
        val marquee = "会员可无限次使用AI助手，普通用户每日免费提问5次"
        // Profile and marquee arrive apart from the history, so both are awaited. A non-member
        // sees the marquee, and the name is 用户 plus the phone from its eighth character on, which
        // is the last four digits of an 11-digit number.
        until("marquee and profile") { chat.requireViewById<TextView>(R.id.tvName).text.isNotEmpty() && chat.requireViewById<TextView>(R.id.mtv).text == marquee }
        assertEquals(View.VISIBLE, chat.requireViewById<View>(R.id.marqueeLayout).visibility)
        assertEquals("用户" + phone.substring(7), chat.requireViewById<TextView>(R.id.tvName).text)

        ask(chat, "地下室防水怎么做？")
        // While an answer streams, the send button reads 停止回答, and the question row sits at index
        // 2 after the two opening rows.
        assertEquals("停止回答", sendButton(chat).text)
        assertTrue(texts(row(chat, 2)).contains("地下室防水怎么做？"))
        waitAnswered(chat)
        val answer = last(chat).requireViewById<TextView>(R.id.tvContent).text.toString()
        // Only the head and the tail of the streamed answer are compared.
        assertTrue(answer, answer.startsWith("关于“地下室防水怎么做？”，从规范查询的角度") && answer.endsWith("仅供参考。）"))

        last(chat).requireViewById<View>(R.id.ivCopy).performClick()
        assertEquals("已复制到剪贴板", toast())
        val clip = (chat.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(answer, clip.getItemAt(0).text.toString())

        last(chat).requireViewById<View>(R.id.ivShare).performClick()
        settle()
        // Sharing goes through a chooser that wraps an image SEND intent, and the screen's
        // tvAnswer holds the same text as the answer.
        val share = shadowOf(chat).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val send = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/*" to Intent.ACTION_SEND, send.type to send.action)
        assertEquals(answer, chat.requireViewById<TextView>(R.id.tvAnswer).text.toString())

        // Re-asking adds one row, and its answer must match the first answer word for word.
        val count = rows(chat).adapter!!.itemCount
        last(chat).requireViewById<View>(R.id.tvReAnswer).performClick()
        until("re-asked") { rows(chat).adapter!!.itemCount == count + 1 }
        waitAnswered(chat)
        assertEquals(answer, last(chat).requireViewById<TextView>(R.id.tvContent).text.toString())

        // a send that fails ends its empty answer and says why
        ShadowToast.reset()
        // ShadowToast was reset just before, so the toast checked afterwards can only come from
        // this failed send.
        failing { ask(chat, "断网时怎么办？"); until("send failed") { sendButton(chat).text == "发送" } }
        assertEquals("未找到答案", answerText(chat).text)
        assertTrue(!toast().isNullOrEmpty())
    }

    private fun answerText(chat: AiChatActivity) = last(chat).requireViewById<TextView>(R.id.tvContent)

    /** Waits for the first pushed chunk (so the stand-in has counted the question) and the send button's 1 s guard. */
    private fun firstChunk(chat: AiChatActivity) {
        // 未找到答案 is what an answer row with no content shows, so a visible row with any other text
        // means at least one chunk has arrived.
        until("first chunk") { answerText(chat).visibility == View.VISIBLE && answerText(chat).text != "未找到答案" }
        idleFor(1000)
    }

    private fun exampleLink(chat: AiChatActivity): () -> Unit {
        val example = last(chat).requireViewById<TextView>(R.id.tvExample)
        // The example row's first ClickableSpan is captured now, so it can be clicked later after
        // more rows have been added.
        val span = (example.text as Spanned).getSpans(0, example.text.length, ClickableSpan::class.java)[0]
        return { span.onClick(example) }
    }

    @Test
    fun stopOrBackEndsAnswerAndQuotaLeadsToVip() {
        val phone = newPhone()
        var chat = openChat(phone, "安全检查")
        dialog()!!.requireViewById<View>(R.id.btnConfirm).performClick()
        until("examples") { rows(chat).adapter!!.itemCount == 2 }
        var example = exampleLink(chat)
        // A question of only spaces is not sent, so the row count stays at 2.
        ask(chat, "  ")
        assertEquals(2, rows(chat).adapter!!.itemCount)
        ask(chat, "脚手架检查什么？")
        firstChunk(chat)
        // An example tap during an answer is refused with the 正在回答... toast, and the next
        // send-button click stops the answer.
        example()
        assertEquals("正在回答...", toast())
        sendButton(chat).performClick()
        assertEquals("发送", sendButton(chat).text)
        // These three, plus the first question and the IME send below, make five questions today,
        // which is the marquee's daily free limit of 5, so the sixth question later is refused.
        repeat(3) {
            ask(chat, "检查问题$it")
            firstChunk(chat)
            sendButton(chat).performClick()
        }
        // IME_ACTION_SEND on the input field sends just as the button does.
        chat.requireViewById<EditText>(R.id.etContent).apply { setText("最后一个问题") }.onEditorAction(EditorInfo.IME_ACTION_SEND)
        firstChunk(chat)
        chat.onBackPressed()
        assertTrue(chat.isFinishing)

        // the stand-in kept only what it had pushed before the stop and the back
        chat = openChat(phone, "安全检查")
        // On reopening, the history is the greeting, five question-and-answer pairs and the
        // example row at the end, so the first and last answers are at rows 2 and 10.
        until("history") { rows(chat).adapter!!.itemCount == 12 }
        for ((pos, question) in listOf(2 to "脚手架检查什么？", 10 to "最后一个问题")) {
            val reply = row(chat, pos).requireViewById<TextView>(R.id.tvContent).text.toString()
            val head = "关于“$question”"
            // A stopped answer may be cut inside its opening phrase, so a prefix in either
            // direction passes, but it must lack the closing disclaimer.
            assertTrue(reply, reply.isNotEmpty() && (reply.startsWith(head) || head.startsWith(reply)) && !reply.endsWith("仅供参考。）"))
        }

        assertEquals(1, ShadowDialog.getShownDialogs().count { it is AiDialog }) // the AI notice shows once a day
        example = exampleLink(chat)
        ask(chat, "第六个问题")
        val limit = "今日免费提问次数已用完，开通会员可无限次使用"
        // The sixth question is refused: the answer row shows the limit text and a dialog offers
        // membership.
        until("quota dialog") { dialog()!!.isShowing && limit in texts(dialog()!!.window!!.decorView) }
        assertEquals(limit, answerText(chat).text)
        assertEquals("发送", sendButton(chat).text)
        dialog()!!.requireViewById<View>(R.id.btnConfirm).performClick()
        assertEquals(VipActivity::class.java.name, shadowOf(chat).nextStartedActivity.component!!.className)
        assertFalse(dialog()!!.isShowing)
        // Confirming closed the dialog and opened the VIP screen; with the quota used up, an
        // example tap shows the dialog again.
        example()
        assertTrue(dialog()!!.isShowing)
    }

    @Test
    fun historyLoadsOlderPagesAndVipHasNoMarquee() {
        val token = login("13800000002")
        // Eleven questions, each followed by its cl-io request, are created through the chat
        // endpoints before the screen opens, so the history needs more than one page.
        repeat(11) {
            val id = UUID.randomUUID().toString()
            post("/app/chat/v2/send-msg-io", """{"content":"历史问题${it + 1}","msgId":"$id","moduleId":"32"}""", token)
            post("/app/chat/v2/cl-io", """{"content":"","msgId":"$id"}""", token)
        }
        val chat = openChat("13800000002", "隐患排查")
        // 21 rows are the ten newest pairs plus the example row, which is why the oldest question
        // shown is 历史问题2.
        until("first page") { rows(chat).adapter!!.itemCount == 21 }
        assertEquals("历史问题2", row(chat, 0).requireViewById<TextView>(R.id.tvContent).text)
        // This account is a member: its name reads 会员用户 and no marquee appears.
        until("profile") { chat.requireViewById<TextView>(R.id.tvName).text == "会员用户" }
        assertEquals(View.GONE, chat.requireViewById<View>(R.id.marqueeLayout).visibility)

        val refresh = chat.requireViewById<SmartRefreshLayout>(R.id.refreshLayout)
        ShadowToast.reset()
        // The failed load-more only shows a toast, and the 1 s idle lets the refresh layout finish
        // before the retry.
        failing { refresh.autoLoadMore(); idleFor(2500); until("older page failed") { toast() != null } }
        idleFor(1000)
        refresh.autoLoadMore()
        idleFor(2500)
        // The retry adds three rows at the top: the greeting, the oldest question and its answer.
        until("older page") { rows(chat).adapter!!.itemCount == 24 }
        assertEquals("您好，我是AI知言，您需要了解隐患排查哪方面的知识？", row(chat, 0).requireViewById<TextView>(R.id.tvContent).text)
        assertEquals("历史问题1", row(chat, 1).requireViewById<TextView>(R.id.tvContent).text)
    }
}
