/*
 * Adapts the vendor OTA manager to the app. The device to upgrade is the current device from
 * DeviceManager, looked up each time the manager asks. setFirmwarePath puts the file into the
 * single configuration object and applies it.
 */
package app.audio;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.selviro.lib.util.BluetoothUtil;

/**
 * The vendor OTA manager for the app's current device: the firmware file is set before each
 * upgrade.
 */
public class OtaUpgrader extends BluetoothOTAManager {
    private final BluetoothOTAConfigure configure = BluetoothOTAConfigure.createDefault();

    public OtaUpgrader(Context context) {
        super(context);
    }

    public void setFirmwarePath(String path) {
        configure(configure.setFirmwareFilePath(path));
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        // Looked up on every call, so changing the current device changes the target.
        return BluetoothUtil.getBluetoothDevice(DeviceManager.getInstance().getCurrentMac());
    }
}
