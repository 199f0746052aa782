/*
 * Protocol constants: port speed, reply timeout, head bytes for each direction, byte offsets
 * inside a frame, and the command codes that choose the request and response classes.
 */
package com.rennotec.bottlesapp.serial;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface CommonCmd {
    //串口波特率
    int MY_CMD_SERIAL_BAUD_RATE = 115200;

    long MY_CMD_RECEIVE_TIME_OUT = 3000L;
    //包头:从机发的
    byte[] MY_CMD_FRAME_HEAD_GET = {0x0B};
    //包头:主机发的
    byte[] MY_CMD_FRAME_HEAD_SEND = {0x0A};
    //最小包长度:包头+指令+包长+校验和+包尾
    int MY_CMD_MIN_PACK_LEN = 7;



    int MY_CMD_MAX_N = 255;
    //指令
    int MY_CMD_COMMAND_POS = 1;
    //包长度
    int MY_CMD_COMMAND_LEN_POS = 2;
    //指令内容
    int DATA_N_POS = 4;

    int CMD_SEND_DATA = 0x01;
    /**
     * Shares 0x01 with CMD_SEND_DATA; the receiver parses every incoming 0x01 frame as a board-id
     * reply.
     */
    int CMD_GET_BOARD_ID = 0x01;

    int CMD_START_DUMP = 0x02;
    int CMD_GET_BOTTLE_COUNT = 0x03;
    int CMD_END_DUMP = 0x07;

    int CMD_OPEN_INSPECTION = 0x04;
    int CMD_DEVICE_INFO = 0x05;

    @Retention(RetentionPolicy.SOURCE)
    @interface Cmd {
    }

}
