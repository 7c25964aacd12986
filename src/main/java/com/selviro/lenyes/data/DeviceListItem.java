/*
 * Reads the address, name and connection live from the wrapped DeviceInfo. The picture is copied
 * once at construction, so setProductImageResId can override it without touching the device.
 */
package com.selviro.lenyes.data;

/**
 * One row of a device list: a device and the picture shown for it.
 */
public class DeviceListItem {
    private final DeviceInfo device;
    private int productImageResId;

    public DeviceListItem(DeviceInfo device) {
        this.device = device;
        this.productImageResId = device.getImageResId();
    }

    public String getMac() {
        return device.getMac();
    }

    public String getDeviceName() {
        return device.getDeviceName();
    }

    public boolean isConnected() {
        return device.isConnected();
    }

    public int getProductImageResId() {
        return productImageResId;
    }

    public void setProductImageResId(int productImageResId) {
        this.productImageResId = productImageResId;
    }
}
