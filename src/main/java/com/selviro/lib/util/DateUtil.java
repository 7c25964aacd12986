/*
 * Formats timestamps for display in the device's time zone and locale.
 */
package com.selviro.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app shows them.
 */
public final class DateUtil {
    private DateUtil() {
    }

    /** The moment (milliseconds since 1970) as local date and time, e.g. "2024-05-01 14:30". */
    public static String convertAbsoluteTime(long millis) {
        // A new formatter per call lets this run on any thread, since SimpleDateFormat is not
        // thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
