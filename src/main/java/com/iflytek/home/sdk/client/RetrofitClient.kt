/*
 * Builds one Retrofit instance over OkHttp and hands out cached implementations of API interfaces.
 * initRetrofit must run before createApi, because the lateinit retrofit field is unset until then.
 * Each request passes through an interceptor that reads a token from getToken and adds it as a
 * bearer Authorization header when the token is non-empty. Responses are converted as plain
 * scalars such as String.
 */
package com.iflytek.home.sdk.client

import android.content.Context
import com.iflytek.home.sdk.IFlyHome
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitClient(
    val context: Context,
    private val getToken: () -> String
) : Client {
    private lateinit var retrofit: Retrofit
    /**
     * Cache keyed by interface class, so each class is created once and later calls return the
     * same object.
     */
    private val apis = HashMap<Class<*>, Any>()

    override fun initRetrofit() {
        val client = OkHttpClient.Builder().run {
            connectTimeout(15, TimeUnit.SECONDS)
            readTimeout(20, TimeUnit.SECONDS)
            writeTimeout(15, TimeUnit.SECONDS)
            pingInterval(1, TimeUnit.SECONDS)
            addInterceptor(getNetworkInterceptor())
        }.build()
        retrofit = Retrofit.Builder()
            .baseUrl(IFlyHome.baseUrl())
            .addConverterFactory(ScalarsConverterFactory.create())
            .client(client)
            .build()
    }

    /**
     * interceptor for adding header.
     * Authorization: Bearer accessToken
     */
    private fun getNetworkInterceptor(): Interceptor = object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            // The token is read on every request, so a changed token takes effect without
            // rebuilding the client.
            val token: String? = getToken.invoke()
            val original = if (!token.isNullOrEmpty()) chain.request().newBuilder()
                .addHeader(
                    "Authorization",
                    "Bearer ${token.trim()}"
                ).build()
            else
                chain.request()
            return chain.proceed(original)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> createApi(clazz: Class<out T>): T {
        if (!apis.containsKey(clazz)) {
            apis[clazz] = retrofit.create(clazz) as Any
        }
        return apis[clazz] as T
    }
}
