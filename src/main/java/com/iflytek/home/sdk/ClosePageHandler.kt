/*
 * Forwards the page's close request to the host callback, ignoring the data and sending no reply
 * through the bridge.
 */
package com.iflytek.home.sdk

import com.iflytek.home.sdk.callback.IFlyHomeCallback
import com.iflytek.home.sdk.webview.BridgeHandler
import com.iflytek.home.sdk.webview.CallBackFunction

internal class ClosePageHandler(private val callback: IFlyHomeCallback) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction) {
        this.callback.closePage()
    }
}
