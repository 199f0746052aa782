/*
 * End-dump reply, which the receiver also posts to RxBus; its status is the first data byte read
 * as a number.
 */
package com.rennotec.bottlesapp.serial;

public class GetCmdEndDump extends GetCmdBase {

    //结束转储结果
    private final int mEndDumpStatus;

    public GetCmdEndDump(byte[] allPack, @CommonCmd.Cmd int cmd, byte[] data) {
        super(allPack, cmd, data);
        mEndDumpStatus = (int) MyHexByteUtil.bytes2long(data, 0, 1);
    }

    public int getEndDumpStatus() {
        return mEndDumpStatus;
    }
}
