/*
 * Handles the Retrofit result of a logout request. A successful HTTP response clears the
 * credential matching IFlyHome.loginWay, wipes the WebView cookies and reports success. Anything
 * else reports failure with the status code or the network error.
 */
package com.iflytek.home.sdk

import android.webkit.CookieManager

import com.iflytek.home.sdk.callback.IFlyHomeLogoutCallback

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class LogoutCallback(private val callback: IFlyHomeLogoutCallback) : Callback<String> {
    override fun onResponse(call: Call<String>?, response: Response<String>?) {
        // A null response is treated as failure.
        val isSuccess = response?.isSuccessful ?: false
        if (isSuccess) {
            if (IFlyHome.loginWay == IFlyHome.LoginWay.STANDARD) {
                IFlyHome.removeToken()
            } else if (IFlyHome.loginWay == IFlyHome.LoginWay.CUSTOM_TOKEN) {
                IFlyHome.customToken = null
            }
            // Drop the web session cookies left by the logged-out account
            val cm = CookieManager.getInstance()
            val aBoolean = true
            cm.setAcceptCookie(aBoolean)
            // Cookie removal is asynchronous, so success is reported without waiting for it to
            // finish.
            cm.removeAllCookies { }
            this.callback.onLogoutSuccess()
        } else {
            this.callback.onLogoutFailed(Throwable("Logout failed: code{${response?.code()}}"))
        }
    }

    override fun onFailure(call: Call<String>?, t: Throwable?) {
        t?.printStackTrace()
        this.callback.onLogoutFailed(t)
    }
}
