/*
 * Exposes colour resource ids as static ints under the names the UI code reads, each copied from R
 * when the class loads.
 */
package app.res;

/**
 * Colour ids by the names the code reads, set from the R class that aapt generates.
 */
public abstract class ColorRes {
	public static int text_connected = com.selviro.lenyes.R.color.text_connected;
	public static int text_disconnected = com.selviro.lenyes.R.color.text_disconnected;
	public static int CURTAIN = com.selviro.lenyes.R.color.wheel_curtain;
	public static int TEXT = com.selviro.lenyes.R.color.text_primary;
	public static int textColor = com.selviro.lenyes.R.color.tag_text;

	// Symbolic names the code reads, set from the R class that aapt generates.
	public static int status_bar = com.selviro.lenyes.R.color.status_bar;
}
