/*
 * Stateless static helpers that build and print byte arrays; none of them changes its inputs.
 */
package com.selviro.lib.util;

/**
 * Byte array helpers for the devices' frames.
 */
public final class ByteUtil {
    private ByteUtil() {
    }

    /** a followed by b. */
    public static byte[] mergeArrays(byte[] a, byte[] b) {
        // Neither array may be null. The result is always a new array, even when one input is
        // empty.
        byte[] out = new byte[a.length + b.length];
        System.arraycopy(a, 0, out, 0, a.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    /** The low 16 bits of value, high byte first. */
    public static byte[] intToTwoBytes(int value) {
        // Higher bits are dropped: 0x1234 gives {0x12, 0x34}, and 0x11234 gives the same two
        // bytes.
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    /** Upper-case hex, two digits a byte; "" for null. */
    public static String bytesToHexString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            for (byte b : data) {
                // Masking with 0xFF keeps a negative byte at two digits, so -1 prints "FF".
                sb.append(String.format("%02X", b & 0xFF));
            }
        }
        return sb.toString();
    }
}
