/*
 * Opens a URL from the page through a system chooser, using the context held in
 * IFlyHome.softReference. It then replies with an empty JSON object.
 */
package com.iflytek.home.sdk

import android.content.Intent
import android.net.Uri

import com.google.gson.JsonParser
import com.iflytek.home.sdk.webview.BridgeHandler
import com.iflytek.home.sdk.webview.CallBackFunction

internal class OpenUrlHandler : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction) {
        // Throws unless data is a JSON object with a "url" string.
        val url = JsonParser().parse(data).asJsonObject.get("url").asString
        // Without a live context the handler returns silently and never replies.
        val context = IFlyHome.softReference?.get() ?: return
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        val contentUrl = Uri.parse(url)
        intent.data = contentUrl
        val securedIntent = Intent.createChooser(intent, "从浏览器打开")
        securedIntent.addFlags(268435456)
        context.startActivity(securedIntent)
        function.onCallBack("{}")
    }
}
