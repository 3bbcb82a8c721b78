/*
 * Starts the login request through the shared service and runs it on an io thread, delivering the
 * UserInfo answer on the main thread.
 */
package com.dalmedor.janrisun.commanderapp.mvp.login.model

import com.dalmedor.janrisun.commanderapp.api.MyRetrofitManager
import com.dalmedor.janrisun.commanderapp.mvp.login.model.bean.UserInfo
import com.dalmedor.risingsun.scheduler.SchedulerUtils
import io.reactivex.Observable

class LoginModel {

    fun login(userName: String, password: String): Observable<UserInfo> {
        return MyRetrofitManager.service.startLogin(userName, password)
                .compose(SchedulerUtils.ioToMain())
    }
}
