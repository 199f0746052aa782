package com.sollevia.retrofitutilskt.rxbus

import com.trello.rxlifecycle3.LifecycleTransformer

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

/**
 * Event bus: whatever is sent reaches, on the main thread, each consumer registered for its type.
 */
class RxBus private constructor() {

    /**
     * Serialized so that send may be called from several threads at once.
     */
    private val mBus = PublishSubject.create<Any>().toSerialized()

    fun send(event: Any) {
        // Consumers that register after this call never receive this event, since nothing is
        // replayed.
        mBus.onNext(event)
    }

    /**
     * Delivery ends when the lifecycle bound by transformer ends.
     */
    fun <T> register(eventType: Class<T>, transformer: LifecycleTransformer<T>, consumer: Consumer<T>): Disposable =
            mBus.ofType(eventType).compose(transformer).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer)

    /**
     * Without a lifecycle, delivery continues until the caller disposes the result.
     */
    fun <T> register(eventType: Class<T>, consumer: Consumer<T>): Disposable =
            mBus.ofType(eventType).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer)

    companion object {
        private val sInstance = RxBus()

        @JvmStatic
        fun getInstance() = sInstance
    }
}
