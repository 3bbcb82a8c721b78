package com.dalmedor.janrisun.commanderapp.mvp.example.model.bean

import com.dalmedor.janrisun.commanderapp.mvp.login.model.bean.UserInfo

/**
 * 示例请求与登录请求是同一个接口，返回的也是同一个结构
 */
typealias ExampleBean = UserInfo
