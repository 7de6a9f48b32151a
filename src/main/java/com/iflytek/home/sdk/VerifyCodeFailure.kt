package com.iflytek.home.sdk

/**
 * Hands the music server's error to the page, on the web view's thread.
 */
class VerifyCodeFailure(private val response: VerifyCodeResponse, private val errorMsg: String) : Runnable {
    override fun run() {
        response.function.onCallBack(errorMsg)
    }
}
