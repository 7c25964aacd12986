/*
 * Checks whether location is switched on, and opens the system page where the user can change it.
 */
package com.selviro.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * The phone's location switch, which Bluetooth scans need.
 */
public final class LocationUtil {
    private LocationUtil() {
    }

    public static boolean isLocationOpen(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider being on counts as open; a null manager counts as off.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static void jumpLocationSetting(Activity activity) {
        // Nothing reports back when the user leaves the settings page, so call isLocationOpen
        // again to learn the result.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
