package com.sollevia.retrofitutilskt.observer

import android.util.Log

import com.sollevia.retrofitutilskt.exception.HttpResponseException

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.IOException

import retrofit2.HttpException

/**
 * Hands a parsed response to onSuccess and any failure, as an HttpResponseException, to onFailed.
 * A failure to reach the server gives the message "网络异常,请稍后重试" that the screens compare.
 */
abstract class BaseObserver<T : Any> : Observer<T> {

    abstract fun onSuccess(t: T)

    open fun onFailed(responseException: HttpResponseException) {
        Log.w("BaseObserver", responseException.message, responseException.cause)
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: T) {
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        // Example: HTTP 500 gives "服务器异常(500),请稍后重试". Any IOException, such as a timeout, gives
        // NETWORK_ERROR.
        onFailed(when (e) {
            is HttpException -> HttpResponseException("服务器异常(${e.code()}),请稍后重试", e)
            is IOException -> HttpResponseException(NETWORK_ERROR, e)
            else -> HttpResponseException(e.message ?: e.toString(), e)
        })
    }

    override fun onComplete() {
    }

    companion object {
        /**
         * Screens compare messages against this text, so changing it breaks those checks.
         */
        const val NETWORK_ERROR = "网络异常,请稍后重试"
    }
}
