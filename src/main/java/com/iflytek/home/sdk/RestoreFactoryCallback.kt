/*
 * Forwards a Retrofit string result to ResponseCallback, passing only the response on success and
 * both the call and error on failure.
 */
package com.iflytek.home.sdk

import com.iflytek.home.sdk.callback.ResponseCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RestoreFactoryCallback(private val callback: ResponseCallback): Callback<String> {
    /**
     * Error HTTP statuses also land here rather than in onFailure, which is Retrofit's behaviour.
     */
    override fun onResponse(call: Call<String>, response: Response<String>) {
        callback.onResponse(response)
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        callback.onFailure(call, t)
    }

}
