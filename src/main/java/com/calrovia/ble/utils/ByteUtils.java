/*
 * Static byte and hex helpers shared by the packet code. They mostly tolerate bad input: hex
 * parsing returns null, while printing and cutting return empty strings.
 */
package com.calrovia.ble.utils;

public final class ByteUtils {

    public static int toUnsignedInt(byte b) {
        return b & 0xFF;
    }

    /** 大端序，最多取前4个字节；null 或空数组为0 */
    public static int toInt(byte[] bytes) {
        int value = 0;
        if (bytes != null) {
            for (int i = 0; i < bytes.length && i < 4; i++) {
                // The bytes {01, 02} give 0x0102 = 258. A fifth byte onward is ignored, and four
                // bytes can come out negative.
                value = (value << 8) | (bytes[i] & 0xFF);
            }
        }
        return value;
    }

    public static byte[] reverse(byte[] bytes) {
        byte[] out = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = bytes[bytes.length - 1 - i];
        }
        return out;
    }

    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Two uppercase digits per byte, so {0x0A, 0xFF} gives "0AFF".
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** 十六进制字符串转字节；不是偶数长度的十六进制时返回 null */
    public static byte[] hexToBytes(String hex) {
        // An empty string passes this check and returns an empty array, not null.
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                return null;
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    /** 去掉前 start 个字符，不够长时为空串 */
    public static String cut(String s, int start) {
        // cut("ABCDEF", 2) gives "CDEF", and a start equal to the length gives an empty string.
        return s == null || s.length() <= start ? "" : s.substring(start);
    }
}
