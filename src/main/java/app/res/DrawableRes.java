package app.res;

/**
 * Drawable ids by the names the code reads, set from the R class that aapt generates.
 */
public abstract class DrawableRes {
	public static int buttonEnabled = com.selviro.lenyes.R.drawable.btn_enabled_bg;
	public static int buttonDisabled = com.selviro.lenyes.R.drawable.btn_disabled_bg;

	// Symbolic names the code reads, set from the R class that aapt generates.
	public static int btn_enabled_bg = com.selviro.lenyes.R.drawable.btn_enabled_bg;
	public static int btn_disabled_bg = com.selviro.lenyes.R.drawable.btn_disabled_bg;
	public static int defaultAvatar = com.selviro.lenyes.R.drawable.default_avatar;
	public static int tagBackground = com.selviro.lenyes.R.drawable.tag_bg;
}
