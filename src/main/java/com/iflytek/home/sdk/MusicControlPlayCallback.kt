/*
 * Relays the Retrofit call's outcome to a ResponseCallback untouched.
 */
package com.iflytek.home.sdk

import com.iflytek.home.sdk.callback.ResponseCallback

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class MusicControlPlayCallback(private val callback: ResponseCallback) : Callback<String> {
    /**
     * Error statuses also come through onResponse, so the receiver must check response success
     * itself.
     */
    override fun onResponse(call: Call<String>, response: Response<String>) {
        this.callback.onResponse(response)
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        this.callback.onFailure(call, t)
    }
}
