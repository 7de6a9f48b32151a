/*
 * Takes the music SDK's verification-code result and posts VerifyCodeSuccess or VerifyCodeFailure
 * to the handler's web view, so the bridge reply runs on that view's UI thread.
 */
package com.iflytek.home.sdk

import com.iflytek.home.sdk.webview.CallBackFunction
import com.zaltatro.kgmusicsdk.IKGMusicHttpResp
import org.json.JSONObject

class VerifyCodeResponse(val outer: VerifyCodeHandler,
                         val function: CallBackFunction) : IKGMusicHttpResp {

    override fun onSuccess(jsonData: JSONObject?) {
        outer.webView.post(VerifyCodeSuccess(this, jsonData))
    }

    override fun onFail(errorMsg: String) {
        outer.webView.post(VerifyCodeFailure(this, errorMsg))
    }
}
