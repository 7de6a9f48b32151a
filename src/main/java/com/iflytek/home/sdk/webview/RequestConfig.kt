package com.iflytek.home.sdk.webview

/**
 * What the page opened under a tag shows: type "login" (the sign-in page), "url" (url, with the token sent when
 * isSendToken) or "liu_sheng" (the voice recording page for data, answering function).
 */
class RequestConfig {
    var type: String? = null
    var url: String? = null
    var data: String? = null
    var function: CallBackFunction? = null
    var isSendToken: Boolean = false
}
