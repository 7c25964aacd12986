/*
 * present registers each new earphone in both places the app looks, the shadow adapter (bonded
 * set, name, scan results) and the Earphones registry, and returns it for tests to inspect or
 * change. reset clears the registry and turns the adapter back on between tests. connectByItself
 * plays the phone's side of a connection change for an earphone that already exists.
 */
package com.selviro.lenyes;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import app.product.ConnectType;
import app.product.ProductId;
import earphone.Earphone;
import earphone.Earphones;

/**
 * A run's part of the stand-in earphones: Robolectric's Bluetooth (the host) reports them. The
 * adapter is on; each earphone is in range (earphone.Earphones), bonded, and in the BLE scan
 * results under its product's name; its chip speaks its product's link.
 */
final class EarphoneHost {
    /**
     * Counter behind addresses and names; it is static and reset() does not clear it, so values
     * keep rising across the tests of one run.
     */
    private static int next;

    private EarphoneHost() {
    }

    static void reset() {
        Earphones.clear();
        // Turning the adapter on undoes any test that switched it off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    static Earphone present(ProductId product) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The last address byte is the counter masked to 0–255 as two hex digits: the first call
        // gives ":01", and the 256th wraps to ":00".
        String address = String.format("00:11:22:33:44:%02X", ++next & 0xFF);
        // The name suffix is next % 100, so an earphone made when next is 105 ends in " 5".
        String name = product.getName() + " " + (next % 100);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        // setBondedDevices replaces the whole set, so the devices already bonded are copied and
        // the new one is added.
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowOf(adapter).setBondedDevices(bonded);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, null, -50, SystemClock.elapsedRealtimeNanos()));
        // JL products get the RCSP chip, BT products the classic one, and every other connect type
        // BLE.
        Earphone.Chip chip = product.getConnectType() == ConnectType.JL ? Earphone.Chip.RCSP
                : product.getConnectType() == ConnectType.BT ? Earphone.Chip.CLASSIC : Earphone.Chip.BLE;
        Earphone earphone = new Earphone(address, product.getId(), chip, name);
        Earphones.add(earphone);
        return earphone;
    }

    /** The earphone connects to the phone by itself: the phone reports the classic connection. */
    static void connectByItself(Earphone earphone, boolean connected) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(earphone.address);
        // The connected flag is set before the broadcast, so receivers that query the device see
        // the new state.
        shadowOf(device).setConnected(connected);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(connected
                ? BluetoothDevice.ACTION_ACL_CONNECTED : BluetoothDevice.ACTION_ACL_DISCONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    }
}
