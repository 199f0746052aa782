package com.sollevia.retrofitutilskt.converter.string

import java.lang.reflect.Type

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Reads a String response as the raw body text and sends a String body as plain text; every other
 * type is left to the next factory.
 */
class StringConverterFactory : Converter.Factory() {

    /**
     * Handles only the exact String type. Null hands other types to the next factory, so this
     * factory must be added before any other that accepts String. string() reads the whole body
     * into memory.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
            if (type == String::class.java) Converter<ResponseBody, String> { it.string() } else null

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? =
            if (type == String::class.java) Converter<String, RequestBody> { RequestBody.create(MEDIA_TYPE, it) } else null

    companion object {
        private val MEDIA_TYPE = MediaType.parse("text/plain; charset=UTF-8")

        fun create() = StringConverterFactory()
    }
}
