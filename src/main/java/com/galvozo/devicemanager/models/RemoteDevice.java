/*
 * The address is fixed at construction, while the version is set later, once the device reports
 * it.
 */
package com.galvozo.devicemanager.models;

/** The device at the other end of the link: its address and the firmware version it reported. */
public class RemoteDevice {
    private final String address;
    /**
     * Stays 0 until setVersionCode is called.
     */
    private int versionCode;

    public RemoteDevice(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
