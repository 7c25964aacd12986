/*
 * Holds two drawable ids for the password toggle's visible and hidden icons, copied from R when
 * the class loads.
 */
package res;

/**
 * Image ids by the names the code reads, set from the R class that aapt generates.
 */
public abstract class ImageRes {
	public static int brand_password_visible_bg = com.selviro.lenyes.R.drawable.ic_password_visible;
	public static int brand_password_hidden_bg = com.selviro.lenyes.R.drawable.ic_password_hidden;
}
