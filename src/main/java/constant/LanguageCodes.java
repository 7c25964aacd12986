/*
 * Maps a locale to one of the server's two language codes.
 */
package constant;

import java.util.Locale;

/**
 * The language codes the server takes with a verification-code request, for the text it sends.
 */
public final class LanguageCodes {
    public static final int CHINESE = 1;
    public static final int ENGLISH = 2;

    private LanguageCodes() {
    }

    public static int getLanguageCode(Locale locale) {
        // Every Chinese variant gives 1, and every other language falls back to 2.
        return "zh".equals(locale.getLanguage()) ? CHINESE : ENGLISH;
    }
}
