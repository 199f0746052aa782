/*
 * Bottle-count frame, which the receiver also posts to RxBus; the count is the first two data
 * bytes read as one number.
 */
package com.rennotec.bottlesapp.serial;

public class GetCmdBottleCount extends GetCmdBase {

    //瓶子数量
    private final int mBottleCount;

    public GetCmdBottleCount(byte[] allPack, @CommonCmd.Cmd int cmd, byte[] data) {
        super(allPack, cmd, data);
        mBottleCount = (int) MyHexByteUtil.bytes2long(data, 0, 2);
    }

    public int getBottleCount() {
        return mBottleCount;
    }
}
