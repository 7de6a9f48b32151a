/*
 * Request body carrying a single alias value, which may be null.
 */
package com.iflytek.home.sdk.model

data class AliasBody(
    var alias: String?
)
