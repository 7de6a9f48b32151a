/*
 * Bridges a Retrofit string callback to ResponseCallback by passing the response through on
 * success, or the call and throwable on failure.
 */
package com.iflytek.home.sdk

import com.iflytek.home.sdk.callback.ResponseCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UnlikeMusicCallback(private val callback: ResponseCallback) : Callback<String> {

    /**
     * Retrofit delivers non-2xx codes here too, so the receiver must check the status.
     */
    override fun onResponse(call: Call<String>, response: Response<String>) {
        callback.onResponse(response)
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        callback.onFailure(call, t)
    }
}
