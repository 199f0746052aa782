package com.sollevia.retrofitutilskt

import android.util.Log

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request with the code of its response and the time it took.
 */
class LoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val startTime = System.nanoTime()
        // If proceed throws, nothing is logged and the exception passes on. The body is not read
        // here, so it stays usable downstream.
        val response = chain.proceed(request)
        Log.i("OkHttp", "${request.method()} ${request.url()} -> ${response.code()} (${(System.nanoTime() - startTime) / 1000000} ms)")
        return response
    }
}
