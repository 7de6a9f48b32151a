/*
 * Starts the IFlyHome login flow when the page asks for it, and routes any new page that flow
 * opens to the host callback.
 */
package com.iflytek.home.sdk

import com.iflytek.home.sdk.callback.IFlyHomeCallback
import com.iflytek.home.sdk.callback.IFlyHomeLoginCallback
import com.iflytek.home.sdk.webview.BridgeHandler
import com.iflytek.home.sdk.webview.CallBackFunction

internal class OpenLoginHandler(private val callback: IFlyHomeCallback) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction) {
        IFlyHome.openLogin(object : IFlyHomeLoginCallback {
            // The login outcome is ignored, so the bridge never replies to the page.
            override fun onLoginSuccess() {}

            override fun onLoginFailed(type: Int, error: Throwable?) {}

            // Always claims the request as handled after passing the tag to the host.
            override fun openNewPage(tag: String): Boolean {
                callback.openNewPage(tag)
                return true
            }
        })
    }
}
