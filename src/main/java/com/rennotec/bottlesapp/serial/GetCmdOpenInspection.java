/*
 * Reply to the open-inspection request; its status is the first data byte read as a one-byte
 * number.
 */
package com.rennotec.bottlesapp.serial;

public class GetCmdOpenInspection extends GetCmdBase {

    //开启巡检门结果
    private final int mOpenStatus;

    public GetCmdOpenInspection(byte[] allPack, @CommonCmd.Cmd int cmd, byte[] data) {
        super(allPack, cmd, data);
        mOpenStatus = (int) MyHexByteUtil.bytes2long(data, 0, 1);
    }

    public int getOpenStatus() {
        return mOpenStatus;
    }
}
