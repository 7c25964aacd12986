/*
 * Holds boolean resource IDs as literal, non-final static ints. They are lookup keys, not true or
 * false values.
 */
package app.res2;

/**
 * 布尔常量ID
 */

public abstract class BoolIds {
    public static int bool7f060041 = 2131099713;
    public static int bool7f06005d = 2131099741;
    public static int bool7f0602b2 = 2131100338;
    public static int bool7f0602cb = 2131100363;
    public static int bool7f0602e6 = 2131100390;
    public static int bool7f0602e7 = 2131100391;
    public static int bool7f0602ea = 2131100394;
}
