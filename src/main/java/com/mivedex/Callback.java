/*
 * Receives the result of an asynchronous call, or the Throwable that failed it.
 */
package com.mivedex;

/**
 * 回调接口
 *
 */

public interface Callback<T> {
    void onSuccess(T t);
    void onFailure(Throwable error);
}
