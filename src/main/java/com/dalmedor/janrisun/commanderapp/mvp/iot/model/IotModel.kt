/*
 * Fetches IoT data for a user name and password through the shared Retrofit service, and applies
 * the ioToMain transformer before the presenter subscribes.
 */
package com.dalmedor.janrisun.commanderapp.mvp.iot.model

import com.dalmedor.janrisun.commanderapp.api.MyRetrofitManager
import com.dalmedor.janrisun.commanderapp.mvp.iot.model.bean.IotBean
import com.dalmedor.risingsun.scheduler.SchedulerUtils
import io.reactivex.Observable

class IotModel {

    fun requestIotData(userName: String, password: String): Observable<IotBean> {
        return MyRetrofitManager.service
            .requestIotData(userName, password)
            .compose(SchedulerUtils.ioToMain())

    }

}
