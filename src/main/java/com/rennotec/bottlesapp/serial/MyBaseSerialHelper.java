/*
 * Fits the generic serial helper to this protocol. It supplies the frame parser, pairs replies
 * with requests by command code, and forwards each received frame to an optional callback.
 */
package com.rennotec.bottlesapp.serial;

import android.os.Handler;

import com.mivedex.DataReceiver;
import com.mivedex.MySerialHelper2;

/**
 * 串口通信帮助类
 */
public class MyBaseSerialHelper extends MySerialHelper2<SendBaseCmdIF, GetBaseCmdIF> {

    private ReceiveCallback mReceiveCallback;
    private final Handler mRecvHandler;


    public interface ReceiveCallback {
        void onReceive(GetBaseCmdIF recvCommand);
    }

    public MyBaseSerialHelper(Handler recvHandler) {
        super();
        mRecvHandler = recvHandler;
    }

    @Override
    public boolean isMyResponse(SendBaseCmdIF sendData, GetBaseCmdIF recvData) {
        // Matching uses the command code alone, so two pending requests with the same code can't
        // be told apart.
        return sendData.getCmd() == recvData.getCmd();
    }

    @Override
    public DataReceiver<GetBaseCmdIF> newReceiver() {
        // Each call returns a new parser with its own 2048-byte buffer.
        return new MyBaseSerialRecv();
    }

    @Override
    public void onReceiveData(final GetBaseCmdIF recvData) {
        if (mReceiveCallback != null) {
            // With a handler, the callback runs on that handler's thread; without one it runs
            // inline. With no callback set, the frame goes no further here.
            if (mRecvHandler != null) {
                mRecvHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mReceiveCallback.onReceive(recvData);
                    }
                });
            } else {
                mReceiveCallback.onReceive(recvData);
            }
        }
    }

    public void setReceiveCallback(ReceiveCallback receiveCallback) {
        mReceiveCallback = receiveCallback;
    }

}
