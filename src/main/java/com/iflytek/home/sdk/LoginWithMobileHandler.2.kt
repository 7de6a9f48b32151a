package com.iflytek.home.sdk

import android.webkit.WebView
import com.google.gson.JsonParser
import com.iflytek.home.sdk.webview.BridgeHandler
import com.iflytek.home.sdk.webview.CallBackFunction
import com.zaltatro.kgmusicsdk.KGMusicSDK

class LoginWithMobileHandler(val webView: WebView) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction) {
        val jp = JsonParser()
        // Both "mobile" and "verifyCode" must be present strings, or this throws before the SDK is
        // called.
        val jsonObject = jp.parse(data).asJsonObject
        val mobile = jsonObject["mobile"].asString
        val verifyCode = jsonObject["verifyCode"].asString

        KGMusicSDK.sharedInstance().loginWithMobile(mobile, verifyCode, true, LoginWithMobileResponse(this, function))
    }
}
