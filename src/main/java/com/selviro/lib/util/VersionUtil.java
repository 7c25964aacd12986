/*
 * Validates and compares dotted version strings number by number.
 */
package com.selviro.lib.util;

/**
 * Dotted firmware versions ("1.0.1").
 */
public final class VersionUtil {
    private VersionUtil() {
    }

    /** Numbers separated by dots; null and empty are not versions. */
    public static boolean isValidVersion(String version) {
        // Leading zeros and multi-digit parts pass, for example "01.10".
        return StringUtil.isMatch(version, "\\d+(\\.\\d+)*");
    }

    /** Above 0 when a is newer than b, 0 when equal; compared number by number, a missing one is 0. */
    public static int compareVersions(String a, String b) {
        // Numbers, not text, are compared, so "1.10" beats "1.9" and "1.2" equals "1.2.0". A part
        // that is not all digits makes parseLong throw, so check with isValidVersion first.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Long.parseLong(x[i]) : 0, q = i < y.length ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p > q ? 1 : -1;
            }
        }
        return 0;
    }
}
