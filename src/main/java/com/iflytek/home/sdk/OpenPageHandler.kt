/*
 * Opens a page-supplied URL as a new SDK page. It builds a url-type RequestConfig, stores it under
 * a fresh tag and hands that tag to the host.
 */
package com.iflytek.home.sdk

import com.iflytek.home.sdk.callback.IFlyHomeCallback
import com.iflytek.home.sdk.webview.BridgeHandler
import com.iflytek.home.sdk.webview.CallBackFunction
import com.iflytek.home.sdk.webview.RequestConfig

import org.json.JSONObject

internal class OpenPageHandler(private val callback: IFlyHomeCallback) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction) {
        val tag = IFlyHome.generateTag()
        val config = RequestConfig()
        val jsonObject = JSONObject(data)
        config.type = "url"
        // Missing keys give an empty url and sendToken false.
        config.url = jsonObject.optString("url")
        config.isSendToken = jsonObject.optBoolean("sendToken")
        // The config is stored before openNewPage so the host can already find it by tag.
        IFlyHome.tagConfigMap[tag] = config
        this.callback.openNewPage(tag)
    }
}
