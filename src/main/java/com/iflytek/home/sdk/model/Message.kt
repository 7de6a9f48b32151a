/*
 * Pairs a code with a message, and both are non-null String fields.
 */
package com.iflytek.home.sdk.model

data class Message(
    val code: String,
    val message: String
)
