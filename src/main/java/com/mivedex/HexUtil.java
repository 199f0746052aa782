package com.mivedex;

/**
 * Byte helpers of the serial helper.
 */
public class HexUtil {

    /**
     * Reads len bytes from offset as one big-endian unsigned number.
     */
    public static long bytes2long2(byte[] bytes, int offset, int len) {
        // Example: {0x01, 0x02} gives 258. A len above 8 shifts the first bytes out.
        long value = 0;
        for (int i = offset; i < offset + len; i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }
}
