// Stand-in for the Baidu location SDK (com.baidu.location, native; not served): one position fix.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final int locType;
    private final String time;

    /** time: when the fix was taken, local "yyyy-MM-dd HH:mm:ss". */
    public BDLocation(double latitude, double longitude, int locType, String time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
        this.time = time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }

    public String getTime() {
        return time;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude + " type " + locType;
    }
}
