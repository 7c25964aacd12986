/*
 * Holds dimension IDs as public static int fields in an abstract class. Each value is a key to
 * look up a size, not a size itself. The fields are not final, so they are not compile-time
 * constants: they cannot be switch case labels, and any code may overwrite them at run time.
 */
package app.res2;

/**
 * 尺寸常量ID
 */
public abstract class DimenIds {

    /**
     * The values are literals written in source. Nothing ties them to a generated resource class,
     * so they stay the same when resources change.
     */
    public static int dimen7f070220 = 2131165728;
    public static int dimen7f070221 = 2131165729;
    public static int dimen7f070222 = 2131165730;
    public static int dimen7f070223 = 2131165731;
    public static int dimen7f070224 = 2131165732;
    public static int dimen7f070225 = 2131165733;
    public static int dimen7f070229 = 2131165737;
    public static int dimen7f07022a = 2131165738;
    public static int dimen7f070231 = 2131165745;
    public static int dimen7f070232 = 2131165746;
    public static int dimen7f070234 = 2131165748;
    public static int dimen7f07025a = 2131165786;
    public static int dimen7f07025b = 2131165787;
    public static int dimen7f07025d = 2131165789;
    public static int dimen7f070261 = 2131165793;
    public static int dimen7f070262 = 2131165794;
    public static int dimen7f070263 = 2131165795;
    public static int dimen7f07026e = 2131165806;
    public static int dimen7f07026f = 2131165807;
    public static int dimen7f070270 = 2131165808;
    public static int dimen7f070271 = 2131165809;
    public static int dimen7f070272 = 2131165810;
    public static int dimen7f070273 = 2131165811;
    public static int dimen7f070289 = 2131165833;
    public static int dimen7f07028b = 2131165835;
    public static int dimen7f0702a8 = 2131165864;

    /**
     * In this block the field names are not in ascending order. Order inside a class affects no
     * lookup, so a new entry can go anywhere, but each name should appear only once, because a
     * duplicate field name does not compile.
     */
    public static int dimen7f07005f = 2131165279;
    public static int dimen7f0702a9 = 2131165865;
    public static int dimen7f070060 = 2131165280;
    public static int dimen7f0702aa = 2131165866;
    public static int dimen7f070065 = 2131165285;
    public static int dimen7f0702c7 = 2131165895;
    public static int dimen7f070066 = 2131165286;
    public static int dimen7f0702ca = 2131165898;
    public static int dimen7f070068 = 2131165288;
    public static int dimen7f0702d6 = 2131165910;
    public static int dimen7f070069 = 2131165289;
    public static int dimen7f0702e2 = 2131165922;
    public static int dimen7f07006d = 2131165293;
    public static int dimen7f0702e3 = 2131165923;
    public static int dimen7f070077 = 2131165303;
    public static int dimen7f0702e4 = 2131165924;
    public static int dimen7f070086 = 2131165318;
    public static int dimen7f0702e5 = 2131165925;
    public static int dimen7f070087 = 2131165319;
    public static int dimen7f07008d = 2131165325;
    public static int dimen7f0700ae = 2131165358;
    public static int dimen7f0700b2 = 2131165362;
    public static int dimen7f0700e5 = 2131165413;
    public static int dimen7f0700e7 = 2131165415;
    public static int dimen7f0700e9 = 2131165417;
    public static int dimen7f0700ea = 2131165418;
    public static int dimen7f070141 = 2131165505;
    public static int dimen7f07020c = 2131165708;
    public static int dimen7f07020d = 2131165709;
    public static int dimen7f07020e = 2131165710;
    public static int dimen7f070214 = 2131165716;
    public static int dimen7f07021c = 2131165724;
    public static int dimen7f07021d = 2131165725;
    public static int dimen7f07021e = 2131165726;
    public static int dimen7f07021f = 2131165727;
}
