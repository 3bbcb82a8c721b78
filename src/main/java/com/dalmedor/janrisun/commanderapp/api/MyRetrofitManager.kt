/*
 * Holds one lazily built Retrofit service for the whole app: every request goes through a single
 * OkHttp client that keeps cookies in an in-memory CookieManager, answers are parsed with Gson,
 * and calls can return RxJava 2 types such as Observable.
 */
package com.dalmedor.janrisun.commanderapp.api

import com.dalmedor.janrisun.commanderapp.app.Constant
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.net.CookieManager

object MyRetrofitManager {

    val service: MyApiService by lazy {
        // 保存登录返回的 cookie，之后的请求都在这次登录的会话中
        val client = OkHttpClient.Builder()
            .cookieJar(JavaNetCookieJar(CookieManager()))
            .build()
        // Retrofit rejects a base URL whose path does not end in a slash, so any value given
        // through the property needs one.
        Retrofit.Builder()
            // 系统属性 commander.base.url 可以把应用指向别的服务器（如本机的替身后台）
            .baseUrl(System.getProperty("commander.base.url", Constant.BASE_URL))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(MyApiService::class.java)
    }
}
