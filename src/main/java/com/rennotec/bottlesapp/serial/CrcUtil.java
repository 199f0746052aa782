package com.rennotec.bottlesapp.serial;

/**
 * CRC-16/MODBUS of a frame, as four upper-case hex digits with the low byte first.
 */
public class CrcUtil {

    public static String getCRC(byte[] bytes) {
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                // 0xA001 is 0x8005 bit-reversed, and the start value is 0xFFFF.
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        // Example: "123456789" gives 0x4B37, returned as "374B". Empty input gives "FFFF".
        return String.format("%02X%02X", crc & 0xFF, (crc >> 8) & 0xFF);
    }
}
