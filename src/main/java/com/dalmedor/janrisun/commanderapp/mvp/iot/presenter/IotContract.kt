/*
 * Pairs the IoT screen's view and presenter: request takes the credentials, and the view then gets
 * either the bean through go2next or an error message and code.
 */
package com.dalmedor.janrisun.commanderapp.mvp.iot.presenter

import com.dalmedor.janrisun.commanderapp.mvp.iot.model.bean.IotBean
import com.dalmedor.risingsun.base.IBaseView
import com.dalmedor.risingsun.base.IPresenter

interface IotContract {

    interface View : IBaseView {

        fun go2next(iotBean: IotBean)

        fun showError(errorMsg: String, errorCode: Int)

    }

    interface Presenter : IPresenter<View> {

        fun request(userName: String, password: String)

    }

}
