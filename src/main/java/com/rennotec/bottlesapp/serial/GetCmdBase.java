package com.rennotec.bottlesapp.serial;

import android.os.SystemClock;

/**
 * A received frame split into its command and data part.
 */
public class GetCmdBase implements GetBaseCmdIF {

    private final byte[] mAllPack;
    @CommonCmd.Cmd
    private final int mCmd;
    private final byte[] mData;
    //接收时间
    private final long mRecvTime;

    public GetCmdBase(byte[] allPack, @CommonCmd.Cmd int cmd, byte[] data) {
        mAllPack = allPack;
        mCmd = cmd;
        mData = data;
        mRecvTime = SystemClock.elapsedRealtime();
    }

    @Override
    @CommonCmd.Cmd
    public int getCmd() {
        return mCmd;
    }

    public byte[] getData() {
        return mData;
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
