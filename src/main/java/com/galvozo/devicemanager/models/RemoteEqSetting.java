/*
 * Immutable pair of the reported mode and gain bytes; the array is kept as given and returned as
 * is by getGains.
 */
package com.galvozo.devicemanager.models;

/** The equalizer the device reports: its mode and ten band gains. */
public class RemoteEqSetting {
    private final int mode;
    private final byte[] gains;

    public RemoteEqSetting(int mode, byte[] gains) {
        this.mode = mode;
        this.gains = gains;
    }

    public int getMode() {
        return mode;
    }

    public byte[] getGains() {
        return gains;
    }
}
