package com.dalmedor.janrisun.commanderapp.mvp.example.model.bean

import java.io.Serializable

/**
 * 示例请求（登录接口）的返回
 */
class ExampleBean : Serializable {

    var result: String? = null
    var message: String? = null
    var sessionid: String? = null
}
