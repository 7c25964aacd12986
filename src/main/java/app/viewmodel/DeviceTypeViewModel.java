/*
 * Backs the device-type selection page. The chosen type is passed to the bind repository, which
 * reports matching devices through a list callback, and this view model turns them into
 * DeviceListItem rows that carry product images. getDeviceListLive creates the LiveData once but
 * registers the callback again on every call. Binding a chosen device goes straight to the
 * repository, which is reset in onCleared.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selviro.lenyes.data.DeviceInfo;
import com.selviro.lenyes.data.DeviceListItem;

import java.util.ArrayList;
import java.util.List;

import app.product.DeviceConfig;

import app.device2.DeviceBindModel;
import app.device2.DeviceBindModelImpl;

/**
 * 选择设备页面
 */
public class DeviceTypeViewModel extends ViewModel {
    //仓库层  管理各个层间的调用  和 非业务时依赖
    public final DeviceBindModel deviceRepository = new DeviceBindModelImpl();
    //结果集  作用层 LiveData  更新UI
    public MutableLiveData<List<DeviceListItem>> deviceListLive;

    // 提取设备列表的转换方法
    private void postDeviceList(List<DeviceInfo> deviceList) {
        List<DeviceListItem> items = new ArrayList<>();
        for (DeviceInfo dev : deviceList) {
            DeviceListItem item = new DeviceListItem(dev);
            // Unlike the rows on the device list page, these rows also carry the device's product
            // image resource.
            item.setProductImageResId(dev.getImageResId());
            items.add(item);
        }
        deviceListLive.postValue(items);
    }

    // ViewModel 销毁时取消观察
    @Override
    public void onCleared() {
        super.onCleared();
        deviceRepository.reset();
    }

    // 连接选中设备

    /**
     * bindDevice方法
     *
     * @param mac      设备mac
     * @param listener 连接设备回调
     */
    public void bindDevice(String mac, DeviceBindModel.ResultCallback listener) {
        deviceRepository.bindDevice(mac, listener);
    }

    /**
     * @return LiveData 通过 observeDevices() 观察设备列表。
     */
    public MutableLiveData<List<DeviceListItem>> getDeviceListLive() {
        if (deviceListLive == null) {
            deviceListLive = new MutableLiveData<>();
        }
        // Runs on every call, not only the first, so the list callback is registered again each
        // time.
        observeDevices();
        return deviceListLive;
    }

    /**
     * 选择设备类型
     *
     * @param type 设备类型  1.耳机 2.入耳式 3.半入耳式 4.开放式 5.音箱
     */
    public void selectDeviceType(int type) {
        // Codes 1 to 5 map to headset, in-ear, half in-ear, open and speaker; any other value
        // leaves the repository's type unchanged.
        switch (type) {
            case 1:
                deviceRepository.setDeviceType(DeviceConfig.DEVICE_TYPE_HEADSET);
                break;
            case 2:
                deviceRepository.setDeviceType(DeviceConfig.DEVICE_TYPE_IN_EAR);
                break;
            case 3:
                deviceRepository.setDeviceType(DeviceConfig.DEVICE_TYPE_HALF_IN_EAR);
                break;
            case 4:
                deviceRepository.setDeviceType(DeviceConfig.DEVICE_TYPE_OPEN);
                break;
            case 5:
                deviceRepository.setDeviceType(DeviceConfig.DEVICE_TYPE_SPEAKER);
                break;
        }
    }

    /**
     * postDeviceList writes into deviceListLive, so this must run after that LiveData exists,
     * which getDeviceListLive ensures.
     */
    public final void observeDevices() {
        deviceRepository.setListCallback(deviceList -> {
            postDeviceList(deviceList);
        });
    }
}
