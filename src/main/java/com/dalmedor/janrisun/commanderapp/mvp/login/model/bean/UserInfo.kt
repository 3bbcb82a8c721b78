package com.dalmedor.janrisun.commanderapp.mvp.login.model.bean

import java.io.Serializable

/**
 * 登录接口的返回：result 为 "true" 时登录成功，sessionid 是本次会话的 id
 */
class UserInfo : Serializable {

    var result: String? = null
    var message: String? = null
    var sessionid: String? = null
}
