/*
 * Builds the outgoing frame for a request once and caches it; subclasses supply only the data
 * bytes.
 */
package com.rennotec.bottlesapp.serial;

import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.util.Arrays;

abstract class SendCmdBase implements SendBaseCmdIF {

    protected byte[] mBytes;

    //命令
    @CommonCmd.Cmd
    protected int cmd;
    //发送时间
    private long mSendTime;

    public SendCmdBase(@CommonCmd.Cmd int cmd) {
        this.cmd = cmd;
    }

    @Override
    @CommonCmd.Cmd
    public int getCmd() {
        return cmd;
    }

    @Override
    public synchronized byte[] toBytes() {
        byte[] bytes = mBytes;
        // The frame is built on the first call and cached, so later changes to what getDataN
        // returns are not seen; synchronized stops two callers from building it at once.
        if (bytes == null) {
            byte[] dataN = getDataN();
            if (dataN == null) {
                // Null data gives a bare 7-byte frame.
                dataN = new byte[0];
            }
            // Example: one data byte gives 8 bytes: head, command, length 8 in two bytes, the data
            // byte, a two-byte checksum over the first 5 bytes, then the tail.
            int allPackLen = dataN.length + CommonCmd.MY_CMD_MIN_PACK_LEN;
            bytes = new byte[allPackLen];
            ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
            byteBuffer.clear();
            byteBuffer.put(CommonCmd.MY_CMD_FRAME_HEAD_SEND);
            //命令
            byteBuffer.put((byte) cmd);
            //包长度
            byteBuffer.put(MyHexByteUtil.long2bytes2(allPackLen, 2));
            byteBuffer.put(dataN);

            //除开校验和与包尾的其他数据的校验
            byte[] needHex = Arrays.copyOfRange(bytes, 0, allPackLen - 3);
            byte[] needCrc = MyHexByteUtil.hexStr2bytes(CrcUtil.getCRC(needHex));
            byteBuffer.put(needCrc);
            // Exactly one byte is free at this point, so the tail conversion must give one byte,
            // just as the checksum above must give two.
            byteBuffer.put(MyHexByteUtil.hexStr2bytes(MyHexByteUtil.asciiToHex("@")));
            mBytes = bytes;
        }
        return bytes;
    }

    @Override
    public long getSendTime() {
        return mSendTime;
    }

    @Override
    public void updateSendTime() {
        // elapsedRealtime counts from boot and ignores changes to the wall clock.
        mSendTime = SystemClock.elapsedRealtime();
    }


    protected abstract byte[] getDataN();

}
