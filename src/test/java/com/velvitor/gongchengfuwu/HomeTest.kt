/*
 * Drives the home tab of MainActivity in two tests. homeBrowsing covers the AI grid with its login
 * gate, the library tiles, the shortcut buttons and search. homeAds covers the banner and the
 * pop-up ad dialog. home() builds a fresh MainActivity after agreeing to privacy and returns it
 * with its home page, and cells() waits for a list to lay out an exact number of rows. Results are
 * checked through started activities and their extras, the pager's current item, and the child
 * fragment tagged "ad". Each tap checked with assertStarts comes after netIdle and drainStarted.
 */
package com.velvitor.gongchengfuwu

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.velvitor.basic.utils.ControlUtils
import com.velvitor.gongchengfuwu.activity.AiChatActivity
import com.velvitor.gongchengfuwu.activity.LoginActivity
import com.velvitor.gongchengfuwu.activity.MainActivity
import com.velvitor.gongchengfuwu.activity.SearchActivity
import com.velvitor.gongchengfuwu.activity.center.WebSinkingActivity
import com.velvitor.gongchengfuwu.activity.center.WebviewActivity
import com.velvitor.gongchengfuwu.dialog.AdDialogFragment
import com.velvitor.gongchengfuwu.entity.ai.AiModuleEntity
import com.velvitor.gongchengfuwu.fragment.Index0Fragment
import com.velvitor.gongchengfuwu.fragment.Index1Fragment
import com.velvitor.gongchengfuwu.fragment.Index3Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** J5 home browsing and J6 home ads (Index0Fragment). */
class HomeTest : ScreenTestBase() {

    /**
     * Each call builds a new MainActivity, so a test can call it again to get a screen whose start
     * sees the preferences as they are now.
     */
    private fun home(): Pair<MainActivity, Index0Fragment> {
        agreePrivacy()
        val main = main()
        return main to main.page()
    }

    /**
     * Polls every 50 ms until the list has exactly count children, so more rows also keep it
     * waiting. It returns the children in layout order, with index 0 as the top row.
     */
    private fun cells(list: RecyclerView, count: Int): List<View> {
        waitUntil("$count cells") { idleFor(50); list.childCount == count }
        return (0 until count).map { list.getChildAt(it) }
    }

    /** J5: AI grid ("更多AI" → AI page; a module → login gate, then chat), library tiles → library tab, shortcuts, search. */
    @Test
    fun homeBrowsing() {
        // The first home() only gives the screen time to fill the "more_icon" preference. The pair
        // used below comes from a second home(), built after that value is stored.
        waitUntil("aiControl") { ControlUtils.getStringSharedPreferences("aiControl") == "0" }
        home()
        waitUntil("more icon cached") { idleFor(50); ControlUtils.getStringSharedPreferences("more_icon").isNotEmpty() }
        val (main, home) = home()
        val pager = main.view<ViewPager>(R.id.viewPager)
        val grid = cells(home.view(R.id.menuList), 5)
        // Each cell holds exactly one text. The fifth one, "更多AI", is the cell tapped further
        // down.
        assertEquals(listOf("规范查询", "造价估算", "施工方案写作", "安全检查", "更多AI"), grid.map { texts(it).single() })
        netIdle()
        drainStarted()
        // While logged out, a module opens LoginActivity in stay mode. After login() the same kind
        // of tap opens the chat and passes the module as a parcel, and cell 1 carries id 12.
        tap(grid[0])
        assertStarts(LoginActivity::class.java, mapOf("key_extra_general_type" to true))
        login()
        tap(grid[1])
        val module = assertStarts(AiChatActivity::class.java).getParcelableExtra<AiModuleEntity>("key_extra_general_data")!!
        assertEquals(12 to "造价估算", module.id to module.name)
        // "更多AI" does not start an activity. It switches the main pager to page 2 and selects that
        // tab's button.
        tap(grid[4])
        assertEquals(2, pager.currentItem)
        assertTrue(main.view<View>(R.id.btnIndex2).isSelected)

        val library = main.page<Index1Fragment>()
        // The tiles are checked only after the library page holds its categories. Tile 1 then
        // moves the pager to page 1 with the tree showing, its breadcrumb set to that category and
        // the document list hidden.
        waitUntil("library categories") { library.datas.isNotEmpty() }
        val tiles = cells(home.view(R.id.libary), 3)
        assertEquals(listOf("建筑工程", "市政工程", "工程管理"), tiles.map { texts(it).single() })
        tap(tiles[1])
        assertEquals(1, pager.currentItem)
        assertEquals("市政工程", library.view<android.widget.TextView>(R.id.tvTypeLink).text.toString())
        assertEquals(View.GONE, library.view<View>(R.id.layoutList).visibility)

        // The shortcuts switch both pagers: btnDemand goes to main page 3 with inner tab 1, and
        // btnService goes to the same page with inner tab 0.
        val services = main.page<Index3Fragment>().view<ViewPager>(R.id.viewPager)
        tap(home.view(R.id.btnDemand))
        assertEquals(3 to 1, pager.currentItem to services.currentItem)
        tap(home.view(R.id.btnService))
        assertEquals(3 to 0, pager.currentItem to services.currentItem)
        tap(home.view(R.id.btnSearch))
        assertStarts(SearchActivity::class.java)

        // the home page's view made again while the fragment stays: the library tiles come once
        recreateView(home)
        // netIdle lets any repeated request answer before counting, so a second load of the tiles
        // would show more than 3 rows.
        netIdle()
        assertEquals(3, rows(home.view(R.id.libary)))
    }

    private fun popUp(home: Index0Fragment): AdDialogFragment {
        // Waits until the "ad" child fragment exists and its dialog is actually showing, not just
        // added.
        waitUntil("pop-up ad") { idleFor(50); (home.childFragmentManager.findFragmentByTag("ad") as? AdDialogFragment)?.dialog?.isShowing == true }
        return home.childFragmentManager.findFragmentByTag("ad") as AdDialogFragment
    }

    /** J6: banner → ad page (5); pop-up image → H5 activity (module "3") and closes; close button closes. */
    @Test
    fun homeAds() {
        // A var, because the second half of the test replaces it with the home page of a newly
        // built MainActivity.
        var (_, home) = home()
        val banner = home.view<View>(R.id.btnAD)
        waitUntil("banner") { banner.visibility == View.VISIBLE }
        var ad = popUp(home)
        netIdle()
        drainStarted()
        tap(banner)
        // The banner opens the ad page with webType 5. The pop-up image opens the H5 page with
        // webType 1 plus the JSON data, and removes the dialog fragment.
        assertStarts(WebviewActivity::class.java, mapOf("webType" to 5))
        tap(ad.view(R.id.ivAdImage))
        assertStarts(WebSinkingActivity::class.java, mapOf("webType" to 1, "data" to """{"id":1,"activityType":1}"""))
        assertNull(home.childFragmentManager.findFragmentByTag("ad"))

        // A fresh main screen shows the pop-up again. Its close button only removes the dialog,
        // and started() being null shows that nothing was launched.
        home = home().second
        ad = popUp(home)
        netIdle()
        drainStarted()
        tap(ad.view(R.id.ivClose))
        assertNull(home.childFragmentManager.findFragmentByTag("ad"))
        assertNull(started())
    }
}
