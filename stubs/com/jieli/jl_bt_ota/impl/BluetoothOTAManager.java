// Stand-in for the JieLi OTA SDK (jl_bt_ota, vendor AAR, not served): the upgrade manager, sending the firmware file to the simulated earphone.
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import earphone.Earphone;
import earphone.Earphones;

/**
 * The app names the device (getConnectedDevice) and the file (configure); startOTA sends the file
 * in blocks on a thread of its own and reports start, progress after each block and stop (or an
 * error) on the main thread. The earphone takes the whole image at the end and runs it.
 */
public abstract class BluetoothOTAManager {
    private static final int BLOCK = 512;
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothOTAConfigure configure = BluetoothOTAConfigure.createDefault();
    private volatile boolean released;

    public BluetoothOTAManager(Context context) {
    }

    public abstract BluetoothDevice getConnectedDevice();

    public void configure(BluetoothOTAConfigure configure) {
        this.configure = configure;
    }

    public void startOTA(IUpgradeCallback callback) {
        released = false;
        BluetoothDevice device = getConnectedDevice();
        Earphone e = device == null ? null : Earphones.find(device.getAddress());
        if (e != null && !e.rcspConnected && !e.linkOpen && !e.bleConnected) {
            e = null;
        }
        byte[] image;
        try {
            image = Files.readAllBytes(Paths.get(configure.getFirmwareFilePath()));
        } catch (IOException | RuntimeException ex) {
            image = null;
        }
        if (e == null || image == null || image.length == 0) {
            BaseError error = new BaseError(e == null ? 1 : 2, e == null ? "device not connected" : "no firmware file");
            main.post(() -> callback.onError(error));
            return;
        }
        byte[] file = image;
        Earphone earphone = e;
        main.post(callback::onStartOTA);
        new Thread(() -> {
            for (int sent = 0; sent < file.length && !released; ) {
                sent += Math.min(BLOCK, file.length - sent);
                float progress = sent * 100f / file.length;
                main.post(() -> callback.onProgress(1, progress));
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ex) {
                    return;
                }
            }
            if (released) {
                main.post(callback::onCancelOTA);
            } else if (earphone.upgrade(file)) {
                main.post(callback::onStopOTA);
            } else {
                main.post(() -> callback.onError(new BaseError(3, "firmware not for this device")));
            }
        }, "ota").start();
    }

    public void release() {
        released = true;
    }
}
