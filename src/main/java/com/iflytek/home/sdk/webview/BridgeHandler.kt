package com.iflytek.home.sdk.webview

/**
 * Native side of one bridge call a page makes; data is the page's JSON, function answers the page.
 */
interface BridgeHandler {
    fun handler(data: String?, function: CallBackFunction)
}
