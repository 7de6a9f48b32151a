/*
 * Exchanges a caller-built body at /oauth/token for the token response; logout posts with an empty
 * body.
 */
package com.iflytek.home.sdk.api

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 描述: 登陆相关API
 *
 */
interface LoginApi {
    /**
     * 授权token获取
     */
    @POST(value = "/oauth/token")
    fun authorize(@Body body: RequestBody): Call<String>

    @POST(value = "/logout")
    fun logout(): Call<String>
}
