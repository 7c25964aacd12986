/*
 * Two fixed permission lists, from which the caller picks one by API level.
 */
package constant;

import android.Manifest;

/**
 * The runtime permissions a Bluetooth scan and connection need, before and from Android 12 (API 31).
 */
public final class PermissionGroups {
    /**
     * From API 31, scanning and connecting are runtime permissions of their own, and fine location
     * is still asked for alongside them.
     */
    public static final String[] SDK_31_PERMISSIONS = {Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION};
    public static final String[] PRE_SDK_31_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private PermissionGroups() {
    }
}
