/*
 * Reply to the start-dump request; its status is the first data byte read as a one-byte number.
 */
package com.rennotec.bottlesapp.serial;

public class GetCmdStartDump extends GetCmdBase {

    //转储结果
    private final int mDumpStatus;

    public GetCmdStartDump(byte[] allPack, @CommonCmd.Cmd int cmd, byte[] data) {
        super(allPack, cmd, data);
        mDumpStatus = (int) MyHexByteUtil.bytes2long(data, 0, 1);
    }

    public int getDumpStatus() {
        return mDumpStatus;
    }
}
