/*
 * Supplies OkHttp clients with 7, 10 and 7 second connect, read and write timeouts plus a
 * LoggingInterceptor, keeping the last built client in client. Without an interceptor the stored
 * client is reused; with one, a new client is built every time and replaces the stored one, so
 * later interceptor-less calls also get that interceptor.
 */
package com.sollevia.retrofitutilskt

import android.content.Context

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

object OkHttpHelper {
    var client: OkHttpClient? = null
    private var CONNECT_TIMEOUT = 7
    private var READ_TIMEOUT = 10
    private var WRITE_TIMEOUT = 7


    // A given interceptor always builds a new client; otherwise the cached client is reused
    fun getOkHttpClient(context: Context, interceptor: Interceptor? = null) = if (interceptor != null)
        OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .addInterceptor(LoggingInterceptor())
                .build()
                .also {
                    client = it
                }
    else {
        if (client == null) client = OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .addInterceptor(LoggingInterceptor())
                .build()
        // Nullable type here makes the whole function return OkHttpClient?.
        client
    }


}
