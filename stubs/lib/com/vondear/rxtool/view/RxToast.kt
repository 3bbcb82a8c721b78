// Stand-in for RxTool's RxToast (RxTool is not served by any registry reached here): a plain short Toast.
package com.vondear.rxtool.view

import android.widget.Toast
import com.vondear.rxtool.RxTool

object RxToast {

    @JvmStatic
    fun showToast(message: String) {
        Toast.makeText(RxTool.context, message, Toast.LENGTH_SHORT).show()
    }
}
