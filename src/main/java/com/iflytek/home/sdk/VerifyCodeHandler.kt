/*
 * Reads the "mobile" field from a bridge call's JSON and asks the music SDK to send a verification
 * code to that number. The reply goes through VerifyCodeResponse, which holds this handler and the
 * bridge function.
 */
package com.iflytek.home.sdk

import android.webkit.WebView
import com.google.gson.JsonParser
import com.iflytek.home.sdk.webview.BridgeHandler
import com.iflytek.home.sdk.webview.CallBackFunction
import com.zaltatro.kgmusicsdk.KGMusicSDK

class VerifyCodeHandler(val webView: WebView) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction) {
        val jp = JsonParser()
        val jsonObject = jp.parse(data).asJsonObject

        KGMusicSDK.sharedInstance().requestVerifyCode(jsonObject["mobile"].asString, VerifyCodeResponse(this, function))
    }
}
