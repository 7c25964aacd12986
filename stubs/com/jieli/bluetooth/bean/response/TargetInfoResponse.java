// Stand-in for the JieLi RCSP SDK (vendor AAR, not served): the device's target information (firmware version).
package com.jieli.bluetooth.bean.response;

public class TargetInfoResponse {
    private final String versionName;

    public TargetInfoResponse(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionName() {
        return versionName;
    }
}
