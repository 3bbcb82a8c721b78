/*
 * Window helpers for drawing under the status bar: darkMode makes the bar translucent and, from
 * API level M on, asks for dark icons, while setPaddingSmart moves a view's content below the bar.
 */
package com.dalmedor.risingsun.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * 沉浸式状态栏
 */
object StatusBarUtils {

    /**
     * 状态栏透明，内容延伸到状态栏下，状态栏图标用深色
     */
    fun darkMode(activity: Activity?) {
        val window = activity?.window ?: return
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * 给 view 加上状态栏的高度作为顶部内边距，避免内容被状态栏遮住
     */
    fun setPaddingSmart(context: Context, view: View) {
        val statusBarHeight = getStatusBarHeight(context)
        val lp = view.layoutParams
        // Only a fixed height grows, since MATCH_PARENT and WRAP_CONTENT are negative and a
        // wrapping view already grows with its padding. A 48 px bar under a 24 px status bar
        // becomes 72 px high with 24 px more top padding, which keeps 48 px for its content.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight
        }
        view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight, view.paddingRight, view.paddingBottom)
    }

    private fun getStatusBarHeight(context: Context): Int {
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Returns zero when the platform has no such dimension, and the view is then left
        // unchanged.
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }
}
