/*
 * Holds a flat copy of a device record: MAC and BLE MAC strings, product id, name, location text,
 * longitude and latitude kept as strings, and the last record time. The copying constructor fills
 * every field from a DeviceInfo through the setters. The empty constructor leaves every field at
 * its default, to be filled through the setters later.
 */
package com.selviro.lenyes.database.entity;

import com.selviro.lenyes.data.DeviceInfo;

public class DeviceInfoEntity {
    private String mac;
    private String bleMac;
    private int productId;
    private String deviceName;
    private String location;
    private String longitude;
    private String latitude;
    private long lastRecordTime;

    /**
     * Reads each getter of info once, in field order; a null info throws NullPointerException
     * before any field is set.
     */
    public DeviceInfoEntity(DeviceInfo info) {
        setMac(info.getMac());
        setBleMac(info.getBleMac());
        setProductId(info.getProductId());
        setDeviceName(info.getDeviceName());
        setLocation(info.getLocation());
        setLongitude(info.getLongitude());
        setLatitude(info.getLatitude());
        setLastRecordTime(info.getLastRecordTime());
    }


    public String getBleMac() {
        return bleMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public long getLastRecordTime() {
        return lastRecordTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMac() {
        return mac;
    }

    public int getProductId() {
        return productId;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setLastRecordTime(long lastRecordTime) {
        this.lastRecordTime = lastRecordTime;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * Strings start null, and productId and lastRecordTime start at 0.
     */
    public DeviceInfoEntity() {
    }
}
