/*
 * Runs the crop-manage request. It shows loading and subscribes to the model's Observable. On
 * either outcome it hides loading first, then passes the bean or a handled error to the view.
 */
package com.dalmedor.janrisun.commanderapp.mvp.cropmanage.presenter

import com.dalmedor.janrisun.commanderapp.mvp.cropmanage.model.CropManageModel
import com.dalmedor.risingsun.base.BasePresenter
import com.dalmedor.risingsun.net.exception.ExceptionHandle

class CropManagePresenter : BasePresenter<CropManageContract.View>(), CropManageContract.Presenter {

    private val cropManageModel: CropManageModel by lazy {
        CropManageModel()
    }

    override fun request(sid: String, ajax: String) {
        checkViewAttached()
        // Safe calls on mRootView skip each view update silently when the view is null.
        mRootView?.showLoading()

        // 请求过程封装在 Model 层,方便管理
        val disposable =
                cropManageModel.request(sid,ajax)
                    .subscribe({
                        // Loading is dismissed before go2next, so the view is not left in the
                        // loading state when it moves on.
                        mRootView?.dismissLoading()
                        mRootView?.go2next(it)
                    }, {
                        mRootView?.dismissLoading()
                        // Arguments evaluate left to right, so errorCode is read only after
                        // handleException has returned for this error.
                        mRootView?.showError(
                                // 使用 ExceptionHandle 做统一的异常处理
                                ExceptionHandle.handleException(it),
                                ExceptionHandle.errorCode)
                    })
        // addSubscription hands the Disposable to the base presenter to hold.
        disposable?.let {
            addSubscription(it)
        }
    }
}
