/*
 * Both lookups go through the default adapter, which is null on a phone without Bluetooth, so each
 * call checks for that first.
 */
package com.selviro.lib.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * Android's Bluetooth adapter: its state and devices by address.
 */
public final class BluetoothUtil {
    private BluetoothUtil() {
    }

    public static boolean isBluetoothEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** The device with this address, or null for no adapter or a malformed address. */
    public static BluetoothDevice getBluetoothDevice(String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getRemoteDevice throws on a malformed address, so the address is checked before the
        // adapter is asked.
        if (adapter == null || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            return null;
        }
        return adapter.getRemoteDevice(mac);
    }

    /** Whether the text is a Bluetooth address (upper-case, as Android gives them). */
    public static boolean isBluetoothAddress(String mac) {
        // A lower-case address such as "aa:bb:cc:dd:ee:ff" fails, so callers must upper-case it
        // first.
        return BluetoothAdapter.checkBluetoothAddress(mac);
    }
}
