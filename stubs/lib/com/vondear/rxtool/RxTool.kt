// Stand-in for RxTool's init (RxTool is not served by any registry reached here): keeps the context for RxToast.
package com.vondear.rxtool

import android.content.Context

object RxTool {

    lateinit var context: Context
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
