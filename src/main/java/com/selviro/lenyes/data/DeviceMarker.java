/*
 * Plain mutable holder built with the default constructor and filled through its setters. Until
 * set, the strings are null, the picture is 0 and the coordinates are 0,0.
 */
package com.selviro.lenyes.data;

/**
 * A device's place on the map: its last recorded position and its product picture.
 */
public class DeviceMarker {
    private String mac;
    private String deviceName;
    private int imageResId;
    /**
     * Coordinates are doubles here, so text positions such as DeviceInfo's must be parsed before
     * they are set.
     */
    private double latitude;
    private double longitude;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
