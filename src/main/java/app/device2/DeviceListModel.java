/*
 * Declares the device-list model. Callers register callbacks for connection status and for the
 * device list, then ask the model to refresh, connect or disconnect a device by MAC address.
 * connectDevice reports its outcome through onSuccess or onFail.
 */
package app.device2;

import java.util.List;

/**
 * 设备管理模块
 * 维护设备管理界面数据状态和查询操作
 */

public interface DeviceListModel {

    public interface ConnectStatusCallback {
        public void onStatusChanged(Object status);
    }

    public interface DeviceListCallback{
        public void onDeviceListChanged(List devicelist);
    }

    public interface ListOperationCallback{
        public void onSuccess();
        public void onFail();
    }

    /**
     * Removes the model's listeners.
     */
    void release();
    void refresh();
    void setConnectStatusCallback(ConnectStatusCallback callback);

    void  setDeviceListCallback(DeviceListCallback callback);

    void connectDevice(String mac,ListOperationCallback callback);
    void disconnectDevice(String mac);

}
