package app.device2;

import java.util.List;

import app.product.DeviceConfig;

public interface DeviceBindModel {
    void bindDevice(String mac, ResultCallback callback);

    void reset();

    void setListCallback(ListCallback callback);

    void addDevice(DeviceConfig bindInfo);

    interface ResultCallback {
        void onSuccess();

        void onFail();
    }

    interface ListCallback {
        void onListLoaded(List<DeviceConfig> data);
    }
}
