// Stand-in for the JieLi RCSP SDK (vendor AAR, not served): the device's settings and battery levels.
package com.jieli.bluetooth.bean.response;

import java.util.List;

public class ADVInfoResponse {
    /** One key's function: key 1 left / 2 right, action 1 click / 2 double / 3 triple / 4 long press. */
    public static class KeySettings {
        private final int keyNum, action, function;

        public KeySettings(int keyNum, int action, int function) {
            this.keyNum = keyNum;
            this.action = action;
            this.function = function;
        }

        public int getKeyNum() {
            return keyNum;
        }

        public int getAction() {
            return action;
        }

        public int getFunction() {
            return function;
        }
    }

    private final int left, right, chargingBin, workModel;
    private final List<KeySettings> keySettingsList;

    public ADVInfoResponse(int left, int right, int chargingBin, int workModel, List<KeySettings> keySettingsList) {
        this.left = left;
        this.right = right;
        this.chargingBin = chargingBin;
        this.workModel = workModel;
        this.keySettingsList = keySettingsList;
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

    public List<KeySettings> getKeySettingsList() {
        return keySettingsList;
    }
}
