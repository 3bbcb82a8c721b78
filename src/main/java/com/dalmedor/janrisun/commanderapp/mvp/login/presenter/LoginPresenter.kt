/*
 * Runs a login for the attached view. It shows loading, subscribes to LoginModel's request, and on
 * either outcome dismisses loading before reporting. The subscription is registered with the base
 * presenter, so detaching the view disposes it.
 */
package com.dalmedor.janrisun.commanderapp.mvp.login.presenter

import com.dalmedor.janrisun.commanderapp.mvp.login.model.LoginModel
import com.dalmedor.risingsun.base.BasePresenter
import com.dalmedor.risingsun.net.exception.ExceptionHandle

class LoginPresenter : BasePresenter<LoginContract.View>(), LoginContract.Presenter {

    private val loginModel: LoginModel by lazy { LoginModel() }

    override fun login(userName: String, password: String) {
        checkViewAttached()
        mRootView?.showLoading()

        addSubscription(
            loginModel.login(userName, password)
                .subscribe({
                    mRootView?.run {
                        dismissLoading()
                        // Only the exact string "true" counts as success; "false", null or any
                        // other result shows the server's message, or an empty text when that
                        // message is null.
                        if (it.result == "true") go2Main(it) else showLoginResponse(it.message ?: "")
                    }
                }, {
                    mRootView?.run {
                        dismissLoading()
                        // LoginFragment 的 showError 为空，请求失败也用 showLoginResponse 提示并关闭对话框
                        showLoginResponse(ExceptionHandle.handleException(it))
                    }
                })
        )
    }
}
