/*
 * Drives the login screen under Robolectric against TestBackend. Each login test types a name and
 * password, taps the login button, waits with waitUntil until the asynchronous answer has been
 * handled, and then checks the dialog, toasts, saved preferences and started activity. The last
 * test starts from accounts saved beforehand.
 */
package com.dalmedor.janrisun.commanderapp

import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.dalmedor.janrisun.commanderapp.mvp.login.model.bean.UserData
import com.dalmedor.janrisun.commanderapp.mvp.login.model.bean.UserInfo
import com.dalmedor.janrisun.commanderapp.mvp.login.view.LoginActivity
import com.dalmedor.janrisun.commanderapp.ui.activity.MainActivity
import com.dalmedor.risingsun.utils.SharePrefHelper
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @Before
    fun freshBackend() = TestBackend.restart()

    private fun login(name: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.username).setText(name)
        activity.findViewById<EditText>(R.id.password).setText(password)
        activity.findViewById<View>(R.id.btnLogin).performClick()
        // The loading dialog must be up right after the click, before any answer; each caller
        // later checks that it has gone.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        return activity
    }

    @Test
    fun rightPasswordOpensMainScreenAndKeepsSession() {
        val activity = login("farmer", "farm123")
        // peekNextStartedActivity does not consume the intent, so the assertion below can still
        // take it with nextStartedActivity.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // The session is read back as a serialized UserInfo under "user", and the saved accounts
        // as a string under "userData" that must contain the name.
        val user = SharePrefHelper.getObject("user") as UserInfo
        assertEquals("true", user.result)
        assertTrue(!user.sessionid.isNullOrEmpty())
        assertTrue(SharePrefHelper.getString("userData")!!.contains("farmer"))
    }

    @Test
    fun wrongPasswordShowsServerMessage() {
        val activity = login("farmer", "wrong")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }

        // The toast must carry the server's own refusal text, and the screen must stay open with
        // nothing started.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun backendDownShowsNetworkError() {
        // Stopped before the click, so the request fails to connect and ExceptionHandle maps the
        // IOException to the network message.
        TestBackend.stop()
        login("farmer", "farm123")
        waitUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("网络连接异常，请检查网络", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun savedAccountsFillTheFieldsAndDropDown() {
        // Two accounts are saved as Gson JSON before the activity starts; the fields must come up
        // filled with the first one.
        SharePrefHelper.put("userData", Gson().toJson(listOf(UserData("farmer", "farm123"), UserData("grower", "grow456"))))
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val username = activity.findViewById<EditText>(R.id.username)
        val password = activity.findViewById<EditText>(R.id.password)
        assertEquals("farmer", username.text.toString())
        assertEquals("farm123", password.text.toString())

        activity.findViewById<View>(R.id.ivbtn_drop).performClick()
        // The drop-down is found as the latest popup window recorded for the application.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val list = popup.contentView.findViewById<ListView>(R.id.lv_acount)
        assertEquals(listOf("farmer", "grower"), (0 until list.adapter.count).map { (list.adapter.getItem(it) as UserData).acount })

        // Clicking row 1 must copy the second account into both fields and close the popup.
        list.performItemClick(null, 1, 1)
        assertEquals("grower", username.text.toString())
        assertEquals("grow456", password.text.toString())
        assertFalse(popup.isShowing)
    }
}
