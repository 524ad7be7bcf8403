/*
 * Checks the demand screens against the server started for these tests. They cover browsing the
 * demand page inside MainActivity's third tab, the demand detail with its call confirm, publishing
 * a demand through the form's ordered input checks, and editing an existing demand. Activities are
 * built through Robolectric with the id in key_extra_general_id, and the ReleaseOrDetail enum
 * chooses between the form and the detail class. Outcomes are checked by opening the user's demand
 * list or by querying the server directly with the user's token. Login, taps, failing requests and
 * view recreation come from inherited helpers.
 */
package com.velvitor.gongchengfuwu

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.velvitor.gongchengfuwu.activity.DemandDetailActivity
import com.velvitor.gongchengfuwu.activity.LoginActivity
import com.velvitor.gongchengfuwu.activity.MainActivity
import com.velvitor.gongchengfuwu.activity.ReleaseRequirementsActivity
import com.velvitor.gongchengfuwu.activity.center.MyDemandActivity
import com.velvitor.gongchengfuwu.fragment.Index3Fragment
import com.velvitor.gongchengfuwu.fragment.home.DemandInformationFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class DemandTest : ScreenTestBase() {

    /** J22: the demand page of the service tab: chips, a chip, a row, the login gate of "publish", the list reloaded on RESULT_OK. */
    @Test
    fun browseDemandsByIndustry() {
        agreePrivacy()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The third tab shows Index3Fragment, whose btn1 then brings up the demand page as a child
        // fragment.
        main.v(R.id.btnIndex3).performClick()
        idle()
        val index3 = main.supportFragmentManager.fragments.first { it is Index3Fragment }
        index3.requireView().findViewById<View>(R.id.btn1)!!.performClick()
        idle()
        val page = index3.childFragmentManager.fragments.first { it is DemandInformationFragment } as DemandInformationFragment
        val root = page.requireView()
        val chips = root.findViewById<RecyclerView>(R.id.typeList)!!
        val list = root.findViewById<RecyclerView>(R.id.enterpriseList)!!
        // Six industry chips, the first of them the catch-all chip, and five demands in the
        // unfiltered list.
        waitUntil("chips and demands") { rows(chips) == 6 && rows(list) == 5 }
        assertEquals(listOf("全部需求", "建筑施工", "市政工程", "工程设计", "工程监理", "材料供应"), texts(chips))
        assertEquals(listOf("采购螺纹钢200吨", "材料供应", "河南省/郑州市", "2024-05-05 16:20:00"), texts(row(list, 0)))

        // Chip 3 filters the list down to a single demand, which has id 3.
        row(chips, 3).performClick()
        waitUntil("工程设计 only") { rows(list) == 1 }
        assertEquals("办公楼结构加固设计", texts(row(list, 0)).first())
        row(list, 0).performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(DemandDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("3", detail.getStringExtra("key_extra_general_id"))

        val publish = root.findViewById<View>(R.id.releaseRequirements)!!
        tap(publish)
        // Without a token, publishing opens the login screen instead of the form.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        login()
        tap(publish)
        val release = shadowOf(main).nextStartedActivity
        assertEquals(ReleaseRequirementsActivity::class.java.name, release.component!!.className)
        // An empty id tells the form to create a new demand rather than edit one.
        assertEquals("", release.getStringExtra("key_extra_general_id"))
        page.demands.clear() // a stale list, so the reload shows
        // The filtered list had 1 row. Clearing it drops the count to 0, so getting back to 1 can
        // only come from the reload.
        list.adapter!!.notifyDataSetChanged()
        // The result carries no data; RESULT_OK alone triggers the reload.
        shadowOf(main).receiveResult(release, Activity.RESULT_OK, null)
        waitUntil("list reloaded") { rows(list) == 1 }

        // a failed or refused industry closes its progress dialog
        failing { row(chips, 1).performClick(); waitUntil("dialog closed after a failure") { dialog()?.isShowing == false } }
        // With code 500 every answer carries the message shown here, which the app shows as a
        // toast.
        failing(500) { row(chips, 2).performClick(); waitForToast("服务繁忙") }
        assertFalse("dialog closed after a refusal", dialog()!!.isShowing)
        // the page's view made again while the fragment stays: the chips once, "全部需求" and its demands
        recreateView(page)
        netIdle()
        // Compared as one pair: the remade view shows 6 chips and 5 demands, the unfiltered list,
        // not the chip picked before.
        assertEquals(6 to 5, rows(page.requireView().findViewById<RecyclerView>(R.id.typeList)!!) to rows(page.requireView().findViewById<RecyclerView>(R.id.enterpriseList)!!))
    }

    /** J23: the demand's fields, the call confirm to the dialer; an unknown demand shows the server's message. */
    @Test
    fun demandDetailAndCall() {
        // Demand 1 is one the server already has.
        val a = start(ReleaseOrDetail.DETAIL, "1")
        waitUntil("detail") { a.text(R.id.tvDemandTitle) == "住宅小区土建施工分包" }
        assertEquals(listOf("建筑施工", "北京市/北京市", "2024-05-01 09:30:00", "业务联系：13900000001  王先生", "小区3栋住宅主体结构施工，需具备总承包二级以上资质。"),
            listOf(R.id.tvType, R.id.tvCityName, R.id.tvTime, R.id.tvCallPhone, R.id.tvDemandInformation).map { a.text(it) })
        tap(a.v(R.id.btnCallPhone))
        assertEquals("13900000001", dialog()!!.findViewById<TextView>(R.id.dialogTitle)!!.text.toString())
        dialog()!!.findViewById<View>(R.id.btnConfirm)!!.performClick()
        // Confirming the dialog starts a dial intent with the number; it is not a direct call.
        val dial = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:13900000001", dial.dataString)

        // An id the server does not know; its refusal message appears as a toast.
        start(ReleaseOrDetail.DETAIL, "99999")
        waitForToast("需求不存在")
    }

    /** J24: each input check in order (city and industry pickers), publishing, then the new demand among the user's demands. */
    @Test
    fun publishDemand() {
        login()
        val a = start(ReleaseOrDetail.RELEASE, "")
        // Each pair is the toast a submit must show while that field is still empty, followed by
        // filling it. The order of the pairs is the order in which the form checks its fields.
        val steps = listOf<Pair<String, () -> Unit>>(
            "请输入需求标题!" to { a.type(R.id.etTitle, "求购防水卷材") },
            "请选择需求所在省市区!" to {
                // City data loads asynchronously, so the picker is reopened until its dialog
                // shows; each tap first waits a second.
                waitUntil("city data") { tap(a.v(R.id.btnCity)); dialog()?.isShowing == true }
                // Index 1 on the first wheel gives the city text asserted below.
                pick(1, "确定")
            },
            "请选择所属行业!" to { tap(a.v(R.id.btnType)); pick(4, "完成") },
            "请输入业务联系人!" to { a.type(R.id.etPerson, "冯先生") },
            "请输入联系电话!" to { a.type(R.id.etPhone, "13700000001") },
            "请输入需求详细信息!" to { a.type(R.id.etContent, "SBS卷材2000平方米。") })
        for ((message, fill) in steps) {
            tap(a.v(R.id.btnSubmit))
            assertEquals(message, toast())
            fill()
        }
        assertEquals(listOf("上海市 上海市 黄浦区", "材料供应"), listOf(R.id.tvCityName, R.id.tvType).map { a.text(it) })
        tap(a.v(R.id.btnSubmit))
        waitForToast("发布需求成功!")
        assertTrue(a.isFinishing)
        // RESULT_OK is what lets a calling list reload, as in the browsing test.
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)

        val mine = Robolectric.buildActivity(MyDemandActivity::class.java).setup().get()
        val list = mine.findViewById<RecyclerView>(R.id.demandList)!!
        waitUntil("my demand") { rows(list) == 1 }
        // The new demand starts in the pending state with the picked city and industry.
        assertEquals(listOf("求购防水卷材", "待审核", "上海市 上海市 黄浦区", "材料供应"), texts(row(list, 0)).take(4))
    }

    /** J24: editing prefills the form and saves the change; a refused save (not the user's demand) keeps the form open. */
    @Test
    fun editDemand() {
        val token = login()
        // Industry id 2 shows as 市政工程 in the prefilled form below.
        post("/app/user/co/demand", """{"title":"旧标题","coTypeId":"2","area":"北京市 北京市 西城区","address":"","content":"旧内容",
            "person":"蒋先生","phone":"13700000002","id":""}""", token)
        val list = Request.Builder().url(server.baseUrl() + "/app/user/co/demand/list?page=1&pageSize=10").header("user-token", token).build()
        val id = OkHttpClient().newCall(list).execute().use { JsonParser.parseString(it.body!!.string()) }
            .asJsonObject.getAsJsonObject("result").getAsJsonArray("list")[0].asJsonObject.get("id").asString

        val a = start(ReleaseOrDetail.RELEASE, id)
        waitUntil("prefill") { a.text(R.id.etTitle) == "旧标题" }
        assertEquals(listOf("北京市 北京市 西城区", "市政工程", "蒋先生", "13700000002", "旧内容"),
            listOf(R.id.tvCityName, R.id.tvType, R.id.etPerson, R.id.etPhone, R.id.etContent).map { a.text(it) })
        a.type(R.id.etTitle, "新标题")
        tap(a.v(R.id.btnSubmit))
        waitForToast("修改需求成功!")
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        val mine = Robolectric.buildActivity(MyDemandActivity::class.java).setup().get()
        val rows = mine.findViewById<RecyclerView>(R.id.demandList)!!
        waitUntil("edited demand") { rows(rows) == 1 && texts(row(rows, 0)).first() == "新标题" }
        val stored = Request.Builder().url(server.baseUrl() + "/app/user/co/demand/$id").header("user-token", token).build()
        // The address sent when publishing was empty and stays empty after the edit.
        assertEquals("address as published", "", OkHttpClient().newCall(stored).execute().use { JsonParser.parseString(it.body!!.string()) }
            .asJsonObject.getAsJsonObject("result").get("address").asString)

        // Demand 1 belongs to another user: the form prefills, but the save is refused and the
        // screen stays open.
        val other = start(ReleaseOrDetail.RELEASE, "1")
        waitUntil("prefill of a public demand") { other.text(R.id.etTitle) == "住宅小区土建施工分包" }
        tap(other.v(R.id.btnSubmit))
        waitForToast("记录不存在")
        assertFalse(other.isFinishing)
    }

    /**
     * Maps each kind of screen to the activity class that start() builds.
     */
    private enum class ReleaseOrDetail(val cls: Class<out Activity>) {
        RELEASE(ReleaseRequirementsActivity::class.java), DETAIL(DemandDetailActivity::class.java)
    }

    private fun start(screen: ReleaseOrDetail, id: String): Activity = Robolectric.buildActivity(screen.cls,
        Intent(RuntimeEnvironment.getApplication(), screen.cls).putExtra("key_extra_general_id", id)).setup().get()

    /** Sets the first wheel of the open picker and confirms. */
    private fun pick(option: Int, confirm: String) {
        val views = all(dialog()!!.window!!.decorView)
        // Only the first NumberPicker in the dialog is set; later wheels keep their defaults.
        views.filterIsInstance<NumberPicker>().first().value = option
        // The confirm control is found by its text, since the two pickers label it differently.
        views.filterIsInstance<TextView>().first { it.text == confirm }.performClick()
        idle()
    }
}
