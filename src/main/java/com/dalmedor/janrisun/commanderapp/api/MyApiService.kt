/*
 * Declares the Retrofit GET endpoints the app calls. Each method's arguments become query
 * parameters, and each reply is read into a bean and returned as an RxJava Observable. The request
 * is only made when that Observable is subscribed.
 */
package com.dalmedor.janrisun.commanderapp.api

import com.dalmedor.janrisun.commanderapp.mvp.cropmanage.model.bean.CropManageBean
import com.dalmedor.janrisun.commanderapp.mvp.example.model.bean.ExampleBean
import com.dalmedor.janrisun.commanderapp.mvp.iot.model.bean.IotBean
import com.dalmedor.janrisun.commanderapp.mvp.login.model.bean.UserInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface MyApiService {

    /**
     * The fixed __login and __ajax parameters sit in the path string, so Retrofit appends username
     * and password after them.
     */
    @GET("a/login?__login=true&__ajax=json")
    fun startLogin(@Query("username") userName: String,
                   @Query("password") password: String)
            : Observable<UserInfo>

    /**
     * Both __sid and __ajax come from the caller; nothing is fixed in the path.
     */
    @GET("a/t/tPlan/tareaList")
    fun requestBaseData(@Query("__sid") sid: String,
                        @Query("__ajax") ajax: String)
            : Observable<CropManageBean>

    /**
     * Same path and query as startLogin; only the bean type the reply is read into differs, as
     * with requestIotData.
     */
    @GET("a/login?__login=true&__ajax=json")
    fun request(@Query("username") userName: String,
                @Query("password") password: String)
            : Observable<ExampleBean>

    @GET("a/login?__login=true&__ajax=json")
    fun requestIotData(@Query("username") userName: String,
                       @Query("password") password: String)
            : Observable<IotBean>

}
