/*
 * Groups six drawable identifiers as public static int fields, read by other code without an
 * instance.
 */
package app.telviria;

public abstract class DrawableIds {
    public static int drawableA = 2131230913;
    public static int drawableB = 2131231000;
    public static int drawableC = 2131231008;
    public static int drawableD = 2131231009;
    public static int drawableE = 2131231025;
    public static int drawableF = 2131231026;
}
