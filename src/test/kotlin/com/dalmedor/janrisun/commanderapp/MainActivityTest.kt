/*
 * Checks the main screen under Robolectric. Most tests reach it as a user does, by logging in,
 * while others store an empty UserInfo and build MainActivity directly. Tabs are switched through
 * the bottom bar's private tab views and refreshes through the swipe layout's private listener.
 * waitUntil or settle lets asynchronous answers be handled before the assertions run.
 */
package com.dalmedor.janrisun.commanderapp

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalmedor.janrisun.commanderapp.mvp.cropmanage.model.bean.CropManageBean
import com.dalmedor.janrisun.commanderapp.mvp.cropmanage.view.CropManageFragment
import com.dalmedor.janrisun.commanderapp.mvp.iot.view.IotFragment
import com.dalmedor.janrisun.commanderapp.mvp.login.model.bean.UserInfo
import com.dalmedor.janrisun.commanderapp.mvp.login.view.LoginActivity
import com.dalmedor.janrisun.commanderapp.ui.activity.MainActivity
import com.dalmedor.janrisun.commanderapp.ui.fragment.MineFragment
import com.dalmedor.risingsun.utils.SharePrefHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * The expected title of each tab, by its position in the bottom bar.
     */
    private val titles = listOf("物联网", "农事管理", "服务", "电商", "我的")

    @Before
    fun freshBackend() = TestBackend.restart()

    /** Logs in as a user does and opens the main screen that the login starts. */
    private fun openMain(): MainActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.username).setText("farmer")
        login.findViewById<EditText>(R.id.password).setText("farm123")
        login.findViewById<View>(R.id.btnLogin).performClick()
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
    }

    private fun MainActivity.tapTab(position: Int) {
        // Reads the tab views from the bar's private field mBottomNavigationTabs, so this helper
        // depends on that field name; idling the main looper lets the fragment transaction run.
        ReflectionHelpers.getField<List<View>>(findViewById(R.id.bottom_navigation_bar), "mBottomNavigationTabs")[position].performClick()
        shadowOf(mainLooper).idle()
    }

    /**
     * Returns only the visible fragments; hidden tabs stay in the manager, so single() proves that
     * exactly one page shows.
     */
    private fun MainActivity.shown(): List<Fragment> = supportFragmentManager.fragments.filter { it.isVisible }

    /**
     * Reads the first row currently laid out, which is adapter position 0 only when the list is at
     * the top.
     */
    private fun firstTitle(list: RecyclerView) = list.getChildAt(0).findViewById<TextView>(R.id.tv_title).text.toString()

    /** Runs the main looper a while longer, for answers that should not come. */
    private fun settle() {
        // waitUntil serves only as a clock here, since its condition turns true once 300 ms have
        // passed.
        val end = System.currentTimeMillis() + 300
        waitUntil { System.currentTimeMillis() > end }
    }

    @Test
    fun eachTabShowsItsFragmentAndHidesTheRest() {
        val main = openMain()
        assertTrue(main.shown().single() is IotFragment)
        // Positions 1 to 4 are tapped in turn; each tap must leave exactly one visible fragment
        // whose title matches titles.
        for (position in 1..4) {
            main.tapTab(position)
            val view = main.shown().single().view!!
            // Tab pages use one of two title views: toolbar_title, or tv_title on the plain
            // TitleFragment pages.
            val title = view.findViewById<TextView>(R.id.toolbar_title) ?: view.findViewById(R.id.tv_title)
            assertEquals(titles[position], title.text.toString())
        }
        assertTrue(main.shown().single() is MineFragment)
    }

    @Test
    fun backTwiceWithinTwoSecondsCloses() {
        val main = openMain()
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // The first back press only warns with the clues_exit toast; a second press right after
        // closes the screen.
        assertEquals(main.getString(R.string.clues_exit), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(main.isFinishing)
    }

    @Test
    fun iotTabListsTheUsersRows() {
        val iot = openMain().shown().single().view!!
        val list = iot.findViewById<RecyclerView>(R.id.rv_email)
        // Waits until the adapter holds three rows and at least one is laid out, because
        // getChildAt needs a bound view.
        waitUntil { list.adapter!!.itemCount == 3 && list.childCount > 0 }
        val row = list.getChildAt(0)
        assertEquals(listOf("1号大棚温湿度站", "温度 24.5℃", "湿度 61%", "在线"),
            listOf(R.id.tv_title, R.id.tv_agri_area, R.id.tv_fun_agr_area, R.id.tv_pro_agr_area).map { row.findViewById<TextView>(it).text.toString() })
        assertEquals(View.GONE, iot.findViewById<View>(R.id.ly_empty_view).visibility)
    }

    @Test
    fun cropTabListsAreasRefreshesAndEndsLoadMore() {
        val main = openMain()
        main.tapTab(1)
        val crop = main.shown().single() as CropManageFragment
        val list = crop.view!!.findViewById<RecyclerView>(R.id.rv_email)
        waitUntil { list.adapter!!.itemCount == 3 && list.childCount > 0 }
        assertEquals("东坡水稻区", firstTitle(list))
        // Scrolled to the last row: load-more is asked and ends, the answer being shorter than a page.
        list.scrollToPosition(2)
        settle()
        // Still three rows: the load-more request added nothing.
        assertEquals(3, list.adapter!!.itemCount)

        refresh(crop)
        // The refresh must empty the list at once, before the new answer arrives.
        assertEquals(0, list.adapter!!.itemCount)
        waitUntil { list.adapter!!.itemCount > 0 }
        list.scrollToPosition(2)
        settle()
        assertEquals(3, list.adapter!!.itemCount)
        // Back at the top, the first row must again be the first area, and the refresh spinner
        // must have stopped.
        list.scrollToPosition(0)
        settle()
        assertEquals("东坡水稻区", firstTitle(list))
        assertFalse(crop.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing)
    }

    /** The main screen with no session: the backend refuses, or is down. */
    private fun openMainWithoutSession(): ActivityController<MainActivity> {
        // Saves a UserInfo with every field null as the current user before the screen is built.
        SharePrefHelper.put("user", UserInfo())
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /**
     * Calls the swipe layout's private mListener directly, as a pull-down gesture would.
     */
    private fun refresh(fragment: Fragment) = ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(
        fragment.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeLayout), "mListener").onRefresh()

    @Test
    fun answersWithoutRowsShowTheEmptyView() {
        val main = openMainWithoutSession().get()
        // Tabs 0 and 1 must each finish loading, hiding mProgressBar, and then show ly_empty_view.
        for (position in 0..1) {
            main.tapTab(position)
            val view = main.shown().single().view!!
            waitUntil { view.findViewById<View>(R.id.mProgressBar).visibility == View.GONE }
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ly_empty_view).visibility)
        }
    }

    @Test
    fun recreatedScreenShowsOneTab() {
        val controller = openMainWithoutSession()
        controller.get().tapTab(1)
        // After recreate the screen must show only the first tab and hold just the two fragments
        // from before, so restoring added no copies.
        controller.recreate()
        assertTrue(controller.get().shown().single() is IotFragment)
        assertEquals(2, controller.get().supportFragmentManager.fragments.size)
    }

    @Test
    fun screenClosedWhileOpeningDoesNotCrash() {
        // Only created, never started or resumed; tapping a tab and then destroying must not
        // throw.
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        controller.get().tapTab(1)
        controller.destroy()
    }

    @Test
    fun backendDownShowsNetworkErrorAndRefreshWorks() {
        TestBackend.stop()
        val main = openMainWithoutSession().get()
        // Each failed load shows one toast, so the count tells the loads apart: first the starting
        // tab, then the refresh, then the crop tab.
        waitUntil { ShadowToast.shownToastCount() == 1 }
        // Pulled down before any answer arrived.
        refresh(main.shown().single())
        waitUntil { ShadowToast.shownToastCount() == 2 }
        main.tapTab(1)
        waitUntil { ShadowToast.shownToastCount() == 3 }
        assertEquals("网络连接异常，请检查网络", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedLoadMoreIsAskedAgain() {
        TestBackend.stop()
        val main = openMainWithoutSession().get()
        main.tapTab(1)
        val crop = main.shown().single() as CropManageFragment
        waitUntil { ShadowToast.shownToastCount() == 2 }
        // A full page arrives; the next page fails, and reaching the end again asks once more.
        crop.go2next(CropManageBean().apply { list = ArrayList(List(16) { CropManageBean.ListBean() }) })
        // With no off-screen views cached, row 15 has to be bound again each time it comes back
        // into view.
        val list = crop.view!!.findViewById<RecyclerView>(R.id.rv_email).apply { setItemViewCacheSize(0) }
        list.scrollToPosition(15)
        waitUntil { ShadowToast.shownToastCount() == 3 }
        list.scrollToPosition(0)
        settle()
        list.scrollToPosition(15)
        // A fourth toast shows that the failed page was requested a second time.
        waitUntil { ShadowToast.shownToastCount() == 4 }
    }
}
