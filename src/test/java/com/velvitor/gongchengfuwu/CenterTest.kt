/*
 * Drives the app's user-centre screens under Robolectric against the HTTP server that AppTestBase
 * starts. Each test logs in through the server's SMS-code flow, builds an activity, and polls the
 * main looper until its RecyclerView holds the rows the server returns. It then checks row texts,
 * taps, confirm dialogs and the next started activity. Server data is seeded or read with direct
 * OkHttp calls that carry the user-token header, outside the app's own client. Paging and failure
 * checks share pagedToEnd and failedPage, which run the app's requests through failing() so a
 * load-more or refresh meets an unreachable or refusing endpoint.
 */
package com.velvitor.gongchengfuwu

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.velvitor.gongchengfuwu.activity.Apply4OccupancyActivity
import com.velvitor.gongchengfuwu.activity.DocumentDetailActivity
import com.velvitor.gongchengfuwu.activity.DownloadActivity
import com.velvitor.gongchengfuwu.activity.ReleaseRequirementsActivity
import com.velvitor.gongchengfuwu.activity.center.DownloadHistoryActivity
import com.velvitor.gongchengfuwu.activity.center.FeedbackActivity
import com.velvitor.gongchengfuwu.activity.center.MessageActivity
import com.velvitor.gongchengfuwu.activity.center.MyCollectActivity
import com.velvitor.gongchengfuwu.activity.center.MyCompanyActivity
import com.velvitor.gongchengfuwu.activity.center.MyDemandActivity
import com.velvitor.gongchengfuwu.activity.center.PurchaseHistoryActivity
import com.velvitor.gongchengfuwu.fragment.center.MessageFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The "Me" area's lists and forms (J25–J30, J33) against the backend stand-in. */
class CenterTest : AppTestBase() {

    /** J25: a rejected enterprise shows its reason and resubmits into the prefilled form; no enterprise shows the empty view. */
    @Test
    fun myEnterprises() {
        // This number is logged in by name because the assertions below expect the rejected
        // enterprise, demands and paid order the server holds for it. Numbers from newPhone()
        // start above 13900000000, and the later parts of these tests use them to get a user with
        // no records.
        login("13800000001")
        val a = start(MyCompanyActivity::class.java)
        val list = a.findViewById<RecyclerView>(R.id.companyList)!!
        // Answers arrive on the main looper, so the adapter count is polled rather than read right
        // after setup.
        waitUntil("my enterprises") { rows(list) == 1 }
        // shown() gives visible TextViews in layout order, so the exact list also checks which
        // parts of the row the rejected state reveals.
        assertEquals(listOf("工程用户建筑工作室", "小型建筑设计", "北京市/北京市", "审核失败", "失败原因：营业执照不清晰，请重新上传", "重新提交"),
            shown(row(list, 0)))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.tvTips)!!.visibility)
        tap(row(list, 0).findViewById<View>(R.id.btnReSubmit))
        // next() consumes the intent the tap queued, which carries enterprise id 12. Starting it
        // shows the form filling itself from the server.
        val form = start<Apply4OccupancyActivity>(next(a, Apply4OccupancyActivity::class.java, "12"))
        waitUntil("prefilled form") { form.findViewById<EditText>(R.id.etName)!!.text.toString() == "工程用户建筑工作室" }
        val refresh = a.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
        // The list is refreshed, not paged, while the network fails; more = false makes failedPage
        // call autoRefresh.
        failedPage(refresh, more = false)
        // childCount is the number of row views attached to the RecyclerView, so 0 means the
        // failed refresh left nothing on screen.
        assertEquals("rows of the cleared list", 0, list.childCount)
        // The same refresh, now with every answer carrying code 1, the refused case.
        failedPage(refresh, 1, more = false)

        // A new user, so the enterprise list comes back empty.
        login()
        val none = start(MyCompanyActivity::class.java)
        waitUntil("empty view") { none.findViewById<View>(R.id.emptyView)!!.visibility == View.VISIBLE }
        // The tips line is visible with a rejected enterprise above and hidden when there is none.
        assertEquals(View.GONE, none.findViewById<View>(R.id.tvTips)!!.visibility)
    }

    /** J26: states with the rejection reason, edit opens the form with the id, its RESULT_OK reloads the list in place. */
    @Test
    fun myDemandsStatesAndEdit() {
        // The token is kept for the direct PUT below.
        val token = login("13800000001")
        val a = start(MyDemandActivity::class.java)
        val list = a.findViewById<RecyclerView>(R.id.demandList)!!
        waitUntil("my demands") { rows(list) == 2 }
        assertEquals(listOf("仓库屋面防水维修", "审核未通过", "北京市/北京市", "建筑施工", "2024-05-07 10:00:00", "删除",
            "失败原因：联系电话无法接通", "重新编辑"), shown(row(list, 0)))
        // The pending demand shows no reason line and no re-edit button, so its list ends at the
        // delete text.
        assertEquals(listOf("求购给水管材", "待审核", "北京市/北京市", "材料供应", "2024-05-06 11:00:00", "删除"), shown(row(list, 1)))
        tap(row(list, 0).findViewById<View>(R.id.btnReSubmit))
        // The edit screen is never run. The change it would make is written to the server by the
        // PUT below, and RESULT_OK is then handed back to the list.
        val edit = next(a, ReleaseRequirementsActivity::class.java, "7")
        call("PUT", "/app/user/co/demand", """{"id":"7","title":"仓库屋面防水维修（改）","coTypeId":"1","area":"北京市/北京市",
            "address":"123号","content":"约800平方米。","person":"工程用户","phone":"13800000001"}""", token)
        // receiveResult delivers the result to the list activity as if the edit screen had
        // finished.
        shadowOf(a).receiveResult(edit, Activity.RESULT_OK, Intent())
        // Both the count and the new title are awaited, because a reload that has not answered yet
        // still shows two rows.
        waitUntil("reloaded") { rows(list) == 2 && shown(row(list, 0)).take(2) == listOf("仓库屋面防水维修（改）", "待审核") }
        // A second later the count must still be 2: a reload that appended instead of replacing
        // would show 4.
        idleFor(1000)
        assertEquals(2, rows(list))
        failedPage(a.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!, more = false)
        assertEquals("rows of the cleared list", 0, list.childCount)
    }

    /** J26: paging to the end, delete after the confirm, a refused delete (already gone) keeps the row and shows the message. */
    @Test
    fun myDemandsPagingAndDelete() {
        val token = login()
        // Eleven demands are one more than the ten-row first page, so exactly one row is left for
        // page 2.
        for (i in 1..11) post("/app/user/co/demand", """{"title":"需求$i","coTypeId":"5","area":"北京市/北京市","address":"",
            "content":"内容$i","person":"测试","phone":"13700000000","id":""}""", token)
        val a = start(MyDemandActivity::class.java)
        val list = a.findViewById<RecyclerView>(R.id.demandList)!!
        val refresh = a.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
        pagedToEnd(list, refresh)
        idleFor(1000)
        // autoLoadMore reports whether it started a load, so false after page 2 means the list is
        // marked as having no more pages.
        assertFalse("no more pages", refresh.autoLoadMore(0))

        // The first title is recorded so the removal can be checked by content as well as by
        // count.
        val first = shown(row(list, 0)).first()
        tap(row(list, 0).findViewById<View>(R.id.btnDelete))
        assertEquals("确定需要删除本条需求吗？", dialogText(R.id.dialogContent))
        // The confirm button is clicked directly rather than through tap(); the waitUntil below
        // runs the looper.
        dialog()!!.findViewById<View>(R.id.btnConfirm)!!.performClick()
        // Deleting one of 11 loaded rows leaves 10.
        waitUntil("row removed") { rows(list) == 10 }
        assertFalse(shown(row(list, 0)).first() == first)
        // All of the user's demands are deleted on the server behind the list, so the next delete
        // from the list targets a record that no longer exists.
        demandIds(token).forEach { post("/app/user/co/demand/delete/$it", "", token) }
        tap(row(list, 0).findViewById<View>(R.id.btnDelete))
        dialog()!!.findViewById<View>(R.id.btnConfirm)!!.performClick()
        waitForToast("记录不存在")
        // The refused delete leaves the list at 10 rows.
        assertEquals(10, rows(list))
        val again = start(MyDemandActivity::class.java)
        // A fresh screen confirms the server now has no demands for this user.
        waitUntil("server list empty") { again.findViewById<View>(R.id.emptyView)!!.visibility == View.VISIBLE }
    }

    /** J27: collected documents with price labels, a tap opens the document, delete after the confirm also on the server. */
    @Test
    fun myCollections() {
        val token = login()
        // The request body is just the document id. Document 2 is collected before document 1, and
        // the list below shows document 1 first.
        post("/app/user/user/collect", "2", token)
        post("/app/user/user/collect", "1", token)
        val a = start(MyCollectActivity::class.java)
        val list = a.findViewById<RecyclerView>(R.id.collectList)!!
        waitUntil("collections") { rows(list) == 2 }
        assertEquals(listOf("高层住宅土建施工方案", "土建施工方案", "免费", "取消收藏"), shown(row(list, 0)))
        assertEquals(listOf("深基坑支护施工方案", "土建施工方案", "￥ 19.90", "取消收藏"), shown(row(list, 1)))
        // Row 1 is document 2, which is the id the detail intent must carry.
        tap(row(list, 1))
        next(a, DocumentDetailActivity::class.java, "2")
        tap(row(list, 0).findViewById<View>(R.id.btnDelete))
        assertEquals("确定需要删除本条收藏吗？", dialogText(R.id.dialogContent))
        dialog()!!.findViewById<View>(R.id.btnConfirm)!!.performClick()
        waitUntil("row removed") { rows(list) == 1 }
        val again = start(MyCollectActivity::class.java)
        val left = again.findViewById<RecyclerView>(R.id.collectList)!!
        // A new screen shows one row, proving the delete reached the server and did not only
        // change the local list.
        waitUntil("server list") { rows(left) == 1 }
        assertEquals("深基坑支护施工方案", shown(row(left, 0)).first())
    }

    /** J27: a failed load-more (network error, refused answer) leaves the next one its page; a failed refresh clears the rows. */
    @Test
    fun myCollectionsFailedPages() {
        val token = login()
        // Documents 1 to 11 are collected, giving a first page of ten and one row for page 2.
        for (id in 1..11) post("/app/user/user/collect", "$id", token)
        val a = start(MyCollectActivity::class.java)
        val list = a.findViewById<RecyclerView>(R.id.collectList)!!
        val refresh = a.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
        pagedToEnd(list, refresh)
        failedPage(refresh, more = false)
        assertEquals("rows of the cleared list", 0, list.childCount)
    }

    /** J28: the paid order with its pay logo; a tap opens the document and "download" the download screen; none: empty view. */
    @Test
    fun purchaseHistory() {
        login("13800000001")
        val a = start(PurchaseHistoryActivity::class.java)
        val list = a.findViewById<RecyclerView>(R.id.buyList)!!
        waitUntil("purchases") { rows(list) == 1 }
        assertEquals(listOf("订单编号：T202404010001", "深基坑支护施工方案", "格式：pdf", "分类：土建施工方案",
            "支付时间：2024-04-01 10:20:00", "￥", "19.90", "下载"), shown(row(list, 0)))
        val logo = row(list, 0).findViewById<ImageView>(R.id.payLogo)!!
        // createdFromResId tells which mipmap resource the logo's drawable was loaded from, here
        // the one for this order's pay method.
        assertEquals(R.mipmap.ic_pay_ali, shadowOf(logo.drawable).createdFromResId)
        tap(row(list, 0))
        next(a, DocumentDetailActivity::class.java, "2")
        tap(row(list, 0).findViewById<View>(R.id.btnDown))
        // The download button and the row tap both send document id 2, each to a different screen.
        next(a, DownloadActivity::class.java, "2")
        failedPage(a.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!, more = false)
        assertEquals("rows of the cleared list", 0, list.childCount)

        login()
        val none = start(PurchaseHistoryActivity::class.java)
        // A new user has no orders, so the empty view appears.
        waitUntil("empty view") { none.findViewById<View>(R.id.emptyView)!!.visibility == View.VISIBLE }
    }

    /** J29: a downloaded free document; a tap opens it and "download" downloads it again. */
    @Test
    fun downloadHistory() {
        // The check call for document 1, made with a new user's token, is what puts that document
        // in the download history.
        post("/app/user/doc/check", "1", login())
        val a = start(DownloadHistoryActivity::class.java)
        val list = a.findViewById<RecyclerView>(R.id.downloadList)!!
        waitUntil("downloads") { rows(list) == 1 }
        val texts = shown(row(list, 0))
        assertEquals(listOf("高层住宅土建施工方案", "格式：pdf", "分类：土建施工方案"), texts.take(3))
        // The download time is set when the check is made, so only its shape is matched.
        assertTrue(texts[3], texts[3].matches(Regex("下载时间：\\d{4}-\\d{2}-\\d{2} .+")))
        assertEquals(listOf("免费下载", "下载"), texts.drop(4))
        tap(row(list, 0))
        next(a, DocumentDetailActivity::class.java, "1")
        tap(row(list, 0).findViewById<View>(R.id.btnDown))
        next(a, DownloadActivity::class.java, "1")
        failedPage(a.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!, more = false)
        assertEquals("rows of the cleared list", 0, list.childCount)
    }

    /** J30: both kinds of message, unread dots, reading one clears its dot here and on the server. */
    @Test
    fun messages() {
        login()
        val a = start(MessageActivity::class.java)
        // Message type 1 is the system page and type 2 the offers page; each is its own
        // MessageFragment.
        val system = messageList(a, "1")
        waitUntil("system messages") { rows(system) == 2 }
        assertEquals(listOf("系统维护通知", "2024-05-10 08:00:00", "本周六凌晨2点至4点进行系统维护。"), shown(row(system, 0)))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), (0..1).map { unread(system, it) })
        tap(row(system, 0))
        // Opening a message hides its unread dot while the second one keeps its dot.
        waitUntil("read mark") { unread(system, 0) == View.GONE }
        assertEquals(View.VISIBLE, unread(system, 1))

        // btn1 switches the pager to page index 1, the offers page.
        tap(a.findViewById<View>(R.id.btn1))
        assertEquals(1, a.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)!!.currentItem)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.point1)!!.visibility)
        val offers = messageList(a, "2")
        waitUntil("offer messages") { rows(offers) == 1 }
        assertEquals("会员限时优惠", shown(row(offers, 0)).first())

        // A new screen reloads from the server: the first message stays read, so the read mark was
        // stored there.
        val again = messageList(start(MessageActivity::class.java), "1")
        waitUntil("reloaded") { rows(again) == 2 }
        assertEquals(listOf(View.GONE, View.VISIBLE), (0..1).map { unread(again, it) })
    }

    /** J33: both checks with their messages, then the feedback is sent and the screen closes. */
    @Test
    fun feedback() {
        login()
        val a = start(FeedbackActivity::class.java)
        val submit = a.findViewById<View>(R.id.btnSubmit)!!
        tap(submit)
        assertEquals("请输入电话或邮箱!", toast())
        // The contact field takes an email address, which passes the first check.
        a.findViewById<EditText>(R.id.etPhone)!!.setText("feedback@example.com")
        tap(submit)
        assertEquals("请输入意见或建议内容!", toast())
        a.findViewById<EditText>(R.id.etContent)!!.setText("希望增加更多施工方案")
        // With no code, failing() points the app at a port with nothing listening, so submitting
        // fails with a network error.
        failing { tap(submit); waitForToast("提交失败!") }
        // After the failure the progress dialog is closed and the screen stays open for another
        // try.
        assertFalse(dialog()!!.isShowing)
        assertFalse(a.isFinishing)
        // failing() has restored the server's base URL, so the same submit now succeeds.
        tap(submit)
        waitForToast("提交成功!")
        assertTrue(a.isFinishing)
    }

    /** Page 1 of 11 rows, two failed load-mores (network error, refused answer) that leave page 2 to the next one, then page 2. */
    private fun pagedToEnd(list: RecyclerView, refresh: SmartRefreshLayout) {
        waitUntil("page 1") { rows(list) == 10 }
        // The first failed load-more uses a network error, the second a refused answer with code
        // 1.
        failedPage(refresh)
        failedPage(refresh, 1)
        // True here means that, after both failures, the layout still offers a load-more for page
        // 2.
        assertTrue(refresh.autoLoadMore(0))
        waitUntil("page 2") { rows(list) == 11 }
    }

    /** A load-more (or a refresh) while the app's requests fail (by a network error, or with [code]), until its indicator is at rest. */
    private fun failedPage(refresh: SmartRefreshLayout, code: Int? = null, more: Boolean = true) = failing(code) {
        // The assertion makes sure the gesture actually started; if it had not, the wait below
        // would pass at once.
        assertTrue(if (more) refresh.autoLoadMore(0) else refresh.autoRefresh(0))
        // idleFor advances the looper clock by 50 ms per round, so the layout's timed finish steps
        // can run until its state returns to None.
        waitUntil("indicator at rest") { idleFor(50); refresh.state == RefreshState.None }
    }

    /**
     * Builds without an intent, unlike the base class's start(intent).
     */
    private fun <T : Activity> start(cls: Class<T>): T = Robolectric.buildActivity(cls).setup().get()

    /** The activity a started next, checked for its class and id extra. */
    private fun next(a: Activity, cls: Class<*>, id: String): Intent {
        // nextStartedActivity removes the intent it returns, so each call checks the next activity
        // started after the previous check.
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        assertEquals(id, intent.getStringExtra("key_extra_general_id"))
        return intent
    }

    /** The texts a user sees under a view: hidden groups and their children left out. */
    private fun shown(view: View): List<String> = when {
        // Visibility is checked before the ViewGroup case, so a hidden group drops all its
        // children. The base class's texts() checks visibility only on TextViews.
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun dialogText(id: Int) = dialog()!!.findViewById<TextView>(id)!!.text.toString()

    /**
     * Takes any HTTP method and a null body, which the GET in demandIds needs.
     */
    private fun call(method: String, path: String, json: String?, token: String): String {
        val body = json?.toRequestBody("application/json; charset=utf-8".toMediaType())
        val request = Request.Builder().url(server.baseUrl() + path).header("user-token", token).method(method, body).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /**
     * pageSize 50 covers the at most 11 demands these tests create, so one page holds every id.
     */
    private fun demandIds(token: String): List<Long> =
        JsonParser.parseString(call("GET", "/app/user/co/demand/list?page=1&pageSize=50", null, token)).asJsonObject
            .getAsJsonObject("result").getAsJsonArray("list").map { it.asJsonObject.get("id").asLong }

    private fun messageList(a: MessageActivity, type: String): RecyclerView {
        // The pager creates its pages asynchronously, so this waits until the fragment for the
        // type has a view.
        waitUntil("message page $type") {
            a.supportFragmentManager.fragments.any { it is MessageFragment && it.arguments?.getString("param1") == type && it.view != null }
        }
        return a.supportFragmentManager.fragments.first { it is MessageFragment && it.arguments?.getString("param1") == type }
            .requireView().findViewById<RecyclerView>(R.id.messageList)!!
    }

    /**
     * The unread dot's visibility, VISIBLE or GONE, read from the row at the position.
     */
    private fun unread(list: RecyclerView, position: Int) = row(list, position).findViewById<View>(R.id.ivUnread)!!.visibility
}
