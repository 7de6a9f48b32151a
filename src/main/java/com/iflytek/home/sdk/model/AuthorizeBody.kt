package com.iflytek.home.sdk.model

import com.google.gson.annotations.SerializedName

// { "client_id": "***", "grant_type": "authorization_code", "redirect_uri": "iflyos://authorize", "code": "***", "code_verifier": "***" }
data class AuthorizeBody(
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("grant_type")
    private val grantType: String = "authorization_code",
    @SerializedName("redirect_uri")
    private val redirectUri: String = "iflyos://authorize",
    val code: String,
    @SerializedName("code_verifier")
    val codeVerifier: String
)
