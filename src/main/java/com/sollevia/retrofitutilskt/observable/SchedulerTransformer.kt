package com.sollevia.retrofitutilskt.observable

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Runs the request on the io scheduler and delivers its result on the main thread.
 */
object SchedulerTransformer {

    fun <T> transformer(): ObservableTransformer<T, T> = ObservableTransformer {
        // Operators added after compose, such as doFinally, run on the main thread.
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
