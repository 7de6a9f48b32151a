/*
 * Reports login success, failure with a type code and a nullable error, and tagged requests to
 * open a page.
 */
package com.iflytek.home.sdk.callback

interface IFlyHomeLoginCallback {
    /**
     * 表示有新页面需要打开显示
     */
    fun openNewPage(tag: String):Boolean
    /**
     * 登录成功
     */
    fun onLoginSuccess()

    /**
     * 登录失败
     */
    fun onLoginFailed(type: Int, error: Throwable?)
}
