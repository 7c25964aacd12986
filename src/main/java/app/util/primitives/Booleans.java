/*
 * Orders false before true. compare returns 1 when only a is true, -1 when only b is true, and 0
 * when they are equal.
 */
package app.util.primitives;

/**
 * Booleans
 * 布尔值工具类：提供布尔值（boolean）的比较等操作。
 */
public abstract class Booleans {

    public static int compare(boolean a, boolean b) {
        return (a != b) ? ((a) ? 1 : -1) : 0;
    }
}
