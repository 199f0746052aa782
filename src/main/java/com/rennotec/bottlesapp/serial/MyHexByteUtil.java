/*
 * Converts between bytes, upper-case hex text and big-endian numbers for serial frames; bytes2long
 * delegates to HexUtil.
 */
package com.rennotec.bottlesapp.serial;

import com.mivedex.HexUtil;

/**
 * Hex and byte conversions of the serial frames; numbers are big-endian.
 */
public class MyHexByteUtil {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String bytes2HexStr(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // High nibble first, masked so negative bytes still give two digits; -1 gives "FF".
            builder.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return builder.toString();
    }

    public static byte[] hexStr2bytes(String hex) {
        // Pairs of hex digits become bytes; with an odd length the last digit is ignored, and a
        // pair that is not hex throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    public static long bytes2long(byte[] bytes, int offset, int len) {
        return HexUtil.bytes2long2(bytes, offset, len);
    }

    public static byte[] long2bytes2(long value, int len) {
        byte[] bytes = new byte[len];
        for (int i = len - 1; i >= 0; i--) {
            // Fills from the last byte and keeps only the low len bytes; 258 with len 2 gives 01
            // 02.
            bytes[i] = (byte) value;
            value >>= 8;
        }
        return bytes;
    }

    public static String asciiToHex(String ascii) {
        StringBuilder builder = new StringBuilder();
        for (char c : ascii.toCharArray()) {
            // Only the low 8 bits of each char are written, so higher bits of non-ASCII chars are
            // lost.
            builder.append(HEX[(c >> 4) & 0x0F]).append(HEX[c & 0x0F]);
        }
        return builder.toString();
    }
}
