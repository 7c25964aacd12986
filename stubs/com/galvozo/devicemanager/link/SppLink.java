// Stand-in for the device manager library's classic Bluetooth (SPP) transport (renamed library, not served): carries packets to and from the simulated earphones in earphone.Earphones.
package com.galvozo.devicemanager.link;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import earphone.Earphone;
import earphone.Earphones;

/**
 * One open link to an earphone with a classic chip. Packets the earphone sends come to the
 * listener on the main thread.
 */
public class SppLink {
    public interface Listener {
        void onPacket(byte[] packet);

        void onClosed();
    }

    public interface OpenCallback {
        /** The open link, or null when no such earphone answers. */
        void onOpen(SppLink link);
    }

    private static final Handler main = new Handler(Looper.getMainLooper());
    private final Earphone earphone;
    private final Listener listener;

    private SppLink(Earphone earphone, Listener listener) {
        this.earphone = earphone;
        this.listener = listener;
    }

    public static void open(BluetoothDevice device, Listener listener, OpenCallback callback) {
        main.post(() -> {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            Earphone e = Earphones.find(device.getAddress(), Earphone.Chip.CLASSIC);
            if (e == null || adapter == null || !adapter.isEnabled()) {
                callback.onOpen(null);
                return;
            }
            e.linkOpen = true;
            e.linkListener = packet -> main.post(() -> listener.onPacket(packet));
            callback.onOpen(new SppLink(e, listener));
        });
    }

    public boolean isOpen() {
        return earphone.linkOpen && Earphones.find(earphone.address) == earphone;
    }

    public String getAddress() {
        return earphone.address;
    }

    public void write(byte[] packet) {
        main.post(() -> {
            if (!isOpen()) {
                return;
            }
            for (byte[] reply : earphone.onLinkPacket(packet)) {
                listener.onPacket(reply);
            }
        });
    }

    public void close() {
        if (earphone.linkOpen) {
            earphone.linkOpen = false;
            earphone.linkListener = null;
            main.post(listener::onClosed);
        }
    }
}
