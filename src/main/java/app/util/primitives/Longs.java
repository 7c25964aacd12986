/*
 * Provides long helpers: a three-way compare, a 32-bit hash, and the maximum of one or more
 * values.
 */
package app.util.primitives;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Longs
 * 长整数工具类：提供长整型（long）的比较、哈希计算、最大值求解等操作。
 */
public abstract class Longs {

    public static int compare(long a, long b) {
        return (a < b) ? -1 : ((a > b) ? 1 : 0);
    }


    public static int hashCode(long value) {
        // XORs the high 32 bits into the low 32 bits before the cast, the same result as
        // Long.hashCode. For example, 1L<<32 hashes to 1.
        return (int) (value ^ (value >>> 32));
    }
    public static long max(long... array) {
        // An empty array, such as a call with no arguments, throws IllegalArgumentException here,
        // because there is no first value to start from.
        Preconditions.checkArgument(array.length > 0);
        long max = array[0];
        for (int i = 1; i < array.length; i++) {
            if (array[i] > max) max = array[i];
        }
        return max;
    }
}
