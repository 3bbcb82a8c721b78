/*
 * Wraps requestBaseData so the presenter gets an Observable already composed with
 * SchedulerUtils.ioToMain. Nothing is sent until it is subscribed.
 */
package com.dalmedor.janrisun.commanderapp.mvp.cropmanage.model

import com.dalmedor.janrisun.commanderapp.api.MyRetrofitManager
import com.dalmedor.janrisun.commanderapp.mvp.cropmanage.model.bean.CropManageBean
import com.dalmedor.risingsun.scheduler.SchedulerUtils
import io.reactivex.Observable

class CropManageModel {

    fun request(sid: String, ajax: String): Observable<CropManageBean> {
        return MyRetrofitManager.service.requestBaseData(sid, ajax)
                .compose(SchedulerUtils.ioToMain())
    }
}
