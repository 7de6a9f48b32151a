package com.iflytek.home.sdk.webview

/**
 * Hands an answer back to the page's callback of one bridge call.
 */
interface CallBackFunction {
    fun onCallBack(data: String?)
}
