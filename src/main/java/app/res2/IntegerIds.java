/*
 * Holds two integer-resource IDs as non-final static ints. Each is a lookup key, not the integer
 * value itself.
 */
package app.res2;

/**
 * 数字常量ID
 */

public abstract class IntegerIds {
    public static int integer7f0a0026 = 2131361830;
    public static int integer7f0a0032 = 2131361842;
}
