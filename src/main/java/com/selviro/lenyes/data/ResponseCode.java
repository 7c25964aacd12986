/*
 * Maps a server error code to a localized message through a switch over the constants, falling
 * back to a formatted unknown-code message. The class holds only static members.
 */
package com.selviro.lenyes.data;

import android.content.Context;

import com.selviro.lenyes.R;

/**
 * The server's error codes and the message the user sees for each.
 */
public final class ResponseCode {
    public static final int NOT_SIGNED_IN = 401;
    public static final int WRONG_PASSWORD = 1001;
    public static final int NO_SUCH_ACCOUNT = 1002;
    public static final int BAD_CODE = 1003;
    public static final int ACCOUNT_EXISTS = 1004;
    public static final int PASSWORD_MISMATCH = 1005;

    /**
     * Private, so the class is never instantiated.
     */
    private ResponseCode() {
    }

    public static String getCodeString(Context context, int code) {
        switch (code) {
            case NOT_SIGNED_IN:
                return context.getString(R.string.code_not_signed_in);
            case WRONG_PASSWORD:
                return context.getString(R.string.code_wrong_password);
            case NO_SUCH_ACCOUNT:
                return context.getString(R.string.code_no_such_account);
            case BAD_CODE:
                return context.getString(R.string.code_bad_code);
            case ACCOUNT_EXISTS:
                return context.getString(R.string.code_account_exists);
            case PASSWORD_MISMATCH:
                return context.getString(R.string.password_mismatch);
            default:
                // Any other code, including 0, gets the generic string. The code itself is the
                // format argument, so 500 is filled into code_unknown.
                return context.getString(R.string.code_unknown, code);
        }
    }
}
