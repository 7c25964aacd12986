// Stand-in for the JieLi OTA SDK (jl_bt_ota, vendor AAR, not served): the settings of an upgrade.
package com.jieli.jl_bt_ota.model;

public class BluetoothOTAConfigure {
    private String firmwareFilePath;

    public static BluetoothOTAConfigure createDefault() {
        return new BluetoothOTAConfigure();
    }

    public BluetoothOTAConfigure setFirmwareFilePath(String firmwareFilePath) {
        this.firmwareFilePath = firmwareFilePath;
        return this;
    }

    public String getFirmwareFilePath() {
        return firmwareFilePath;
    }
}
