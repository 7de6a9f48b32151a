/*
 * Reports whether login after authorization succeeded, or failed with a message.
 */
package com.iflytek.home.sdk.callback

interface AuthResultCallback {

    /**
     * 授权后登录成功
     */
    fun onSuccess()

    /**
     * 授权后登录失败
     */
    fun onFailed(params: String)
}
