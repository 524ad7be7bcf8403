/*
 * Exercises the enterprise list, company detail and listing application screens end to end against
 * the test server. Screens are opened from intents, either through the private start that puts an
 * id under the general id extra or through the base start with an intent another screen launched,
 * so each flow continues from one activity into the next. pick and image drive the city and
 * industry picker dialogs and the image picker's callback without real gestures. Login state and
 * server data persist within a test, so the phone reveal count and submitted listings carry into
 * later screens of the same test.
 */
package com.velvitor.gongchengfuwu

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.velvitor.gongchengfuwu.activity.Apply4OccupancyActivity
import com.velvitor.gongchengfuwu.activity.CompanyDetailActivity
import com.velvitor.gongchengfuwu.activity.LoginActivity
import com.velvitor.gongchengfuwu.activity.MainActivity
import com.velvitor.gongchengfuwu.activity.SuccessActivity
import com.velvitor.gongchengfuwu.activity.center.MyCompanyActivity
import com.velvitor.gongchengfuwu.dialog.PictureDialog
import com.velvitor.gongchengfuwu.fragment.Index3Fragment
import com.velvitor.gongchengfuwu.fragment.home.CorporateServicesFragment
import com.velvitor.gongchengfuwu.interface_.ImageCallBack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

class EnterpriseTest : AppTestBase() {

    /** J19: the enterprise page of MainActivity's service tab: chips, paging to the end, a chip, a row, the login gate of "apply". */
    @Test
    fun browseEnterprisesByIndustry() {
        agreePrivacy()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.v(R.id.btnIndex3).performClick()
        idle()
        // The list lives two fragment levels down: the service tab's Index3Fragment hosts
        // CorporateServicesFragment as a child fragment.
        val index3 = main.supportFragmentManager.fragments.first { it is Index3Fragment }
        val root = index3.childFragmentManager.fragments.first { it is CorporateServicesFragment }.requireView()
        val chips = root.findViewById<RecyclerView>(R.id.typeList)!!
        val list = root.findViewById<RecyclerView>(R.id.enterpriseList)!!
        val refresh = root.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
        // Six chips are the all entry plus five industries; ten rows is one full first page.
        waitUntil("chips and first page") { rows(chips) == 6 && rows(list) == 10 }
        assertEquals(listOf("全部企业", "建筑施工", "市政工程", "工程设计", "工程监理", "材料供应"), texts(chips))
        assertEquals(listOf("华建第一工程有限公司", "房屋建筑施工总承包", "北京市/北京市"), texts(row(list, 0)))
        // autoLoadMore(0) triggers load-more at once; 11 rows means page 2 held one, after which
        // autoLoadMore returns false because the layout has no more data.
        refresh.autoLoadMore(0)
        waitUntil("page 2") { rows(list) == 11 }
        idleFor(1000)
        assertFalse("all 11 loaded: no more pages", refresh.autoLoadMore(0))

        row(chips, 2).performClick()
        // Chip 2 is 市政工程, which lists two companies.
        waitUntil("市政工程 only") { rows(list) == 2 }
        assertEquals(listOf("通达市政工程有限公司", "道路桥梁、给排水施工", "广东省/广州市"), texts(row(list, 0)))
        row(list, 1).performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(CompanyDetailActivity::class.java.name, detail.component!!.className)
        // The detail gets the company id as a string; the second row of this industry is company
        // 4.
        assertEquals("4", detail.getStringExtra("key_extra_general_id"))
        // back to all enterprises: the industry's "no more data" is gone, so the next page loads
        row(chips, 0).performClick()
        // Back on all enterprises the list restarts at its first page of ten.
        waitUntil("全部企业 again") { rows(list) == 10 }
        // a failed load-more ends and asks the same page again
        failing { assertTrue(refresh.autoLoadMore(0)); waitUntil("failed page 2") { idleFor(50); refresh.state == RefreshState.None } }
        assertTrue("page 2 of all enterprises", refresh.autoLoadMore(0))
        waitUntil("its page 2") { rows(list) == 11 }
        // a refused industry closes its progress dialog
        failing(500) { row(chips, 1).performClick(); waitForToast("服务繁忙") }
        // The busy toast comes from the failed industry load, and its progress dialog must be
        // closed.
        assertFalse("progress dialog closed", dialog()!!.isShowing)

        // As a guest, apply leads to login; after login the same button opens the application
        // form.
        tap(root.findViewById(R.id.apply4Occupancy)!!)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        login()
        tap(root.findViewById(R.id.apply4Occupancy)!!)
        assertEquals(Apply4OccupancyActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** J20: detail, revealing the phone, the call confirm to the dialer, the map from the geocoded address. */
    @Test
    fun companyDetailRevealCallAndMap() {
        login()
        val a = start(CompanyDetailActivity::class.java, "1")
        waitUntil("detail") { a.text(R.id.tvCompanyName) == "华建第一工程有限公司" }
        assertEquals("建筑施工", a.text(R.id.tvIndustry))
        assertEquals("公司地址：北京市/北京市 朝阳区建国路1号", a.text(R.id.tvAddress))
        assertEquals("每日免费获取3次", a.text(R.id.tvTimes))
        // Before a reveal the call button is hidden, and the times label gives the daily free
        // count of 3.
        assertEquals(View.GONE, a.v(R.id.btnCallPhone).visibility)

        tap(a.v(R.id.btnGetPhone))
        // The revealed line joins the number and the contact; the placeholder hides and the call
        // button shows.
        waitUntil("phone") { a.text(R.id.tvCallPhone) == "业务联系：010-60000001 王经理" }
        assertEquals(View.GONE, a.v(R.id.hideCallPhone).visibility)
        assertEquals(View.VISIBLE, a.v(R.id.btnCallPhone).visibility)

        tap(a.v(R.id.btnCallPhone))
        // The confirm dialog's title is the bare number, and confirming starts ACTION_DIAL with a
        // tel: URI, so the dialer opens without placing a call.
        assertEquals("010-60000001", dialog()!!.findViewById<TextView>(R.id.dialogTitle)!!.text.toString())
        dialog()!!.findViewById<View>(R.id.btnConfirm)!!.performClick()
        val dial = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:010-60000001", dial.dataString)

        tap(a.v(R.id.btn2Map))
        waitUntil("map") { shadowOf(a).peekNextStartedActivity() != null }
        val map = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, map.action)
        // The coordinates come from geocoding the address, so the regex takes any decimal pair and
        // pins only the label: area and street joined without the space tvAddress shows.
        assertTrue(map.dataString, map.dataString!!.matches(Regex("""geo:0,0\?q=[\d.]+,[\d.]+\(北京市/北京市朝阳区建国路1号\)""")))
    }

    /** J20: login gate of reveal and map; the 3 free reveals a day, then the 50010 dialog; a revealed phone shows at once later. */
    @Test
    fun phoneRevealLimitAndLoginGate() {
        val guest = start(CompanyDetailActivity::class.java, "2")
        waitUntil("detail") { guest.text(R.id.tvCompanyName) == "鼎盛建设集团" }
        // Both reveal and map send a guest to login.
        tap(guest.v(R.id.btnGetPhone))
        assertEquals(LoginActivity::class.java.name, shadowOf(guest).nextStartedActivity.component!!.className)
        tap(guest.v(R.id.btn2Map))
        assertEquals(LoginActivity::class.java.name, shadowOf(guest).nextStartedActivity.component!!.className)

        login()
        // Reveals on companies 1, 2 and 3 use up the three free reveals of the day.
        for ((id, phone) in listOf("1" to "010-60000001", "2" to "021-60000002", "3" to "020-60000003")) {
            val a = start(CompanyDetailActivity::class.java, id)
            waitUntil("detail $id") { a.text(R.id.tvTimes).isNotEmpty() }
            tap(a.v(R.id.btnGetPhone))
            waitUntil("phone $id") { a.text(R.id.tvCallPhone).contains(phone) }
        }
        val a = start(CompanyDetailActivity::class.java, "4")
        waitUntil("detail 4") { a.text(R.id.tvTimes).isNotEmpty() }
        tap(a.v(R.id.btnGetPhone))
        // The fourth reveal is refused with the used-up message, and after confirming the
        // hidden-phone placeholder stays visible.
        waitUntil("quota dialog") { dialog()?.findViewById<TextView>(R.id.dialogContent)?.text == "今日免费获取次数已用完，请明天再来" }
        dialog()!!.findViewById<View>(R.id.btnConfirm)!!.performClick()
        assertFalse(dialog()!!.isShowing)
        assertEquals(View.VISIBLE, a.v(R.id.hideCallPhone).visibility)

        val again = start(CompanyDetailActivity::class.java, "1")
        // Company 1 was revealed earlier, so its phone shows on load without another reveal.
        waitUntil("revealed phone shown") { again.text(R.id.tvCallPhone) == "业务联系：010-60000001 王经理" }
        assertEquals(View.GONE, again.v(R.id.hideCallPhone).visibility)
    }

    /** J21: each input check in order (city and industry pickers, four uploaded images), submit, the success screen's buttons. */
    @Test
    fun applyForListing() {
        login()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        val a = start(Apply4OccupancyActivity::class.java, "")
        // Each pair is the toast submit shows while a field is missing and the action that fills
        // it; listed in the form's check order, each submit stops at exactly the next missing
        // field.
        val steps = listOf<Pair<String, () -> Unit>>(
            "请输入公司名称!" to { a.type(R.id.etName, "测试入驻工程公司") },
            "请选择需求所在省市区!" to {
                // City data loads from the network, so the tap is repeated inside the wait until
                // the picker dialog shows.
                waitUntil("city data") { tap(a.v(R.id.btnCity)); dialog()?.isShowing == true }
                // Option 0 on the first wheel, with the other wheels left as they are, gives 北京市
                // 北京市 东城区.
                pick(0, "确定")
                assertEquals("北京市 北京市 东城区", a.text(R.id.tvCityName))
            },
            "请输入详细地址(如**街**号**)!" to { a.type(R.id.etAddress, "建国路 8 号") },
            "请选择所属行业!" to {
                tap(a.v(R.id.btnType))
                // Option 1 of the industry wheel is 市政工程.
                pick(1, "完成")
                assertEquals("市政工程", a.text(R.id.tvType))
            },
            "请输入主营业务!" to { a.type(R.id.etBusiness, "道路施工") },
            "请输入业务联系人!" to { a.type(R.id.etPerson, "钱经理") },
            "请输入公司简介!" to { a.type(R.id.etContent, "市政道路施工。") },
            "请上传企业LOGO!" to { image(a, 0) },
            "请上传企业形象图或宣传图!" to { image(a, 1) },
            "请上传营业执照!" to { image(a, 2) },
            "请上传加盖公章的委托授权书!" to { image(a, 3) })
        for ((message, fill) in steps) {
            tap(a.v(R.id.btnSubmit))
            assertEquals(message, toast())
            fill()
        }
        // With every field set, submit finishes the form with RESULT_OK and starts the success
        // screen, which is built from the captured intent.
        tap(a.v(R.id.btnSubmit))
        waitForToast("申请入住提交成功!")
        assertTrue(a.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        val success = start<SuccessActivity>(shadowOf(a).nextStartedActivity)

        tap(success.v(R.id.btn2Home))
        assertEquals(MainActivity::class.java.name, shadowOf(success).nextStartedActivity.component!!.className)
        tap(success.v(R.id.btn2List))
        // The list button finishes the success screen and starts the user's own enterprise list.
        assertTrue(success.isFinishing)
        val mine = start<MyCompanyActivity>(shadowOf(success).nextStartedActivity)
        val list = mine.findViewById<RecyclerView>(R.id.companyList)!!
        waitUntil("my enterprise") { rows(list) == 1 }
        // Only the first four texts are compared: name, business, area and review state.
        assertEquals(listOf("测试入驻工程公司", "道路施工", "北京市 北京市 东城区", "审核中"), texts(row(list, 0)).take(4))
    }

    /** J21: resubmitting a listing prefills the form with its images and saves the change; the template download. */
    @Test
    fun resubmitListingAndDownloadTemplate() {
        val token = login()
        // The listing is created directly through the API with the login token and an empty id, so
        // the screen below has one entry to edit.
        post("/app/user/co", """{"name":"待修改设计院","coTypeId":"3","area":"上海市 上海市 黄浦区","address":"南京路1号",
            "business":"建筑设计","person":"周工","phone":"13700000000","brief":"小型设计院。","logo":"a.png","image":"b.png",
            "license":"c.png","authBookStamp":"d.png","id":""}""", token)
        // The controller is kept so the same instance can later receive the new intent.
        val mineScreen = Robolectric.buildActivity(MyCompanyActivity::class.java).setup()
        val mine = mineScreen.get()
        val list = mine.findViewById<RecyclerView>(R.id.companyList)!!
        waitUntil("my enterprise") { rows(list) == 1 }
        row(list, 0).performClick()
        // The row's click carries the listing id, which opens the form in edit mode.
        val id = shadowOf(mine).nextStartedActivity.getStringExtra("key_extra_general_id")!!

        val a = start(Apply4OccupancyActivity::class.java, id)
        waitUntil("prefill") { a.text(R.id.etName) == "待修改设计院" }
        // coTypeId 3 shows as 工程设计 in the industry field.
        assertEquals(listOf("上海市 上海市 黄浦区", "南京路1号", "工程设计", "建筑设计", "周工", "13700000000", "小型设计院。"),
            listOf(R.id.tvCityName, R.id.etAddress, R.id.tvType, R.id.etBusiness, R.id.etPerson, R.id.etPhone, R.id.etContent).map { a.text(it) })
        // All four image markers show because the listing already names all four images.
        assertTrue(listOf(R.id.point0, R.id.point1, R.id.point2, R.id.point3).all { a.v(it).visibility == View.VISIBLE })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        // The upload runs under failing(500), so the picked image is refused and the retry toast
        // appears.
        failing(500) { image(a, 0) }
        assertEquals("图片上传失败，请重新选择!", toast())

        tap(a.v(R.id.btnDownload))
        waitForToast("下载任务已经启动!")
        val downloads = shadowOf(a.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        // Ids 0 and 1 are tried because the test does not know which id the single request got;
        // single() also checks there is just one.
        val request = (0L..1L).mapNotNull { downloads.getRequest(it) }.single()
        assertTrue(shadowOf(request).uri.toString().endsWith("download?name=auth-template.doc"))

        a.type(R.id.etName, "已修改设计院")
        tap(a.v(R.id.btnSubmit))
        waitForToast("重新提交成功!")
        assertTrue(a.isFinishing)
        // 查看我的企业 reuses the running list (single task), which reloads in onNewIntent
        val success = start<SuccessActivity>(shadowOf(a).nextStartedActivity)
        tap(success.v(R.id.btn2List))
        val again = shadowOf(success).nextStartedActivity
        // The list activity is single task, so the launch goes to the running instance as a new
        // intent, which makes it reload and list the changed name.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, mine.packageManager.getActivityInfo(again.component!!, 0).launchMode)
        mineScreen.newIntent(again)
        waitUntil("changed name listed") { rows(list) == 1 && texts(row(list, 0)).firstOrNull() == "已修改设计院" }
    }

    /**
     * An empty id, as for a new application, is still put as the extra.
     */
    private fun <T : Activity> start(cls: Class<T>, id: String): T =
        start(Intent(RuntimeEnvironment.getApplication(), cls).putExtra("key_extra_general_id", id))

    /** Sets the first wheel of the open picker and confirms. */
    private fun pick(option: Int, confirm: String) {
        // Searches the dialog's whole view tree: the first NumberPicker is the first wheel, and
        // the confirm button is found by its text.
        val views = all(dialog()!!.window!!.decorView)
        views.filterIsInstance<android.widget.NumberPicker>().first().value = option
        views.filterIsInstance<TextView>().first { it.text == confirm }.performClick()
        // The idle lets the chosen value reach the form before it is read.
        idle()
    }

    /** Taps an image slot and hands PictureDialog's callback a picked file, as the album does; waits for the upload. */
    private fun image(a: Apply4OccupancyActivity, slot: Int) {
        // The slot index is also the tag of the picker dialog that opens.
        tap(a.v(listOf(R.id.ivImage0, R.id.ivImage1, R.id.ivImage2, R.id.ivImage3)[slot]))
        val picker = a.supportFragmentManager.findFragmentByTag("$slot") as PictureDialog
        // The callback is private to PictureDialog and is read by reflection; the dialog is
        // dismissed so only the upload's progress dialog is left to wait on.
        val callBack = PictureDialog::class.java.getDeclaredField("callBack").apply { isAccessible = true }.get(picker) as ImageCallBack
        picker.dismiss()
        // A few fixed bytes are written so the picked file exists and is not empty.
        val file = File(a.cacheDir, "picked$slot.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10)) }
        callBack.onImageResult(file.path)
        // The upload is done when its progress dialog is no longer showing.
        waitUntil("upload $slot") { dialog()?.isShowing != true }
    }
}
