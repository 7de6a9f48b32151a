/*
 * Relays a Retrofit string result to ResponseCallback, dropping the call on success but keeping it
 * with the error on failure.
 */
package com.iflytek.home.sdk

import com.iflytek.home.sdk.callback.ResponseCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchMusicCallback(private val callback: ResponseCallback): Callback<String> {
    override fun onFailure(call: Call<String>, t: Throwable) {
        callback.onFailure(call, t)
    }

    /**
     * Non-2xx replies come here too, so the receiver checks the status code.
     */
    override fun onResponse(call: Call<String>, response: Response<String>) {
        callback.onResponse(response)
    }
}
