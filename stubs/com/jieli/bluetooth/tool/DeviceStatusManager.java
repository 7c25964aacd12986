// Stand-in for the JieLi RCSP SDK (vendor AAR, not served): what the SDK knows of each connected device.
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.response.TargetInfoResponse;

import earphone.Earphone;
import earphone.Earphones;

public final class DeviceStatusManager {
    private static final DeviceStatusManager instance = new DeviceStatusManager();

    public static DeviceStatusManager getInstance() {
        return instance;
    }

    /**
     * The target information of a connected device, or null. Its version name is a tag segment,
     * then the firmware version ("V.1.0.0"); the app reads what follows the first dot.
     */
    public TargetInfoResponse getDeviceInfo(BluetoothDevice device) {
        Earphone e = device == null ? null : Earphones.find(device.getAddress(), Earphone.Chip.RCSP);
        return e == null || !e.rcspConnected ? null : new TargetInfoResponse("V." + e.version);
    }
}
