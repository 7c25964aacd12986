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

    /** The target information of a connected device, or null. */
    public TargetInfoResponse getDeviceInfo(BluetoothDevice device) {
        Earphone e = device == null ? null : Earphones.find(device.getAddress(), Earphone.Chip.RCSP);
        return e == null || !e.rcspConnected ? null : new TargetInfoResponse(e.version);
    }
}
