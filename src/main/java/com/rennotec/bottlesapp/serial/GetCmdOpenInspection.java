package com.rennotec.bottlesapp.serial;

public class GetCmdOpenInspection extends GetCmdBase {

    private int isSuccess;

    /**
     * Result code is the first data byte, kept as a number rather than a boolean.
     */
    public GetCmdOpenInspection(byte[] allPack, @CommonCmd.Cmd int cmd, byte[] data) {
        super(allPack, cmd, data);
        isSuccess = (int) MyHexByteUtil.bytes2long(data, 0, 1);
    }

    public int isSuccess() {
        return isSuccess;
    }
}
