package com.iflytek.home.sdk.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 描述: 账号相关API
 *
 */
interface AccountsApi {
    /**
     * 获取用户信息
     */
    @GET("/sdk/v1/user/info")
    fun getUserInfo(): Call<String>

    /**
     * 获取用户信息
     */
    @GET("/sdk/v1/user")
    fun getUser(): Call<String>

    /**
     * 绑定酷狗账号
     */
    @POST("/sdk/v1/accounts/kugou")
    fun postKugou(@Body body: RequestBody): Call<ResponseBody>
}
