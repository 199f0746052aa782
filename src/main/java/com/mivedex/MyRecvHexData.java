/*
 * A received packet that exposes its full bytes and its receive time.
 */
package com.mivedex;

public interface MyRecvHexData {
    byte[] getAllPack();
    long getRecvTime();
}
