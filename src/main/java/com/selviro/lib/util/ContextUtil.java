/*
 * A static holder for the application context, which SpUtil, DownloadUtil and MultiLanguageUtils
 * read.
 */
package com.selviro.lib.util;

import android.content.Context;

/**
 * Holds the application context, set once by the Application at start.
 */
public final class ContextUtil {
    private static Context appContext;

    private ContextUtil() {
    }

    /**
     * Storing the application context rather than the one passed keeps no activity alive.
     * getAppContext returns null until this runs.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
