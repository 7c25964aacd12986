package app.res;

/**
 * Holds only two style ids, 2131820544 and 2131820547. The name of each field must keep matching
 * its value.
 */
public abstract class StyleIds {
	public static int STYLE_2131820544 = 2131820544;
	public static int STYLE_2131820547 = 2131820547;

	// Symbolic names the code reads, set from the R class that aapt generates.
	public static int emptyPlaceholder = com.selviro.lenyes.R.drawable.empty_devices;
}
