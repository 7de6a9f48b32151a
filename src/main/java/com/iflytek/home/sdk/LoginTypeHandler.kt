/*
 * Turns a bridge call from a web page into a login failure report, sent to the login callback
 * stored under the wrapper's tag.
 */
package com.iflytek.home.sdk

import com.google.gson.JsonParser
import com.iflytek.home.sdk.webview.BridgeHandler
import com.iflytek.home.sdk.webview.CallBackFunction
import com.iflytek.home.sdk.webview.WebViewWrapper

class LoginTypeHandler(private val wrapper: WebViewWrapper) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction) {
        // Does nothing when the wrapper has no tag, and the safe calls below skip a tag with no
        // stored callback.
        wrapper.tag?.let {
            val loginCallback = IFlyHome.tagLoginCallbackMap[it]
            val jp = JsonParser()
            val jsonObject = jp.parse(data).asJsonObject
            val loginType = jsonObject["type"].asInt

            // Type 0 reports code 1 with no error, and any other type reports code 2 with a config
            // error.
            if (loginType == 0) {
                loginCallback?.onLoginFailed(1, null)
            } else {
                loginCallback?.onLoginFailed(2, Throwable("Config not right."))
            }
        }
    }
}
