package com.dalmedor.janrisun.commanderapp

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalmedor.janrisun.commanderapp.stubs.BackendStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The README's start (`mvn test -Dtest=StartApp`): Robolectric is the app's host. It starts the backend
 * stand-in, points the app at it, lets Robolectric create the application and the launcher activity that
 * the manifest names, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        System.setProperty("commander.base.url", BackendStandIn().start())
        println(screenText(launch().window.decorView))
    }

    companion object {

        /** Creates and shows the activity that the manifest names as the launcher. */
        fun launch(): Activity {
            val app = RuntimeEnvironment.getApplication()
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(intent.component!!.className) as Class<out Activity>
            return Robolectric.buildActivity(activityClass, intent).setup().get()
        }

        /** One line for each visible text view: its id, then its text (or its hint when empty). */
        fun screenText(view: View): String = when {
            view.visibility != View.VISIBLE -> ""
            view is TextView -> {
                val id = if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else "-"
                "${view.javaClass.simpleName} $id: ${view.text.ifEmpty { "(${view.hint ?: ""})" }}\n"
            }
            view is ViewGroup -> (0 until view.childCount).joinToString("") { screenText(view.getChildAt(it)) }
            else -> ""
        }
    }
}
