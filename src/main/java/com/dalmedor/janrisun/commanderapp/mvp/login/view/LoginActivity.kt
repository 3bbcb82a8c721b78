/*
 * Shows the login screen as one fragment inside a BaseActivity.
 */
package com.dalmedor.janrisun.commanderapp.mvp.login.view

import com.dalmedor.janrisun.commanderapp.R
import com.dalmedor.risingsun.base.BaseActivity

/**
 * 登录界面，承载 LoginFragment
 */
class LoginActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.activity_login

    override fun initData() {
    }

    override fun initView() {
        // After a recreation the fragment manager restores the earlier fragment into the
        // container, so a new one is added only when none is there; otherwise two login fragments
        // would stack.
        if (supportFragmentManager.findFragmentById(R.id.login_container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.login_container, LoginFragment.newInstance())
                .commit()
        }
    }

    override fun start() {
    }

    /**
     * 登录成功后关闭登录界面
     */
    fun jumpUtil() {
        finish()
    }
}
