package app.res;

/**
 * Holds only two style ids, 2131820544 and 2131820547. The name of each field must keep matching
 * its value.
 */
public abstract class StyleIds {
	public static int STYLE_2131820544 = 2131820544;
	public static int STYLE_2131820547 = 2131820547;
}
