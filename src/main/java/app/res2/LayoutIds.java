/*
 * Holds layout IDs as literal, non-final public static ints in an abstract class. Each is a key
 * passed to whatever inflates a layout. Because the fields are not final, code cannot use them as
 * switch case labels, and any class can reassign them, which would change every later lookup.
 */
package app.res2;

/**
 * 布局常量ID
 */

public abstract class LayoutIds {
    public static int layout7f0c0038 = 2131492920;
    public static int layout7f0c0044 = 2131492932;
    public static int layout7f0c0045 = 2131492933;
    public static int layout7f0c0046 = 2131492934;
    public static int layout7f0c006b = 2131492971;
    public static int layout7f0c006c = 2131492972;
    public static int layout7f0c006d = 2131492973;
    public static int layout7f0c006f = 2131492975;
    public static int layout7f0c0070 = 2131492976;
    public static int layout7f0c0071 = 2131492977;
    public static int layout7f0c007a = 2131492986;
    public static int layout7f0c007b = 2131492987;
    public static int layout7f0c007c = 2131492988;
    public static int layout7f0c007e = 2131492990;
    public static int layout7f0c0080 = 2131492992;
    public static int layout7f0c0083 = 2131492995;
    public static int layout7f0c0084 = 2131492996;
    public static int layout7f0c0089 = 2131493001;
    public static int layout7f0c008a = 2131493002;
    public static int layout7f0c0090 = 2131493008;
    public static int layout7f0c0091 = 2131493009;

}
