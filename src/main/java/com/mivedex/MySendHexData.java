/*
 * An outgoing packet that serializes to bytes and records when it was sent.
 */
package com.mivedex;

public interface MySendHexData {
    byte[] toBytes();
    long getSendTime();
    void updateSendTime();
}
