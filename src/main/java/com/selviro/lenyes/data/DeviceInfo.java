package com.selviro.lenyes.data;

/**
 * A bound device as the app keeps it.
 */
public class DeviceInfo {
    private boolean connected;

    public boolean isConnected() {
        return connected;
    }
}
