/*
 * A hand-off where one side waits, up to a timeout, for the response another side puts.
 */
package com.mivedex;

public interface MySerialWait<T> {
    Object getResponse(long timeout);
    void putResponse(T newValue);
    void notifyRunningReceive(boolean flag);
}
