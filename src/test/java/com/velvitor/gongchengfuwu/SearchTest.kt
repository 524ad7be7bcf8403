/*
 * Tests the two ways to reach a document: SearchActivity's keyword search with paging, and
 * Index1Fragment's category tree with its breadcrumb. search() types a key, idles for a second,
 * then taps search. Pages hold ten rows, and once totalCount is reached autoLoadMore returns
 * false. Runs inside failing check that dialogs and spinners close and that the next load-more
 * asks for the same page again. pagedDocs() runs a local HttpServer serving 25 documents; EasyHttp
 * is pointed at it for one part of a test and pointed back in a finally block.
 */
package com.velvitor.gongchengfuwu

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.sun.net.httpserver.HttpServer
import com.velvitor.gongchengfuwu.activity.DocumentDetailActivity
import com.velvitor.gongchengfuwu.activity.MainActivity
import com.velvitor.gongchengfuwu.activity.SearchActivity
import com.velvitor.gongchengfuwu.fragment.Index1Fragment
import com.velvitor.netbasic.easyhttp.http.EasyHttp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress

/**
 * Fails with a null-pointer error when the id is missing, so a wrong layout id stops the test at
 * that lookup.
 */
private fun <T : View> View.view(id: Int): T = findViewById<T>(id)!!

/** J7 search and J8 browse by category: the two ways to find a document. */
class SearchTest : AppTestBase() {

    private fun search(activity: SearchActivity, key: String) {
        activity.view<EditText>(R.id.etSearch).setText(key)
        idleFor(1000)
        activity.view<View>(R.id.btnSearch).performClick()
    }

    @Test
    fun searchShowsPricesPagesToTotalAndOpensDetail() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val list = activity.view<RecyclerView>(R.id.searchList)
        search(activity, "技术交底")
        waitUntil("results") { list.childCount == 2 }
        // Each row reads title, type and price, and the price is either "￥ x.xx" or "免费".
        assertEquals(listOf("模板工程技术交底", "土建技术交底", "￥ 5.00"), texts(list.getChildAt(0)))
        assertEquals(listOf("钢筋工程技术交底", "土建技术交底", "免费"), texts(list.getChildAt(1)))

        // The second row opens the detail screen, and the id is passed as the string "6".
        list.getChildAt(1).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DocumentDetailActivity::class.java.name, next.component!!.className)
        assertEquals("6", next.getStringExtra("key_extra_general_id"))

        // an empty key lists every document, ten a page, until the total is reached
        search(activity, "")
        // The empty key gives 10 rows, then 14 after one load-more, so the total is 14 and a third
        // page is refused.
        waitUntil("first page") { list.adapter!!.itemCount == 10 }
        val refresh = activity.view<SmartRefreshLayout>(R.id.refreshLayout)
        refresh.autoLoadMore()
        waitUntil("second page") { list.adapter!!.itemCount == 14 }
        idleFor(2000)
        assertFalse("no page after the total", refresh.autoLoadMore())
        // A refresh goes back to the first 10 rows and opens paging again.
        refresh.autoRefresh()
        waitUntil("refreshed to the first page") { list.adapter!!.itemCount == 10 && !refresh.isRefreshing }
        idleFor(2000)
        assertTrue("paging open again", refresh.autoLoadMore())
        waitUntil("second page again") { list.adapter!!.itemCount == 14 }

        search(activity, "没有这种资料")
        // With no hits the empty view shows and the whole refresh layout is hidden.
        waitUntil("empty view") { activity.view<View>(R.id.emptyView).visibility == View.VISIBLE }
        assertEquals(View.GONE, refresh.visibility)
    }

    /** J7: a failed search, load-more or refresh closes the dialog and the spinners, and the next load-more asks the right page. */
    @Test
    fun failedSearchClosesDialogAndKeepsPage() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val list = activity.view<RecyclerView>(R.id.searchList)
        val refresh = activity.view<SmartRefreshLayout>(R.id.refreshLayout)
        // A failed search must not leave the loading dialog up. The failing(500) case must also
        // end in the 服务繁忙 toast.
        failing { search(activity, ""); waitUntil("dialog closed") { dialog()?.isShowing != true } }
        failing(500) { search(activity, ""); waitForToast("服务繁忙") }
        assertTrue(dialog()?.isShowing != true)
        search(activity, "")
        waitUntil("first page") { list.adapter!!.itemCount == 10 }
        idleFor(2000)
        // Clears earlier toasts, so toast() != null means the failure just triggered made a new
        // one.
        ShadowToast.reset()
        failing { refresh.autoLoadMore(); waitUntil("load-more failed") { toast() != null && !refresh.isLoading } }
        idleFor(2000)
        refresh.autoLoadMore()
        // 14 rows means page 2 was asked again after the failed load-more, rather than a page
        // after it.
        waitUntil("second page, not the third") { list.adapter!!.itemCount == 14 }
        idleFor(2000)
        ShadowToast.reset()
        failing(500) { refresh.autoRefresh(); waitUntil("refresh failed") { toast() != null && !refresh.isRefreshing } }
        // A failed refresh leaves the list with no rows rather than the earlier ones.
        assertEquals("no stale rows", 0, list.childCount)
    }

    /** J8: three category levels, the breadcrumb, the list of the picked category and the way back to the tree. */
    @Test
    fun browseCategories() {
        agreePrivacy()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.view<View>(R.id.btnIndex1).performClick()
        val page = main.supportFragmentManager.fragments.first { it is Index1Fragment }.requireView()
        val parent = page.view<RecyclerView>(R.id.parent)
        val child = page.view<RecyclerView>(R.id.child)
        val link = page.view<TextView>(R.id.tvTypeLink)
        // Three parent categories. The first is selected, and its child list shows two groups.
        waitUntil("categories") { parent.childCount == 3 && child.childCount == 2 }
        assertEquals(listOf("建筑工程", "市政工程", "工程管理"), (0 until 3).flatMap { texts(parent.getChildAt(it)) })
        assertEquals("建筑工程", link.text.toString())
        assertEquals(listOf("施工方案", "土建施工方案", "安装施工方案"), texts(child.getChildAt(0)))

        // Selecting parent 1 swaps the groups. A leaf under a group sets the breadcrumb to "parent
        // > group > leaf" and replaces the tree with that category's documents.
        parent.getChildAt(1).performClick()
        idle()
        assertTrue(parent.getChildAt(1).isSelected)
        assertEquals(listOf("道路桥梁", "道路工程"), texts(child.getChildAt(0)))
        child.getChildAt(0).view<RecyclerView>(R.id.typeChild).getChildAt(0).performClick()
        assertEquals("市政工程 > 道路桥梁 > 道路工程", link.text.toString())
        val list = page.view<RecyclerView>(R.id.list)
        waitUntil("documents of the category") { list.childCount == 2 }
        assertEquals(View.GONE, page.view<View>(R.id.link).visibility)
        assertEquals(listOf("桥梁桩基施工技术总结", "道路工程", "免费"), texts(list.getChildAt(0)))
        assertEquals(listOf("城市道路沥青路面施工方案", "道路工程", "￥ 39.00"), texts(list.getChildAt(1)))
        idleFor(2000)
        // Two documents fit on one page, so no load-more is allowed.
        assertFalse("no page after the total", page.view<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore())
        list.getChildAt(1).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(DocumentDetailActivity::class.java.name, next.component!!.className)
        assertEquals("8", next.getStringExtra("key_extra_general_id"))

        // the title bar's back and the breadcrumb both return to the tree
        page.view<View>(R.id.btnBack).performClick()
        assertEquals(View.VISIBLE, page.view<View>(R.id.link).visibility)
        assertEquals(View.GONE, page.view<View>(R.id.layoutList).visibility)
        assertEquals("市政工程", link.text.toString())
        child.getChildAt(1).view<RecyclerView>(R.id.typeChild).getChildAt(0).performClick()
        assertEquals("市政工程 > 给排水 > 给排水工程", link.text.toString())
        idleFor(1000)
        link.performClick()
        assertEquals(View.VISIBLE, page.view<View>(R.id.link).visibility)
        assertEquals("市政工程", link.text.toString())

        // 给排水工程 ran out of pages; a sub-category of 25 documents pages on, and a failed load-more ends and
        // asks the same page again
        val refresh = page.view<SmartRefreshLayout>(R.id.refreshLayout)
        // 25 documents make pages of 10, 10 and 5. settleNetwork runs before EasyHttp is pointed
        // at the local server.
        val docs = pagedDocs(25)
        settleNetwork()
        try {
            EasyHttp.init(docs.first)
            idleFor(1000)
            child.getChildAt(0).view<RecyclerView>(R.id.typeChild).getChildAt(0).performClick()
            waitUntil("page 1 of 25") { rows(list) == 10 }
            idleFor(2000)
            // After the failed load-more the layout goes back to RefreshState.None. EasyHttp is
            // then pointed at the local server again before the retry.
            failing { assertTrue("paging open", refresh.autoLoadMore()); waitUntil("failed load-more ended") { idleFor(50); refresh.state == RefreshState.None } }
            EasyHttp.init(docs.first)
            assertTrue(refresh.autoLoadMore())
            waitUntil("page 2") { rows(list) == 20 }
            // Row 19 titled "资料 2-10" is row 10 of page 2, which shows the retry asked for page 2.
            assertEquals("资料 2-10", texts(row(list, 19)).first())
        } finally {
            // Runs even when a step above fails, pointing EasyHttp back at the test server and
            // stopping the local one with no delay.
            EasyHttp.init(server.baseUrl())
            docs.second.stop(0)
        }

        // the page's view made again while the fragment stays: the categories come once, the first selected
        val fragment = main.supportFragmentManager.fragments.first { it is Index1Fragment }
        // The view is rebuilt while the fragment stays. There should still be exactly 3 parent
        // rows, with the first one selected.
        recreateView(fragment)
        val again = fragment.requireView()
        waitUntil("categories again") { again.view<TextView>(R.id.tvTypeLink).text.toString() == "建筑工程" }
        assertEquals(3, rows(again.view(R.id.parent)))
    }

    /** A documents list of [total] documents, ten a page titled "资料 page-row": its address and server. */
    private fun pagedDocs(total: Int): Pair<String, HttpServer> {
        // Port 0 lets the system pick a free port, and the address read after start gives the real
        // port.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { exchange ->
            val page = Regex("(^|&)page=(\\d+)").find(exchange.requestURI.rawQuery ?: "")?.groupValues?.get(2) ?: "1"
            // Every request returns ten documents whatever the total. Ids join page and row, so
            // page 2, row 10 has id "210" and title "资料 2-10".
            val docs = (1..10).joinToString(",") { """{"id":"$page$it","title":"资料 $page-$it","typeName":"道路工程","free":1}""" }
            // The same envelope the app reads elsewhere: code 0, with the total and the list
            // inside result.
            val body = """{"code":0,"msg":"","result":{"totalCount":$total,"list":[$docs]}}""".toByteArray()
            // The length is the exact byte count of the UTF-8 body, which holds the multi-byte
            // Chinese titles.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        http.start()
        return "http://127.0.0.1:${http.address.port}" to http
    }
}
