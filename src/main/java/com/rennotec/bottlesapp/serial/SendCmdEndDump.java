/*
 * End-dump request with one data byte of value 1, which makes an 8-byte frame.
 */
package com.rennotec.bottlesapp.serial;

public class SendCmdEndDump extends SendCmdBase {

    private final byte[] mData = new byte[1];

    public SendCmdEndDump() {
        super(CommonCmd.CMD_END_DUMP);
        mData[0] = 1;
    }

    @Override
    protected byte[] getDataN() {
        return mData;
    }
}
