/*
 * Computes a keyed SHA-1 hash of a text and returns it as hex.
 */
package com.selviro.lib.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class SecretUtil {
    private SecretUtil() {
    }

    /** HMAC-SHA1 of data under key, as lower-case hex. */
    public static String genHmacSha1(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            // Both the key and the data are read as UTF-8.
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                // Formatter prints a negative byte as unsigned, so each byte gives two digits and
                // the result is always 40 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, including a null key or null data, is rethrown as an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
