// Stand-in for Tencent Bugly's crash-report service (not served by any registry reached here).
// It only records that it was started; no report is sent anywhere.
package com.tencent.bugly

import android.content.Context

object Bugly {

    var appId: String? = null
        private set

    @JvmStatic
    fun init(context: Context, appId: String, isDebug: Boolean) {
        this.appId = appId
    }
}
