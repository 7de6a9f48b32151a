/*
 * Token response with access and refresh tokens, expiry and creation numbers, and a message, read
 * from snake_case JSON keys.
 */
package com.iflytek.home.sdk.model

import com.google.gson.annotations.SerializedName

data class Login(
    @SerializedName("access_token")
    val accessToken: String,
    @SerializedName("refresh_token")
    val refreshToken: String,
    @SerializedName("expires_in")
    val expiresIn: Long,
    @SerializedName("created_at")
    val cratedAt: Long,
    val message: String
)
