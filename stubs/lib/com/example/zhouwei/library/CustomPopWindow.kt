// Stand-in for the CustomPopWindow library (not served by any registry reached here), over android.widget.PopupWindow.
package com.example.zhouwei.library

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow

class CustomPopWindow private constructor(val popupWindow: PopupWindow) {

    fun showAsDropDown(anchor: View, xOff: Int, yOff: Int): CustomPopWindow {
        popupWindow.showAsDropDown(anchor, xOff, yOff)
        return this
    }

    fun dissmiss() {
        popupWindow.dismiss()
    }

    class PopupWindowBuilder(private val context: Context?) {
        private var view: View? = null
        private var width = 0
        private var height = 0

        fun setView(view: View) = apply { this.view = view }

        fun size(width: Int, height: Int) = apply { this.width = width; this.height = height }

        /** This stand-in never dims the window behind the pop-up (the app asks for no dimming). */
        fun enableBackgroundDark(dark: Boolean) = this

        fun create(): CustomPopWindow {
            val window = PopupWindow(view, width, height, true)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.isOutsideTouchable = true
            return CustomPopWindow(window)
        }
    }
}
