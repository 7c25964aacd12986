/*
 * Holds integer identifiers as public static fields on a class with no methods. The MISC_ fields
 * are each initialised to the number in their name. The symbolic fields copy their values from
 * com.selviro.lenyes.R.drawable at class initialisation. Some symbolic names are aliases for a
 * single drawable, so two fields with different names can hold the same value.
 */
package app.res;

/**
 * Abstract, so it is never instantiated; all members are read through the class name.
 */
public abstract class MiscIds {
	/**
	 * Each MISC_ value equals the digits in its name. The numbers have gaps, for example from
	 * 2131689502 to 2131689507.
	 */
	public static int MISC_2131689499 = 2131689499;
	public static int MISC_2131689500 = 2131689500;
	public static int MISC_2131689501 = 2131689501;
	public static int MISC_2131689502 = 2131689502;
	public static int MISC_2131689507 = 2131689507;
	public static int MISC_2131689510 = 2131689510;
	public static int MISC_2131689515 = 2131689515;
	public static int MISC_2131689516 = 2131689516;
	public static int MISC_2131689519 = 2131689519;
	public static int MISC_2131689520 = 2131689520;
	public static int MISC_2131689528 = 2131689528;
	public static int MISC_2131689529 = 2131689529;
	public static int MISC_2131689531 = 2131689531;
	public static int MISC_2131689532 = 2131689532;
	public static int MISC_2131689533 = 2131689533;
	public static int MISC_2131689534 = 2131689534;

	// Symbolic names the code reads, set from the R class that aapt generates.
	public static int iconSuccess = com.selviro.lenyes.R.drawable.ic_success;
	/**
	 * iconError and ic_failure both read R.drawable.ic_error, just as iconSuccess and ic_success
	 * both read R.drawable.ic_success.
	 */
	public static int iconError = com.selviro.lenyes.R.drawable.ic_error;
	public static int ic_success = com.selviro.lenyes.R.drawable.ic_success;
	public static int ic_failure = com.selviro.lenyes.R.drawable.ic_error;
	/**
	 * The three mode icons read distinct drawables: mode_one, mode_two and mode_three.
	 */
	public static int mode_one_icon = com.selviro.lenyes.R.drawable.mode_one;
	public static int mode_two_icon = com.selviro.lenyes.R.drawable.mode_two;
	public static int mode_three_icon = com.selviro.lenyes.R.drawable.mode_three;
	public static int ic_playing = com.selviro.lenyes.R.drawable.ic_playing;
	public static int ic_paused = com.selviro.lenyes.R.drawable.ic_paused;
	/**
	 * colorPickerActive and colorPickerInactive are a pair of distinct drawables, as are
	 * ic_playing and ic_paused above.
	 */
	public static int colorPickerActive = com.selviro.lenyes.R.drawable.color_picker_active;
	public static int colorPickerInactive = com.selviro.lenyes.R.drawable.color_picker_inactive;
	public static int previewDefault = com.selviro.lenyes.R.drawable.preview_default;
	public static int previewColor = com.selviro.lenyes.R.drawable.preview_color;
	public static int colorOverlay = com.selviro.lenyes.R.drawable.color_overlay;
	public static int paletteGradient = com.selviro.lenyes.R.drawable.palette_gradient;
	public static int palettePlain = com.selviro.lenyes.R.drawable.palette_plain;
	public static int panelGradient = com.selviro.lenyes.R.drawable.panel_gradient;
	public static int panelPlain = com.selviro.lenyes.R.drawable.panel_plain;
	public static int colorIndicator = com.selviro.lenyes.R.drawable.color_indicator;
	/**
	 * ic_password_visible and ic_password_hidden are separate drawables of the same name in
	 * R.drawable.
	 */
	public static int ic_password_visible = com.selviro.lenyes.R.drawable.ic_password_visible;
	public static int ic_password_hidden = com.selviro.lenyes.R.drawable.ic_password_hidden;
}
