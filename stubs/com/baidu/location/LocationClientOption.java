// Stand-in for the Baidu location SDK (com.baidu.location, native; not served): the location client's settings.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    boolean openGnss;
    int scanSpan;
    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    boolean needAddress;
    boolean needNewVersionRgc;
    boolean needDeviceDirect;

    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    public void setNeedNewVersionRgc(boolean need) {
        needNewVersionRgc = need;
    }

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setOpenGnss(boolean open) {
        openGnss = open;
    }

    public void setCoorType(String type) {
        coorType = type;
    }

    /** Milliseconds between fixes; 0 asks for one fix. */
    public void setScanSpan(int millis) {
        scanSpan = millis;
    }

    public void setNeedDeviceDirect(boolean need) {
        needDeviceDirect = need;
    }
}
