/*
 * Adapts a Retrofit string callback to ResponseCallback by forwarding the response on success, or
 * the call and error on failure.
 */
package com.iflytek.home.sdk

import com.iflytek.home.sdk.callback.ResponseCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResetNetworkCallback(private val callback: ResponseCallback): Callback<String> {
    /**
     * Retrofit also calls this for non-2xx HTTP codes, so the receiver checks the status.
     */
    override fun onResponse(call: Call<String>, response: Response<String>) {
        callback.onResponse(response)
    }

    override fun onFailure(call: Call<String>, t: Throwable) {
        callback.onFailure(call, t)
    }

}
