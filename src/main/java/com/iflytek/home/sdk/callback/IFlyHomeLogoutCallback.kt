/*
 * Reports logout success, or failure with a cause that may be null.
 */
package com.iflytek.home.sdk.callback

interface IFlyHomeLogoutCallback {
    /**
     * 登出成功
     */
    fun onLogoutSuccess()

    /**
     * 登出失败
     */
    fun onLogoutFailed(t: Throwable?)
}
