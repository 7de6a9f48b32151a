/*
 * Receives a completed response with a String body, or the failed call with its non-null cause.
 */
package com.iflytek.home.sdk.callback

import retrofit2.Call
import retrofit2.Response

interface ResponseCallback {
    fun onResponse(response: Response<String>)
    fun onFailure(call: Call<String>, t: Throwable)
}
