/*
 * Turns raw received bytes into a typed value, with receive and cache-reset hooks.
 */
package com.mivedex;

public interface DataReceiver<T> extends Cloneable {
    T adaptReceive(byte[] allRecv);
    void onReceive(MySerialValidData validData, byte[] allRecv, int offset, int length);
    void resetCache();
}
