/*
 * Exposes drawable resource ids as static ints under every name the UI code uses; many names are
 * aliases holding the same id, copied from R when the class loads.
 */
package app.res;

/**
 * Drawable ids by the names the code reads, set from the R class that aapt generates.
 */
public abstract class DrawableRes {
	/**
	 * buttonEnabled, btn_enabled_bg, brand_button_bg, BUTTON_ENABLED and BUTTON_SEND_CODE all hold
	 * one id, so a send-code button looks like any enabled button.
	 */
	public static int buttonEnabled = com.selviro.lenyes.R.drawable.btn_enabled_bg;
	/**
	 * Likewise, all four disabled-button names share one id.
	 */
	public static int buttonDisabled = com.selviro.lenyes.R.drawable.btn_disabled_bg;

	// Symbolic names the code reads, set from the R class that aapt generates.
	public static int btn_enabled_bg = com.selviro.lenyes.R.drawable.btn_enabled_bg;
	public static int btn_disabled_bg = com.selviro.lenyes.R.drawable.btn_disabled_bg;
	/**
	 * These four product pictures are the ones ProductId.getIconRes chooses between.
	 */
	public static int product_headset = com.selviro.lenyes.R.drawable.product_headset;
	public static int product_in_ear = com.selviro.lenyes.R.drawable.product_in_ear;
	public static int product_open = com.selviro.lenyes.R.drawable.product_open;
	public static int product_speaker = com.selviro.lenyes.R.drawable.product_speaker;
	public static int bg_connected = com.selviro.lenyes.R.drawable.bg_connected;
	public static int bg_disconnected = com.selviro.lenyes.R.drawable.bg_disconnected;
	public static int defaultAvatar = com.selviro.lenyes.R.drawable.default_avatar;
	public static int tagBackground = com.selviro.lenyes.R.drawable.tag_bg;
	public static int brand_button_bg = com.selviro.lenyes.R.drawable.btn_enabled_bg;
	public static int brand_disabled_button_bg = com.selviro.lenyes.R.drawable.btn_disabled_bg;
	public static int BUTTON_ENABLED = com.selviro.lenyes.R.drawable.btn_enabled_bg;
	public static int BUTTON_DISABLED = com.selviro.lenyes.R.drawable.btn_disabled_bg;
	public static int BUTTON_SEND_CODE = com.selviro.lenyes.R.drawable.btn_enabled_bg;
	/**
	 * The success icon also serves as ICON_SUCCESS and READY, and the error icon also serves as
	 * ICON_ERROR and ERROR, so those states look like plain success and error.
	 */
	public static int baseline_success = com.selviro.lenyes.R.drawable.ic_success;
	public static int baseline_error = com.selviro.lenyes.R.drawable.ic_error;
	public static int ICON_SUCCESS = com.selviro.lenyes.R.drawable.ic_success;
	public static int ICON_ERROR = com.selviro.lenyes.R.drawable.ic_error;
	/**
	 * The same id as defaultAvatar.
	 */
	public static int PLACEHOLDER_AVATAR = com.selviro.lenyes.R.drawable.default_avatar;
	public static int READY = com.selviro.lenyes.R.drawable.ic_success;
	public static int ERROR = com.selviro.lenyes.R.drawable.ic_error;
	/**
	 * The only name for the loading drawable.
	 */
	public static int UPGRADING = com.selviro.lenyes.R.drawable.ic_loading;
	/**
	 * Points at the hidden-password drawable alone.
	 */
	public static int ic_password_toggle = com.selviro.lenyes.R.drawable.ic_password_hidden;
}
