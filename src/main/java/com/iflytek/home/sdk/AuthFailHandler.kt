/*
 * Reports an authorization failure from the web page to the callback registered for this wrapper's
 * WebView, passing the page's JSON along as the message.
 */
package com.iflytek.home.sdk

import com.google.gson.JsonParser
import com.iflytek.home.sdk.webview.BridgeHandler
import com.iflytek.home.sdk.webview.CallBackFunction
import com.iflytek.home.sdk.webview.WebViewWrapper

internal class AuthFailHandler(private val wrapper: WebViewWrapper) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction) {
        val callback = IFlyHome.authResultCallbackMap[wrapper.webView]
        if (callback != null) {
            // Throws unless data parses to a JSON object.
            val errorMsg = JsonParser().parse(data).asJsonObject.toString()
            callback.onFailed(errorMsg)
        }
    }
}
