/*
 * Mutable record of one bound device. The two addresses and the product id are fixed after
 * construction, while the name, position and last-record time have setters. The picture is looked
 * up from the product id each time it is requested, and toString joins the name, the address and
 * the live flag.
 */
package com.selviro.lenyes.data;

import app.product.ProductId;

/**
 * A bound device as the app keeps it. The connected flag is the live state and is not stored.
 */
public class DeviceInfo {
    private String mac;
    private String bleMac;
    private int productId;
    private String deviceName;
    private String location;
    /**
     * Longitude and latitude are kept as text here, unlike DeviceMarker, which holds them as
     * doubles.
     */
    private String longitude;
    private String latitude;
    private long lastRecordTime;
    /**
     * Defaults to false, so a newly built or restored instance reads as disconnected until
     * setConnected is called.
     */
    private transient boolean connected;

    public DeviceInfo(String mac, String bleMac, int productId, String deviceName) {
        this.mac = mac;
        this.bleMac = bleMac;
        this.productId = productId;
        this.deviceName = deviceName;
    }

    public String getMac() {
        return mac;
    }

    public String getBleMac() {
        return bleMac;
    }

    public int getProductId() {
        return productId;
    }

    /** The picture of the device's product. */
    public int getImageResId() {
        // Calls ProductId.fromId on every call rather than caching the result.
        return ProductId.fromId(productId).getIconRes();
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public long getLastRecordTime() {
        return lastRecordTime;
    }

    public void setLastRecordTime(long lastRecordTime) {
        this.lastRecordTime = lastRecordTime;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    @Override
    public String toString() {
        // A disconnected device prints as "name mac", and a connected one as "name mac connected".
        return deviceName + " " + mac + (connected ? " connected" : "");
    }
}
