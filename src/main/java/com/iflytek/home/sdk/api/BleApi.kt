package com.iflytek.home.sdk.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * 描述: 蓝牙相关API
 *
 */
interface BleApi {
    /**
     * 获取桥设备详细信息
     */
    @GET("/sdk/v1/ble/client_infos/{client_id}")
    fun getClientInfo(@Path("client_id") clientId:String): Call<String>

    /**
     * 获取桥设备详细信息列表
     */
    @GET("/sdk/v1/ble/client_infos")
    fun getClientInfos(): Call<String>

    /**
     * 获取桥绑定设备的码
     */
    @GET("/sdk/v1/ble/device_code/{client_id}/{device_id}")
    fun getDeviceCode(@Path("client_id") clientId:String,@Path("device_id")  deviceId:String): Call<String>

    /**
     * 用户主动行为触发设备绑定
     */
    @GET("/sdk/v1/ble/device_confirm/{device_code}")
    fun getDeviceConfirm(@Path("device_code") deviceCode:String): Call<String>
}
