/*
 * Tells the callback registered for this wrapper's WebView that authorization succeeded. It does
 * nothing if none is registered and never replies to the page.
 */
package com.iflytek.home.sdk

import com.iflytek.home.sdk.webview.BridgeHandler
import com.iflytek.home.sdk.webview.CallBackFunction
import com.iflytek.home.sdk.webview.WebViewWrapper

internal class AuthSuccessHandler(private val wrapper: WebViewWrapper) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction) {
        val callback = IFlyHome.authResultCallbackMap[wrapper.webView]
        callback?.onSuccess()
    }
}
