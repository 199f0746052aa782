/*
 * Board-id request with one data byte of value 1, which makes an 8-byte frame.
 */
package com.rennotec.bottlesapp.serial;

public class SendCmdBoardId extends SendCmdBase {

    private final byte[] mData = new byte[1];

    public SendCmdBoardId() {
        super(CommonCmd.CMD_GET_BOARD_ID);
        mData[0] = 1;

    }

    @Override
    protected byte[] getDataN() {
        return mData;
    }
}
