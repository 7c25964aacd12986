// Stand-in for the JieLi RCSP SDK (vendor AAR, not served): the device's broadcast of its battery levels.
package com.jieli.bluetooth.bean.device;

public class DevBroadcastMsg {
    private final int left, right, chargingBin;

    public DevBroadcastMsg(int left, int right, int chargingBin) {
        this.left = left;
        this.right = right;
        this.chargingBin = chargingBin;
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
}
