/*
 * Application subclass that installs MultiDex as soon as its base context is attached. In onCreate
 * it stores the application context in a static holder, then sets up Bugly crash reporting and
 * Beta upgrade checks. The Beta options are set before Bugly.init so they are in place when it
 * starts.
 */
package com.dalmedor.janrisun.commanderapp.app

import android.content.Context
import android.os.Environment
import android.support.multidex.MultiDex
import com.dalmedor.janrisun.commanderapp.R
import com.dalmedor.janrisun.commanderapp.ui.activity.MainActivity
import com.dalmedor.risingsun.app.MyApplication
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import kotlin.properties.Delegates

/**
 * <pre>
 *     desc   : 全局application，用来管理部分第三方组件的初始化
 * </pre>
 */

class GlobalApplication : MyApplication() {

    companion object {
        private const val TAG = "GlobalApplication"
        /**
         * The notNull delegate throws IllegalStateException if this is read before onCreate
         * assigns it; the private setter keeps assignment inside this class.
         */
        var context: Context by Delegates.notNull()
            private set

        //Bugly
        const val APP_ID = "YOUR_BUGLY_APP_ID"
        const val APP_CHANNEL = "DEBUG"

    }

    /**
     * Runs after the base context exists and before onCreate, so classes in secondary dex files
     * can load.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        initBugly()


    }

    private fun initBugly() {
        Beta.autoInit = true
        Beta.autoCheckUpgrade = true
        // 1 * 1000 gives a delay of 1000.
        Beta.initDelay = 1 * 1000.toLong()
        Beta.largeIconId = R.mipmap.ic_launcher
        Beta.smallIconId = R.mipmap.ic_launcher
        Beta.defaultBannerId = R.mipmap.ic_launcher
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        Beta.showInterruptedStrategy = false
        // Limits where Beta may show its upgrade dialog to MainActivity.
        Beta.canShowUpgradeActs.add(MainActivity::class.java)

        // The third argument turns on Bugly debug mode.
        Bugly.init(applicationContext, APP_ID, true)
    }

}
