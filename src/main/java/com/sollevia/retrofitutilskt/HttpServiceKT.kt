/*
 * Builds ApiService instances with Retrofit, pairing an OkHttp client from OkHttpHelper with
 * string and Gson converters and an RxJava2 call adapter. Every call builds a fresh Retrofit, and
 * the three overloads differ only in base URL and whether an interceptor is added to the client.
 */
package com.sollevia.retrofitutilskt

import android.content.Context

import com.sollevia.retrofitutilskt.converter.string.StringConverterFactory

import okhttp3.Interceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object HttpServiceKT {



    /**
     * Uses OkHttpHelper's stored client; validateEagerly makes create() check every ApiService
     * method at once, so a bad annotation fails here rather than on first use.
     */
    fun getApiService(context: Context, url: String = ApiService.URL_SERVER_FORMAL): ApiService = Retrofit.Builder()
            .baseUrl(url)
            .client(OkHttpHelper.getOkHttpClient(context)!!)
            .addConverterFactory(StringConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).validateEagerly(true)
            .build()
            .create(ApiService::class.java)

    /**
     * A call passing only context and interceptor resolves to the overload below, because Kotlin
     * prefers the candidate that needs no default arguments.
     */
    fun getApiService(context: Context, url: String = ApiService.URL_SERVER_FORMAL, interceptor: Interceptor): ApiService = Retrofit.Builder()
            .baseUrl(url)
            .client(OkHttpHelper.getOkHttpClient(context, interceptor)!!)
            .addConverterFactory(StringConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).validateEagerly(true)
            .build()
            .create(ApiService::class.java)

    /**
     * Same as above with the base URL fixed to ApiService.URL_SERVER_FORMAL.
     */
    fun getApiService(context: Context, interceptor: Interceptor): ApiService = Retrofit.Builder()
            .baseUrl(ApiService.URL_SERVER_FORMAL)
            .client(OkHttpHelper.getOkHttpClient(context, interceptor)!!)
            .addConverterFactory(StringConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).validateEagerly(true)
            .build()
            .create(ApiService::class.java)

}
