package com.iflytek.home.sdk

import org.json.JSONObject

/**
 * Hands the music server's answer to the page, on the web view's thread.
 */
class VerifyCodeSuccess(private val response: VerifyCodeResponse, private val jsonData: JSONObject?) : Runnable {
    override fun run() {
        response.function.onCallBack(jsonData.toString())
    }
}
