/*
 * Holds view IDs as public static int fields in an abstract class, used as keys to find widgets.
 * The fields are not final, so they are not compile-time constants. Code that branches on a
 * clicked view's ID must use if-else comparisons against them rather than switch case labels, and
 * any class can reassign a field.
 */
package app.res2;

/**
 * 控件常量ID
 */

public abstract class ViewIds {
    /**
     * Literal values fixed in source. Nothing links them to the generated resource class, so they
     * keep their values when layouts change.
     */
    public static int view7f090206 = 2131296774;
    public static int view7f090209 = 2131296777;
    public static int view7f090210 = 2131296784;
    public static int view7f090212 = 2131296786;
    public static int view7f090213 = 2131296787;
    public static int view7f090214 = 2131296788;
    public static int view7f090215 = 2131296789;
    public static int view7f090216 = 2131296790;
    public static int view7f09021a = 2131296794;
    public static int view7f09021b = 2131296795;
    public static int view7f09021c = 2131296796;
    public static int view7f09021d = 2131296797;
    public static int view7f09021e = 2131296798;
    public static int view7f09021f = 2131296799;
    public static int view7f0902b6 = 2131296950;
    public static int view7f0902c5 = 2131296965;
    public static int view7f0902c6 = 2131296966;
    public static int view7f090309 = 2131297033;
    public static int view7f09030a = 2131297034;
    public static int view7f09030c = 2131297036;
    public static int view7f09030d = 2131297037;
    public static int view7f09030e = 2131297038;
    public static int view7f09030f = 2131297039;
    public static int view7f090310 = 2131297040;
    public static int view7f090311 = 2131297041;
    public static int view7f0903ac = 2131297196;

    /**
     * A second block of IDs. Splitting the fields into two blocks has no effect on their values or
     * on how they are read.
     */
    public static int view7f090097 = 2131296407;
    public static int view7f0900a7 = 2131296423;
    public static int view7f0900a9 = 2131296425;
    public static int view7f0900c6 = 2131296454;
    public static int view7f0900e0 = 2131296480;
    public static int view7f0900e1 = 2131296481;
    public static int view7f09012a = 2131296554;
    public static int view7f090153 = 2131296595;
    public static int view7f0901d2 = 2131296722;
    public static int view7f0901d3 = 2131296723;
    public static int view7f0901d4 = 2131296724;
    public static int view7f0901d7 = 2131296727;
    public static int view7f0901d9 = 2131296729;
    public static int view7f0901da = 2131296730;
    public static int view7f0901dc = 2131296732;
    public static int view7f0901e3 = 2131296739;
    public static int view7f0901f8 = 2131296760;
    public static int view7f0901fa = 2131296762;
    public static int view7f0901fb = 2131296763;
    public static int view7f0901fc = 2131296764;
    public static int view7f0901fd = 2131296765;
    public static int view7f090201 = 2131296769;
    public static int view7f090202 = 2131296770;
    public static int view7f090203 = 2131296771;
    public static int view7f090204 = 2131296772;
    public static int view7f090205 = 2131296773;

}
