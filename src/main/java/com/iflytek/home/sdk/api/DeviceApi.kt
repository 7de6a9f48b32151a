/*
 * Declares Retrofit endpoints for a user's bound devices. Each device is addressed by the id
 * placed into the path. Every call returns the raw body as a String, and nothing is sent until the
 * call is executed or enqueued.
 */
package com.iflytek.home.sdk.api

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * 描述: 设备相关API
 *
 */
interface DeviceApi {
    /**
     * 获取用户绑定设备列表
     */
    @GET("/sdk/v1/user/devices")
    fun getUserDevices(): Call<String>

    @GET("/sdk/v1/user/devices/{deviceId}")
    fun getDeviceDetail(@Path("deviceId") deviceId: String): Call<String>

    @PUT("/sdk/v1/user/devices/{deviceId}/alias")
    fun updateDeviceAlias(@Path("deviceId") deviceId: String,@Body body: RequestBody): Call<String>

    /**
     * The alias update and the full update both use PUT with a body the caller builds; only the
     * path suffix differs.
     */
    @PUT("/sdk/v1/user/devices/{deviceId}")
    fun updateDeviceInfo(@Path("deviceId") deviceId: String,@Body body: RequestBody): Call<String>

    /**
     * Reboot, factory restore and network reset have no body parameter, so Retrofit sends an empty
     * POST body.
     */
    @POST(value = "/sdk/v1/user/devices/{deviceId}/reboot")
    fun rebootDevice(@Path("deviceId") deviceId: String): Call<String>

    @POST(value = "/sdk/v1/user/devices/{deviceId}/restore_factory")
    fun restoreFactory(@Path("deviceId") deviceId: String): Call<String>

    @POST(value = "/sdk/v1/user/devices/{deviceId}/reset_network")
    fun resetNetwork(@Path("deviceId") deviceId: String): Call<String>

    @DELETE(value = "/sdk/v1/user/devices/{deviceId}")
    fun deleteDevice(@Path("deviceId") id: String): Call<String>

}
