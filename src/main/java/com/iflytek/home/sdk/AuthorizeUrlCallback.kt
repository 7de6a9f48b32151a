/*
 * Passes each authorize-URL request and its tag unchanged to IFlyHome.authorize.
 */
package com.iflytek.home.sdk

import com.iflytek.home.sdk.callback.AuthorizeCallback

class AuthorizeUrlCallback: AuthorizeCallback {
    override fun onAuthorizeUrlCall(tag: String, url: String) {
        IFlyHome.authorize(tag, url)
    }
}
