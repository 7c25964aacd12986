/*
 * Window and theme helpers: the status bar's look, the app-wide night mode, and the status bar's
 * height.
 */
package com.selviro.lib.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;

public final class ThemeUtil {
    private ThemeUtil() {
    }

    /** Content is drawn under a transparent status bar with dark icons. */
    public static void setStatusBarTransparent(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
        // setSystemUiVisibility replaces every earlier flag on the decor view; the two layout
        // flags let content extend behind the bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** mode is an AppCompatDelegate night mode; -1 follows the system. */
    public static void changeNightMode(int mode) {
        // AppCompat applies the mode to the whole app and recreates started activities when it
        // changes.
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    public static int getStatusBarHeight(Context context) {
        // Reads the framework's own dimension by name, and returns 0 when the platform does not
        // define it.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
