/*
 * Wraps one shared Gson instance, which Gson allows to be used from several threads.
 */
package com.selviro.lib.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class GsonUtil {
    private static final Gson gson = new Gson();

    private GsonUtil() {
    }

    public static String toJson(Object o) {
        return gson.toJson(o);
    }

    /** Null for an empty or unreadable text. */
    public static <T> T fromJson(String json, Class<T> type) {
        // Null or empty text, malformed JSON and JSON that does not fit the type all come back as
        // null, so callers cannot tell these cases apart.
        if (StringUtil.isNullOrEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
