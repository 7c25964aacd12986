// Stand-in for the JieLi RCSP SDK (vendor AAR, not served): the device's settings and battery levels.
package com.jieli.bluetooth.bean.response;

public class ADVInfoResponse {
    private final int left, right, chargingBin, workModel;

    public ADVInfoResponse(int left, int right, int chargingBin, int workModel) {
        this.left = left;
        this.right = right;
        this.chargingBin = chargingBin;
        this.workModel = workModel;
    }

    public int getLeftDeviceQuantity() {
        return left;
    }

    public int getRightDeviceQuantity() {
        return right;
    }

    public int getChargingBinQuantity() {
        return chargingBin;
    }

    public int getWorkModel() {
        return workModel;
    }
}
