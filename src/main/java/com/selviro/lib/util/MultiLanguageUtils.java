/*
 * Keeps the chosen language and country under two keys in SpUtil. changeLanguage saves them and
 * resets the JVM default locale. attachBaseContext wraps each new context so its resources follow
 * the choice, while contexts made earlier keep their old language.
 */
package com.selviro.lib.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's own language, saved in SpUtil; an empty language follows the system.
 */
public final class MultiLanguageUtils {
    private static final String KEY_LANGUAGE = "app_language";
    private static final String KEY_COUNTRY = "app_country";

    private MultiLanguageUtils() {
    }

    /** The saved choice, or the system locale when none is saved. */
    public static Locale getLanguageSetting() {
        String language = SpUtil.getInstance().getString(KEY_LANGUAGE, "");
        if (StringUtil.isNullOrEmpty(language)) {
            // Reads the system's own configuration, not this app's, so a locale forced by
            // attachBaseContext does not hide the real system choice.
            return Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        // The country may be empty, which gives a language-only locale such as new Locale("en",
        // "").
        return new Locale(language, SpUtil.getInstance().getString(KEY_COUNTRY, ""));
    }

    /** The locale that the given context's resources use. */
    public static Locale getAppLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * Saving an empty language makes the app follow the system again.
     */
    public static void changeLanguage(Context context, String language, String country) {
        SpUtil.getInstance().putString(KEY_LANGUAGE, language);
        SpUtil.getInstance().putString(KEY_COUNTRY, country);
        Locale.setDefault(getLanguageSetting());
    }

    /** A context whose resources resolve in the chosen language; also sets the default locale. */
    public static Context attachBaseContext(Context context) {
        // Before ContextUtil is set, SpUtil cannot reach its file, so the context is returned
        // unchanged.
        if (ContextUtil.getAppContext() == null) {
            return context;
        }
        Locale locale = getLanguageSetting();
        Locale.setDefault(locale);
        // Copies the current configuration so that only the locale changes.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
