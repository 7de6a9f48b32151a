/*
 * Hands over a tagged third-party authorization URL to show in a new page.
 */
package com.iflytek.home.sdk.callback

interface AuthorizeCallback {
    /**
     * 第三方授权页面，需要打开新页面显示
     */
    fun onAuthorizeUrlCall(tag:String,url:String)
}
