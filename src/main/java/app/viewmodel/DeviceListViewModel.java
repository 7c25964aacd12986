/*
 * Backs the device list page by turning the repository's device list into DeviceListItem rows and
 * its connect-status reports into a Boolean refresh signal, each posted to LiveData. Both LiveData
 * are created lazily by their getters, and the callbacks that post into them rely on those getters
 * having run first. Connect and remove requests go straight to the repository, which is released
 * in onCleared.
 */
package app.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selviro.lenyes.data.DeviceInfo;
import com.selviro.lenyes.data.DeviceListItem;

import java.util.ArrayList;
import java.util.List;

import app.device2.DeviceListModel;
import app.device2.DeviceListModelImpl;

public class DeviceListViewModel extends ViewModel {
    public MutableLiveData<List<DeviceListItem>> deviceListLive;
    public MutableLiveData<Boolean> refreshedLive;
    //仓库层  管理各个层间的调用  和 非业务时依赖
    public final DeviceListModel deviceRepository = new DeviceListModelImpl();

    // 提取刷新结果的转换方法
    private void postRefreshResult(Boolean data) {
        refreshedLive.postValue(data);
    }

    // 提取设备列表转换方法
    private void postDeviceList(List<DeviceInfo> devices) {
        // Each DeviceInfo becomes one row in the same order; an empty list posts an empty list.
        List<DeviceListItem> items = new ArrayList<>();
        for (DeviceInfo dev : devices) {
            items.add(new DeviceListItem(dev));
        }
        deviceListLive.postValue(items);
    }

    // ViewModel 销毁时取消观察
    @Override
    public void onCleared() {
        super.onCleared();
        deviceRepository.release();
    }

    /**
     * 连接设备
     */
    public void connectDevice(String mac,DeviceListModel.ListOperationCallback callback) {
        deviceRepository.connectDevice(mac, callback);
    }


    /**
     * 删除设备
     * @param mac 设备mac
     */
    public void removeDevice(String mac) {
        // Removing a device from the list is done by asking the repository to disconnect it.
        deviceRepository.disconnectDevice(mac);
    }



    /**
     * @return LiveData
     */
    public MutableLiveData<Boolean> getRefreshedLive() {
        // Only the first call registers the status callback and triggers a refresh; later calls
        // return the existing LiveData without refreshing again.
        if (refreshedLive == null) {
            refreshedLive = new MutableLiveData<>();
            deviceRepository.setConnectStatusCallback(status -> {
                // The repository reports status as Object; anything other than a Boolean makes
                // this cast throw ClassCastException.
                postRefreshResult((Boolean) status);
            });
            deviceRepository.refresh();
        }
        return refreshedLive;
    }

    /**
     * 刷新设备列表
     */
    public void refreshDeviceList() {
        Log.i("lenyeslog", "getDeviceList: ");
        // This only registers the callback; rows reach the UI once getDeviceListLive has created
        // deviceListLive.
        deviceRepository.setDeviceListCallback(deviceList -> {
            postDeviceList(deviceList);
        });
    }



    //获取连接设备列表

    /**
     * @return LiveData
     */
    public MutableLiveData<List<DeviceListItem>> getDeviceListLive() {
        if (deviceListLive == null) {
            deviceListLive = new MutableLiveData<>();
        }
        return deviceListLive;
    }

}
