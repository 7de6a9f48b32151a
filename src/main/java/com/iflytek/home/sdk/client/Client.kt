/*
 * Abstraction over a Retrofit setup that is built once and then produces API interface
 * implementations.
 */
package com.iflytek.home.sdk.client

interface Client {
    fun initRetrofit()
    fun<T : Any> createApi(clazz: Class<out T>): T
}
