/*
 * Holds integer IDs for attributes as public static int fields in an abstract class, which cannot
 * be instantiated directly and is read only through its statics. The fields are not final, so they
 * are not compile-time constants. Readers get the current value at run time, the values cannot be
 * used as switch case labels or annotation values, and any code can reassign them.
 */
package app.res2;

/**
 * 属性常量ID
 */
public abstract class AttrIds {
    /**
     * These literal values are fixed in source, unlike the two fields at the end that read R.attr.
     * Changing the resource set therefore does not update them.
     */
    public static int attr7f04031c = 2130969372;
    public static int attr7f040341 = 2130969409;
    public static int attr7f040347 = 2130969415;
    public static int attr7f040349 = 2130969417;
    public static int attr7f04034a = 2130969418;
    public static int attr7f04034b = 2130969419;
    public static int attr7f040350 = 2130969424;
    public static int attr7f040351 = 2130969425;
    public static int attr7f040353 = 2130969427;
    public static int attr7f040354 = 2130969428;
    public static int attr7f040372 = 2130969458;
    public static int attr7f0403b6 = 2130969526;
    public static int attr7f04043e = 2130969662;
    public static int attr7f040459 = 2130969689;
    public static int attr7f04045a = 2130969690;
    public static int attr7f0404b0 = 2130969776;
    public static int attr7f0404ce = 2130969806;
    public static int attr7f0404d9 = 2130969817;
    public static int attr7f040505 = 2130969861;

    /**
     * A second block of IDs. The split and the order of fields have no effect on any value.
     */
    public static int attr7f04003f = 2130968639;
    public static int attr7f040057 = 2130968663;
    public static int attr7f040078 = 2130968696;
    public static int attr7f04007b = 2130968699;
    public static int attr7f0400b8 = 2130968760;
    public static int attr7f0400d6 = 2130968790;
    public static int attr7f0400fe = 2130968830;
    public static int attr7f0400ff = 2130968831;
    public static int attr7f040101 = 2130968833;
    public static int attr7f040111 = 2130968849;
    public static int attr7f04011a = 2130968858;
    public static int attr7f040121 = 2130968865;
    public static int attr7f040128 = 2130968872;
    public static int attr7f0401a0 = 2130968992;
    public static int attr7f0401a2 = 2130968994;
    public static int attr7f0401a3 = 2130968995;
    public static int attr7f0401a4 = 2130968996;
    public static int attr7f040249 = 2130969161;
    public static int attr7f04024a = 2130969162;
    public static int attr7f0402c4 = 2130969284;
    public static int attr7f0402fa = 2130969338;
    public static int attr7f0402fb = 2130969339;
    public static int attr7f0402fe = 2130969342;
    public static int attr7f040308 = 2130969352;
    public static int attr7f040309 = 2130969353;
    public static int attr7f040310 = 2130969360;

	// Symbolic names the code reads, set from the R class that aapt generates.
	public static int theme = com.selviro.lenyes.R.attr.theme;
	/**
	 * Named themeOverlay but read from materialThemeOverlay in R.attr, so code using this field
	 * gets that attribute.
	 */
	public static int themeOverlay = com.selviro.lenyes.R.attr.materialThemeOverlay;
}
