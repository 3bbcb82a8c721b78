/*
 * Plain JVM tests with no Robolectric runner: one walks ExceptionHandle through each branch and
 * reads errorCode after every call, and the other checks that a presenter with no view refuses a
 * request.
 */
package com.dalmedor.janrisun.commanderapp

import com.dalmedor.janrisun.commanderapp.mvp.cropmanage.presenter.CropManagePresenter
import com.dalmedor.risingsun.base.BasePresenter
import com.dalmedor.risingsun.net.exception.ErrorStatus
import com.dalmedor.risingsun.net.exception.ExceptionHandle
import com.google.gson.JsonSyntaxException
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.ConnectException

class RulesTest {

    @Test
    fun exceptionHandleMapsErrorsToCodesAndMessages() {
        // errorCode must be read right after each call, because the next call replaces it;
        // ConnectException takes the IOException branch.
        assertEquals("网络连接异常，请检查网络", ExceptionHandle.handleException(ConnectException()))
        assertEquals(ErrorStatus.NETWORK_ERROR, ExceptionHandle.errorCode)
        assertEquals("服务器异常", ExceptionHandle.handleException(JsonSyntaxException("bad answer")))
        assertEquals(ErrorStatus.SERVER_ERROR, ExceptionHandle.errorCode)
        assertEquals("参数错误", ExceptionHandle.handleException(IllegalArgumentException()))
        assertEquals(ErrorStatus.API_ERROR, ExceptionHandle.errorCode)
        assertEquals("未知错误", ExceptionHandle.handleException(RuntimeException()))
        assertEquals(ErrorStatus.UNKNOWN_ERROR, ExceptionHandle.errorCode)
    }

    @Test(expected = BasePresenter.MvpViewNotAttachedException::class)
    fun presenterRefusesARequestWithNoViewAttached() {
        // attachView is never called, so the presenter has no view and must refuse the request.
        CropManagePresenter().request("", "")
    }
}
