package com.dalmedor.janrisun.commanderapp.mvp.login.model.bean

/**
 * 保存的账号和密码
 */
data class UserData(var acount: String, var passwd: String)
