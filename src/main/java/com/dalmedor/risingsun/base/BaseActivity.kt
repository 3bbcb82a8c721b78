/*
 * Fixes the start-up order of activities: onCreate sets the content view from layoutId, then calls
 * initData, initView and start, so views exist before initView looks them up.
 */
package com.dalmedor.risingsun.base

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
        initData()
        initView()
        start()
    }

    abstract fun layoutId(): Int

    abstract fun initData()

    abstract fun initView()

    abstract fun start()
}
