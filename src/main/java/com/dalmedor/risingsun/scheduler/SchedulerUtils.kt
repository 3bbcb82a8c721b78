/*
 * Packs the two scheduler calls into a transformer for compose: subscribeOn picks where the source
 * runs, and observeOn picks where downstream events arrive.
 */
package com.dalmedor.risingsun.scheduler

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object SchedulerUtils {

    /**
     * 在 io 线程请求，在主线程回调
     */
    fun <T> ioToMain(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
