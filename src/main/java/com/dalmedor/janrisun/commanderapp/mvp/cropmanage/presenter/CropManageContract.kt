/*
 * Pairs the view and presenter interfaces: the presenter takes sid and ajax, and the view gets
 * either the bean or an error message and code.
 */
package com.dalmedor.janrisun.commanderapp.mvp.cropmanage.presenter

import com.dalmedor.janrisun.commanderapp.mvp.cropmanage.model.bean.CropManageBean
import com.dalmedor.risingsun.base.IBaseView
import com.dalmedor.risingsun.base.IPresenter

interface CropManageContract {
    interface View : IBaseView {
        fun go2next(cropManageBean: CropManageBean)
        fun showError(errorMsg: String, errorCode: Int)
    }

    interface Presenter : IPresenter<View> {
        fun request(sid:String,ajax:String)
    }
}
