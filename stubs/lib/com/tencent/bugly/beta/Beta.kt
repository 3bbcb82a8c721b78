// Stand-in for Bugly's upgrade service Beta (not served by any registry reached here).
// Keeps the settings the app gives it; checkUpgrade always finds no upgrade.
package com.tencent.bugly.beta

import android.app.Activity
import java.io.File

object Beta {

    @JvmField var autoInit = true
    @JvmField var autoCheckUpgrade = true
    @JvmField var initDelay = 0L
    @JvmField var largeIconId = 0
    @JvmField var smallIconId = 0
    @JvmField var defaultBannerId = 0
    @JvmField var storageDir: File? = null
    @JvmField var showInterruptedStrategy = true
    @JvmField val canShowUpgradeActs: MutableList<Class<out Activity>> = ArrayList()

    /** No upgrade server here: there is never a newer version. */
    @JvmStatic
    fun checkUpgrade() {
    }
}
