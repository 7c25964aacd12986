package com.selviro.lib.util;

/**
 * Byte array helpers for the device frames.
 */
public final class ByteUtil {
    private ByteUtil() {
    }

    /** The arrays one after another. */
    public static byte[] mergeArrays(byte[] first, byte[] second) {
        byte[] out = new byte[first.length + second.length];
        System.arraycopy(first, 0, out, 0, first.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }

    /** The low 16 bits of value, high byte first. */
    public static byte[] intToTwoBytes(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    /** Upper-case hex, two digits a byte, no separators; "" for null. */
    public static String bytesToHexString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            for (byte b : data) {
                sb.append(String.format("%02X", b & 0xFF));
            }
        }
        return sb.toString();
    }
}
