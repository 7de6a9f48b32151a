/*
 * Handles a bridge request to record audio. On Android M and later without the record permission,
 * it only asks for that permission. Otherwise it stores the data and reply function as a
 * "liu_sheng" RequestConfig under a fresh tag and asks the host to open a new page for that tag.
 */
package com.iflytek.home.sdk

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.WebView
import com.iflytek.home.sdk.callback.IFlyHomeCallback
import com.iflytek.home.sdk.webview.BridgeHandler
import com.iflytek.home.sdk.webview.CallBackFunction
import com.iflytek.home.sdk.webview.RequestConfig

class RecordAudioHandler(private val webView: WebView, private val callback: IFlyHomeCallback) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction) {
        // This request is not kept after asking, and nothing is asked when the context is not an
        // Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && webView.context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            (webView.context as? Activity)?.requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 1000)
        } else {
            val newTag = IFlyHome.generateTag()
            val config = RequestConfig()
            config.type = "liu_sheng"
            config.data = data
            config.function = function
            // The entry is stored before openNewPage so the tag already maps to its config.
            IFlyHome.tagConfigMap[newTag] = config
            callback.openNewPage(newTag)
        }
    }
}
