/*
 * Reply to the board-id request; the id is all data bytes turned into one hex string by the
 * utility.
 */
package com.rennotec.bottlesapp.serial;

public class GetCmdBoardId extends GetCmdBase {

    private final String mBoardId;

    public GetCmdBoardId(byte[] allPack, @CommonCmd.Cmd int cmd, byte[] data) {
        super(allPack, cmd, data);
        mBoardId = MyHexByteUtil.bytes2HexStr(data);
    }

    public String getBoardId() {
        return mBoardId;
    }
}
