/*
 * Contract for binding a device by MAC with a success or fail result, and for setting the device
 * type, adding devices and receiving loaded device lists.
 */
package app.device2;

import java.util.List;

import com.selviro.lenyes.data.DeviceInfo;

public interface DeviceBindModel {
    void bindDevice(String mac, ResultCallback callback);

    void reset();

    void setListCallback(ListCallback callback);

    void addDevice(DeviceInfo bindInfo);

    void setDeviceType(int type);

    interface ResultCallback {
        void onSuccess();

        void onFail();
    }

    interface ListCallback {
        void onListLoaded(List<DeviceInfo> data);
    }
}
