/*
 * Static int fields copied from R when the class is first used. They are not final, so the
 * compiler does not inline them and they are read at run time.
 */
package res;

/**
 * String ids by the names the settings screen reads, set from the R class that aapt generates.
 */
public abstract class StringRes {
	/**
	 * The names of the languages the settings screen offers, plus the follow-the-system choice.
	 */
	public static int languageSystem = com.selviro.lenyes.R.string.language_system;
	public static int languageChinese = com.selviro.lenyes.R.string.language_chinese;
	public static int languageEnglish = com.selviro.lenyes.R.string.language_english;
	public static int languageTurkish = com.selviro.lenyes.R.string.language_turkish;
	public static int languageSpanish = com.selviro.lenyes.R.string.language_spanish;
	public static int languageKhmer = com.selviro.lenyes.R.string.language_khmer;
	public static int languageArabic = com.selviro.lenyes.R.string.language_arabic;
	/**
	 * Texts for the logout confirmation, its title, and the not-logged-in state.
	 */
	public static int logoutConfirm = com.selviro.lenyes.R.string.logout_confirm;
	public static int confirmTitle = com.selviro.lenyes.R.string.confirm_title;
	public static int notLoggedIn = com.selviro.lenyes.R.string.not_logged_in;
}
