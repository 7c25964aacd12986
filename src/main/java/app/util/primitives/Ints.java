/*
 * Provides int helpers: a checked narrowing from long, a three-way compare, and a copy of a
 * collection of Numbers into an int array.
 */
package app.util.primitives;

import java.util.Collection;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Ints
 * 整数值工具类：提供整数值（int）的类型转换、比较和集合转数组等操作。
 */

public abstract class Ints {
    public static int toIntChecked(long value) {
        int result = (int) value;
        // A lossy cast fails the check. For example, 3000000000L casts to -1294967296, which does
        // not equal the input, so checkArgument throws IllegalArgumentException.
        Preconditions.checkArgument(result == value, "Out of range: %s", value);
        return result;
    }
    public static int compare(int a, int b) {
        return (a < b) ? -1 : ((a > b) ? 1 : 0);
    }
    public static int[] toIntArray(Collection collection) {
        Object[] array = collection.toArray();
        int len = array.length;
        int[] result = new int[len];
        for (int i = 0; i < len; i++) {
            // A null element makes checkNotNull throw NullPointerException. An element that is not
            // a Number throws ClassCastException. A Long or Double is cut down by intValue.
            result[i] = ((Number) Preconditions.checkNotNull(array[i])).intValue();
        }
        return result;
    }
}
