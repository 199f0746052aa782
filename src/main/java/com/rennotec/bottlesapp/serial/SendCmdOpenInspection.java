/*
 * Open-inspection request with one data byte of value 1, which makes an 8-byte frame.
 */
package com.rennotec.bottlesapp.serial;

public class SendCmdOpenInspection extends SendCmdBase {

    private final byte[] mData = new byte[1];

    public SendCmdOpenInspection() {
        super(CommonCmd.CMD_OPEN_INSPECTION);
        mData[0] = 1;
    }

    @Override
    protected byte[] getDataN() {
        return mData;
    }
}
