/*
 * OkHttp interceptor that rewrites request headers from a caller-supplied map before passing the
 * request on.
 */
package com.sollevia.retrofitutilskt

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the given headers on each request; a blank value removes the header.
 */
class RequestHeadersInterceptor( private val headers: MutableMap<String, String>) : Interceptor {



    /**
     * Blank keys are skipped; header() replaces existing values, so {"Token" to "abc", "X" to " "}
     * sets Token: abc and strips X. The map is read per request, so later changes apply.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        headers.entries.forEach {
            if (it.key.trim().isNotEmpty()) {
                if (it.value.trim().isNotEmpty()) {
                    builder.header(it.key, it.value)
                } else {
                    builder.removeHeader(it.key)
                }
            }
        }
        return chain.proceed(builder.build())
    }
}
