/*
 * Thin wrappers over android.util.Log at the info, debug and error levels.
 */
package com.selviro.lib.util;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void info(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" instead of letting Log fail on
        // it.
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
