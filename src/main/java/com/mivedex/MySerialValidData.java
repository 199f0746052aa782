package com.mivedex;

import java.util.ArrayDeque;

/**
 * Whole frames that a receiver has cut from the byte stream and checked, in arrival order.
 */
public class MySerialValidData {

    /**
     * Not synchronized: each read loop fills and drains its own instance on the read thread.
     */
    private final ArrayDeque<byte[]> mPacks = new ArrayDeque<>();

    public void add(byte[] allPack) {
        mPacks.add(allPack);
    }

    /**
     * The oldest frame not yet taken, or null when none is left.
     */
    public byte[] poll() {
        return mPacks.poll();
    }
}
