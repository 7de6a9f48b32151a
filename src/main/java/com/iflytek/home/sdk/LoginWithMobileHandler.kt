package com.iflytek.home.sdk

import android.webkit.WebView
import com.google.gson.JsonParser
import com.iflytek.home.sdk.webview.BridgeHandler
import com.iflytek.home.sdk.webview.CallBackFunction
import com.zaltatro.kgmusicsdk.IKGMusicHttpResp
import com.zaltatro.kgmusicsdk.KGMusicSDK
import org.json.JSONObject

/**
 * Signs in to the music account with mobile and verify code: with a "userId" the page picked (a mobile with several
 * accounts), for that account; without one, registering the mobile if it has no account yet.
 */
class LoginWithMobileHandler(val webView: WebView) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction) {
        // Both "mobile" and "verifyCode" must be present strings, or this throws before the SDK is
        // called.
        val params = JsonParser().parse(data).asJsonObject
        val mobile = params.get("mobile").asString
        val verifyCode = params.get("verifyCode").asString
        val userId = params.get("userId")?.takeUnless { it.isJsonNull }?.asString
        if (userId == null) {
            KGMusicSDK.sharedInstance().loginWithMobile(mobile, verifyCode, true, LoginWithMobileResponse(this, function))
            return
        }
        KGMusicSDK.sharedInstance().loginWithMobileSupportMulti(mobile, userId, verifyCode, object : IKGMusicHttpResp {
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
