/*
 * Sets the two sides of the login screen: the view asks the presenter to log in, and the presenter
 * answers through go2Main or showLoginResponse, with the loading calls coming from IBaseView.
 */
package com.dalmedor.janrisun.commanderapp.mvp.login.presenter

import com.dalmedor.janrisun.commanderapp.mvp.login.model.bean.UserInfo
import com.dalmedor.risingsun.base.IBaseView
import com.dalmedor.risingsun.base.IPresenter

interface LoginContract {
    interface View : IBaseView {
        /** 登录成功 */
        fun go2Main(userInfo: UserInfo)

        /** 登录被拒绝或请求失败时的提示 */
        fun showLoginResponse(message: String)

        fun showError(errorMsg: String, errorCode: Int)
    }

    interface Presenter : IPresenter<View> {
        fun login(userName: String, password: String)
    }
}
