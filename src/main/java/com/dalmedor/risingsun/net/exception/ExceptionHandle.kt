/*
 * Turns a request failure into a message for the user and records the matching code. Both values
 * live in the companion, so they reflect only the latest call, and the returned string is the new
 * errorMsg.
 */
package com.dalmedor.risingsun.net.exception

import com.google.gson.JsonParseException
import retrofit2.HttpException
import java.io.IOException

/**
 * 统一的异常处理：把请求中的异常转成提示信息，并记下错误码
 */
class ExceptionHandle {

    companion object {
        var errorCode = ErrorStatus.UNKNOWN_ERROR
        var errorMsg = ""

        fun handleException(e: Throwable): String {
            when (e) {
                // 服务器返回了错误状态，或返回的数据无法解析
                is HttpException, is JsonParseException -> {
                    errorMsg = "服务器异常"
                    errorCode = ErrorStatus.SERVER_ERROR
                }
                // 无法连接、超时、找不到主机
                is IOException -> {
                    errorMsg = "网络连接异常，请检查网络"
                    errorCode = ErrorStatus.NETWORK_ERROR
                }
                is IllegalArgumentException -> {
                    errorMsg = "参数错误"
                    errorCode = ErrorStatus.API_ERROR
                }
                else -> {
                    errorMsg = "未知错误"
                    errorCode = ErrorStatus.UNKNOWN_ERROR
                }
            }
            return errorMsg
        }
    }
}
