/*
 * Checks under Robolectric that launching the app opens the login activity, with its username
 * field, password field and login button all present.
 */
package com.dalmedor.janrisun.commanderapp

import android.widget.Button
import android.widget.EditText
import com.dalmedor.janrisun.commanderapp.mvp.login.view.LoginActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherOpensTheLoginScreen() {
        val activity = StartApp.launch()
        // The screen type is checked first, so landing on the wrong activity fails here rather
        // than at a missing view id.
        assertTrue(activity is LoginActivity)
        assertNotNull(activity.findViewById<EditText>(R.id.username))
        assertNotNull(activity.findViewById<EditText>(R.id.password))
        assertNotNull(activity.findViewById<Button>(R.id.btnLogin))
    }
}
