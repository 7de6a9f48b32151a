/*
 * Posts caller-built bodies to the infrared device accept and add endpoints, which sit under /web
 * rather than /sdk/v1.
 */
package com.iflytek.home.sdk.api

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 描述: 红外设备相关API
 *
 */
interface IotApi {

    @POST(value = "/web/smart_home/user/infrared/devices/accept")
    fun infraredDevicesAccept(@Body body: RequestBody): Call<String>

    @POST(value = "/web/smart_home/user/infrared/devices/add")
    fun infraredDevicesAdd(@Body body: RequestBody): Call<String>
}
