/*
 * Runs one IoT request: it shows loading, subscribes to IotModel's Observable, and on either
 * outcome dismisses loading before handing the view the bean or the error.
 */
package com.dalmedor.janrisun.commanderapp.mvp.iot.presenter

import com.dalmedor.janrisun.commanderapp.mvp.iot.model.IotModel
import com.dalmedor.risingsun.base.BasePresenter
import com.dalmedor.risingsun.net.exception.ExceptionHandle

class IotPresenter : BasePresenter<IotContract.View>(), IotContract.Presenter {

    private val iotModel: IotModel by lazy { IotModel() }

    override fun request(userName: String, password: String) {
        checkViewAttached()
        mRootView?.showLoading()

        addSubscription(
            iotModel.requestIotData(userName, password)
                .subscribe({

                    // mRootView may be null when the result arrives; the safe call then skips both
                    // steps.
                    mRootView?.run {
                        dismissLoading()
                        go2next(it)
                    }
                }, {

                    mRootView?.run {
                        dismissLoading()
                        // Arguments are evaluated left to right, so errorCode is read after
                        // handleException has run on this throwable.
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                })
        )

    }

}
