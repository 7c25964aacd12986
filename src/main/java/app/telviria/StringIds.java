/*
 * Groups six string identifiers as public static int fields, read by other code without an
 * instance.
 */
package app.telviria;

public abstract class StringIds {
    public static int stringA = 2131886256;
    public static int stringB = 2131886257;
    public static int stringC = 2131886258;
    public static int stringD = 2131886259;
    public static int stringE = 2131886417;
    public static int stringF = 2131886418;
}
