/*
 * Publishes the application context through context once onCreate runs; reading it earlier throws,
 * because Delegates.notNull holds no value until it is set.
 */
package com.dalmedor.risingsun.app

import android.app.Application
import android.content.Context
import com.vondear.rxtool.RxTool
import kotlin.properties.Delegates

/**
 * 基础 application：保存全局 context，初始化 RxTool
 */
open class MyApplication : Application() {

    companion object {
        var context: Context by Delegates.notNull()
            private set
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        RxTool.init(this)
    }
}
