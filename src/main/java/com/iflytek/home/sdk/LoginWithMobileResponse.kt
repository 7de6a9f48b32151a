/*
 * Takes the music SDK's HTTP result for a mobile login and posts a success or failure runnable to
 * the handler's web view, so the reply runs on that view's UI thread.
 */
package com.iflytek.home.sdk

import com.iflytek.home.sdk.webview.CallBackFunction
import com.zaltatro.kgmusicsdk.IKGMusicHttpResp
import org.json.JSONObject

class LoginWithMobileResponse(val outer: LoginWithMobileHandler,
                              val function: CallBackFunction) : IKGMusicHttpResp {

    override fun onSuccess(jsonData: JSONObject?) {
        outer.webView.post(LoginWithMobileSuccess(this, jsonData))
    }

    override fun onFail(errorMsg: String) {
        outer.webView.post(LoginWithMobileFailure(this, errorMsg))
    }
}
