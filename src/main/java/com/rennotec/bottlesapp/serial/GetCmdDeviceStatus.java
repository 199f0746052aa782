/*
 * Device-status frame, which the receiver also posts to RxBus. The first data byte goes into the
 * temperature field and the second into the capacity field, each read as a one-byte number.
 */
package com.rennotec.bottlesapp.serial;

public class GetCmdDeviceStatus extends GetCmdBase {

    //设备温度
    private final int mDeviceTemp;
    //设备容量
    private final int mDeviceCapacity;

    public GetCmdDeviceStatus(byte[] allPack, @CommonCmd.Cmd int cmd, byte[] data) {
        super(allPack, cmd, data);
        mDeviceTemp = (int) MyHexByteUtil.bytes2long(data, 0, 1);
        mDeviceCapacity = (int) MyHexByteUtil.bytes2long(data, 1, 1);
    }

    public int getDeviceTemp() {
        return mDeviceTemp;
    }

    public int getDeviceCapacity() {
        return mDeviceCapacity;
    }
}
