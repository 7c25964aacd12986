/*
 * Holds drawable IDs as literal, non-final static ints. Each is a key for loading an image, not
 * the image. Because the fields are not final, they cannot be used as switch case labels.
 */
package app.res2;

/**
 * 图标常量ID
 */

public abstract class DrawableIds {
     public static int drawable7f0800c5 = 2131230917;
     public static int drawable7f080149 = 2131231049;
     public static int drawable7f08014b = 2131231051;
     public static int drawable7f080155 = 2131231061;
     public static int drawable7f080156 = 2131231062;
     public static int drawable7f080157 = 2131231063;
     public static int drawable7f080160 = 2131231072;
     public static int drawable7f080161 = 2131231073;
     public static int drawable7f080163 = 2131231075;
     public static int drawable7f080169 = 2131231081;
     public static int drawable7f08017a = 2131231098;
}
