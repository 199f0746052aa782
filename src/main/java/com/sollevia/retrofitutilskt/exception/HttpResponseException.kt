package com.sollevia.retrofitutilskt.exception

/**
 * A failed request, with the message the screens show; code is the HTTP status when there was one.
 */
class HttpResponseException(message: String, cause: Throwable? = null, val code: Int = 0) : Exception(message, cause)
