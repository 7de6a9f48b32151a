/*
 * Reports a voice-training page's outcome to a web bridge callback as JSON. When the page
 * finishes, it runs the given hook and then sends status 1 half a second later. A training error
 * sends status 0 with the error code right away.
 */
package com.iflytek.home.sdk

import android.webkit.WebView
import com.google.gson.JsonObject
import com.iflytek.home.sdk.webview.CallBackFunction
import com.iflytek.voiceplatform.entities.TrainTask
import com.iflytek.voiceplatform.interfaces.ITrainListener

class TrainListener(
        private val function: CallBackFunction,
        private val onPageFinish: () -> Unit,
        private val webView: WebView) : ITrainListener {
    override fun onPageFinish() {
        onPageFinish.invoke()
        // The delayed send runs on the web view's UI thread, after the hook has returned.
        webView.postDelayed({
            val responseData = JsonObject()
            responseData.addProperty("status", 1)
            function.onCallBack(responseData.toString())
        }, 500)
    }

    override fun onTrainError(errorCode: String?, errorDescription: String?) {
        val responseData = JsonObject()
        responseData.addProperty("status", 0)
        responseData.addProperty("errorCode", errorCode)
        function.onCallBack(responseData.toString())
    }

    override fun onTrainFinish(tasks: MutableList<TrainTask>?) {

    }
}
