/*
 * Hashes a float the way Float.hashCode does, through its bit pattern, so 0.0f and -0.0f give
 * different hashes.
 */
package app.util.primitives;

/**
 * Floats
 * 浮点值工具类：提供浮点值（float）的哈希计算等操作。
 */
public abstract class Floats {


    public static int hashCode(float value) {
        return Float.valueOf(value).hashCode();
    }
}
