/*
 * Sends an outgoing packet and delivers the reply in one of three ways: returned directly, through
 * a Callback, or as an RxJava Observable. Each form can optionally narrow the reply to a subtype.
 */
package com.mivedex;

import io.reactivex.Observable;

/**
 * 发送接收对象
 */
public interface SendReceive2<S extends MySendHexData, R extends MyRecvHexData> {

    // 自定义实体类的接口
    R sendX(S data) throws Exception;
    R sendXNoThrow(S data);
    void sendX(S hexData, Callback<R> callback);
    <T extends R> void sendX(S data, Class<T> tClass, Callback<T> callback);

    Observable<R> rxSendX(S hexData);
    <T extends R> Observable<T> rxSendX(S hexData, Class<T> tClass);

    Observable<R> rxSendXOnIo(S hexData);
    <T extends R> Observable<T> rxSendXOnIo(S hexData, Class<T> tClass);
}
