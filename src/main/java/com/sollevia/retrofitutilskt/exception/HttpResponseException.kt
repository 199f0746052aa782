package com.sollevia.retrofitutilskt.exception

/**
 * A failed request, with the message the screens show.
 */
class HttpResponseException(message: String, cause: Throwable?) : Exception(message, cause)
