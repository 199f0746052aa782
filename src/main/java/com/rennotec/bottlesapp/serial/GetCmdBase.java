package com.rennotec.bottlesapp.serial;

import android.os.SystemClock;

/**
 * A received frame with its command; subclasses read their values from the data part.
 */
public class GetCmdBase implements GetBaseCmdIF {

    private final byte[] mAllPack;
    @CommonCmd.Cmd
    private final int mCmd;
    //接收时间
    private final long mRecvTime;

    public GetCmdBase(byte[] allPack, @CommonCmd.Cmd int cmd, byte[] data) {
        mAllPack = allPack;
        mCmd = cmd;
        // elapsedRealtime counts from boot and includes deep sleep. Compare it only with other
        // elapsedRealtime values, not with wall-clock time.
        mRecvTime = SystemClock.elapsedRealtime();
    }

    @Override
    @CommonCmd.Cmd
    public int getCmd() {
        return mCmd;
    }

    @Override
    public byte[] getAllPack() {
        return mAllPack;
    }

    @Override
    public long getRecvTime() {
        return mRecvTime;
    }
}
