/*
 * The codes that ExceptionHandle stores in errorCode, one for each kind of failure it sorts.
 */
package com.dalmedor.risingsun.net.exception

object ErrorStatus {

    /** 未知错误 */
    const val UNKNOWN_ERROR = 1002

    /** 服务器内部错误或返回的数据无法解析 */
    const val SERVER_ERROR = 1003

    /** 网络连接超时或无法连接 */
    const val NETWORK_ERROR = 1004

    /** 参数错误 */
    const val API_ERROR = 1005
}
