package com.iflytek.home.sdk.webview

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.iflytek.home.sdk.callback.AuthorizeCallback
import org.json.JSONObject

/**
 * A registered web view with its tag and its bridge: the page calls
 * IFlyHomeBridge.send(handlerName, jsonData, callbackId); the handler runs on the web view's thread and its answer
 * reaches the page's window.IFlyHomeBridgeCallback(callbackId, data). A redirect to the authorize URI is handed to
 * the authorize callback under this tag instead of being loaded.
 */
@SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
class WebViewWrapper(val webView: WebView, val tag: String?, private val authorizeCallback: AuthorizeCallback) {
    private val handlers = HashMap<String, BridgeHandler>()

    init {
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(this, BRIDGE_NAME)
        webView.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (!url.startsWith(REDIRECT_URI)) {
                    return false
                }
                tag?.let { authorizeCallback.onAuthorizeUrlCall(it, url) }
                return true
            }
        }
    }

    fun registerHandler(name: String, handler: BridgeHandler) {
        handlers[name] = handler
    }

    @JavascriptInterface
    fun send(handlerName: String, data: String?, callbackId: String) {
        webView.post {
            handlers[handlerName]?.handler(data, object : CallBackFunction {
                override fun onCallBack(data: String?) {
                    webView.evaluateJavascript("window.IFlyHomeBridgeCallback && IFlyHomeBridgeCallback("
                            + JSONObject.quote(callbackId) + "," + JSONObject.quote(data ?: "") + ")", null)
                }
            })
        }
    }

    companion object {
        const val BRIDGE_NAME = "IFlyHomeBridge"
        const val REDIRECT_URI = "iflyos://authorize"
    }
}
