/*
 * Holds style IDs as literal, non-final public static ints. Each is a key that selects a style
 * when passed to code that applies one. Because the fields are not final, they are read at run
 * time instead of being inlined, and they cannot be switch case labels.
 */
package app.res2;

/**
 * 样式常量ID
 */

public abstract class StyleIds {
     public static int style7f130172 = 2131951986;
     public static int style7f1301a0 = 2131952032;
     public static int style7f130205 = 2131952133;
     public static int style7f1302fb = 2131952379;
     public static int style7f13033d = 2131952445;
     public static int style7f13033e = 2131952446;
     public static int style7f130345 = 2131952453;
     public static int style7f130346 = 2131952454;
     public static int style7f1303cc = 2131952588;
     public static int style7f1303f4 = 2131952628;
     public static int style7f1303f5 = 2131952629;
     public static int style7f1303fd = 2131952637;
     public static int style7f13040b = 2131952651;
     public static int style7f130415 = 2131952661;
     public static int style7f130416 = 2131952662;
     public static int style7f13041c = 2131952668;
     public static int style7f13041d = 2131952669;
     public static int style7f13041e = 2131952670;
     public static int style7f130441 = 2131952705;
     public static int style7f130442 = 2131952706;
     public static int style7f130459 = 2131952729;
     public static int style7f130461 = 2131952737;
}
