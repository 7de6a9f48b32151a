package com.iflytek.home.sdk

import android.webkit.WebView

import com.google.gson.JsonParser
import com.iflytek.home.sdk.webview.BridgeHandler
import com.iflytek.home.sdk.webview.CallBackFunction
import com.zaltatro.kgmusicsdk.IKGMusicHttpResp
import com.zaltatro.kgmusicsdk.KGMusicSDK

import org.json.JSONObject

internal class LoginWithMobileHandler(private val webView: WebView) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction) {
        val params = JsonParser().parse(data).asJsonObject
        val mobile = params.get("mobile").asString
        val verifyCode = params.get("verifyCode").asString
        val userId = params.get("userId").asString
        KGMusicSDK.sharedInstance().loginWithMobileSupportMulti(mobile, verifyCode, userId, object : IKGMusicHttpResp {
            override fun onSuccess(jsonObject: JSONObject?) {
                // Report back on the WebView's thread
                webView.post { function.onCallBack(jsonObject.toString()) }
            }

            override fun onFail(error: String) {
                webView.post { function.onCallBack(error) }
            }
        })
    }
}
