/*
 * Backs the find-device page by exposing the selected device's last recorded time, place and
 * coordinates, a map marker for the current device, and LiveData for find state, compass heading
 * and the phone's location. Heading and location flow from LocationManager into compassListener,
 * which posts them only into LiveData already created by getHeadingLive or getLocationLiveValue.
 * Those getters therefore need to run before startCompass for readings to be kept. Find state
 * flows from the repository through DeviceFindListener into findStatus, which startFinding
 * creates, and location updates are released in onCleared through stopListening.
 */
package app.viewmodel;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.baidu.location.BDLocation;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lenyes.data.DeviceFindInfo;
import com.selviro.lenyes.data.DeviceInfo;
import com.selviro.lenyes.data.DeviceMarker;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.DateUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;

import app.voice.EarSide;
import app.voice.RingMode;

import app.audio.BluetoothManager;
import app.audio.DeviceManager;
import app.audio.LocationManager;

import app.device2.DeviceFindControl;
import app.device2.DeviceFindControlImpl;

import app.product.ProductId;

import app.session.DeviceSession;

/**
 * 寻找设备页面
 */
public class DeviceFindViewModel extends ViewModel {
    /**
     * The same instance is passed to requestLocation and to removeListener, so it is created once
     * per view model and kept in a final field.
     */
    public final LocationManager.LocationListener compassListener = new LocationManager.LocationListener() {
        @Override
        public void onOrientationChanged(float direction) {
            super.onOrientationChanged(direction);
            LogUtil.info("DeviceFindViewModel", "onDirectChange = "+direction);
            // A null LiveData means nobody has asked for the heading yet, so the reading is
            // dropped rather than stored.
            if(getDirectionLive(DeviceFindViewModel.this)!=null) {
                getDirectionLive(DeviceFindViewModel.this).postValue(direction);
            }
        }

        @Override
        public void onLocationReceived(BDLocation location) {
            if(getLocationLive(DeviceFindViewModel.this)!=null) {
                // Latitude goes first and longitude second, the same Pair order toLatLngPair
                // produces.
                getLocationLive(DeviceFindViewModel.this).postValue(new Pair<>(location.getLatitude(), location.getLongitude()));
            }
        }
    };
    //获取状态  作用 repository  获取设备寻找模式信息 同时控制寻找模式
    public final DeviceFindControl repository = new DeviceFindControlImpl();
    //选择设备信息
    public MutableLiveData<DeviceInfo> selectedDevice = new MutableLiveData<>();
    /**
     * Stays null until startFinding creates it; DeviceFindListener posts into it.
     */
    public MutableLiveData<DeviceFindInfo> findStatus;
    /**
     * Created lazily by getHeadingLive; compass readings arriving before that are discarded.
     */
    public MutableLiveData<Float> directionLive;
    /**
     * Created lazily by getLocationLiveValue; holds latitude first and longitude second.
     */
    public MutableLiveData<Pair<Double, Double>> locationLive;

    public static MutableLiveData<Float> getDirectionLive(DeviceFindViewModel deviceFindViewModel) {
        return deviceFindViewModel.directionLive;
    }

    public static MutableLiveData<Pair<Double, Double>> getLocationLive(DeviceFindViewModel deviceFindViewModel) {
        return deviceFindViewModel.locationLive;
    }

    // 辅助方法：格式化最后记录时间
    public static String formatLastRecordTime(DeviceInfo device) {
        if (device == null) return "";
        return DateUtil.convertAbsoluteTime(device.getLastRecordTime());
    }

    // 辅助方法：转换为地图标记
    public static DeviceMarker toDeviceMarker(DeviceInfo device) {
        // Returns null for a missing device and also when toLatLngPair finds no usable
        // coordinates, so callers must handle a null marker in both cases.
        if (device == null) return null;
        DeviceMarker marker = new DeviceMarker();
        Pair<Double, Double> lng = toLatLngPair(device);
        if (lng == null){
            return null;
        }
        marker.setDeviceName(device.getDeviceName());
        marker.setLatitude(lng.first);
        marker.setLongitude(lng.second);
        marker.setImageResId(device.getImageResId());
        marker.setMac(device.getMac());
        return marker;
    }

    // 辅助方法：提取位置文本
    public static String getLocationText(DeviceInfo device) {
        if (device == null) return "";
        return device.getLocation();
    }

    // 辅助方法：解析经纬度为 Pair<Double, Double>
    public static Pair<Double, Double> toLatLngPair(DeviceInfo device) {
        if (device == null) return null;
        String latStr = device.getLatitude();
        String lngStr = device.getLongitude();
        // Coordinates are stored as strings; if either is null or empty the result is null, for
        // example latitude "22.5" with an empty longitude.
        if(StringUtil.isNullOrEmpty(lngStr)||StringUtil.isNullOrEmpty(latStr)){
            return null;
        }
        // Double.parseDouble throws NumberFormatException for non-numeric text; "22.5" and "113.9"
        // give Pair(22.5, 113.9).
        double lat = Double.parseDouble(latStr);
        double lng = Double.parseDouble(lngStr);
        return new Pair<>(lat, lng);
    }

    // ViewModel 销毁时取消观察
    @Override
    public void onCleared() {
        super.onCleared();
        // Releases the location updates started by startCompass so LocationManager no longer holds
        // this view model's listener once the page is gone.
        stopListening();
    }

    /**
     * @return 观察选中的设备
     */
    public MutableLiveData<DeviceInfo> getSelectedDevice() {
        return selectedDevice;
    }

    /**
     * 开启寻找模式
     * @return LiveData 观察寻找状态
     */
    public MutableLiveData<DeviceFindInfo> startFinding() {
        // findStatus must exist before the listener is registered, because DeviceFindListener
        // posts straight into it.
        if (findStatus == null) {
            findStatus = new MutableLiveData<>();
        }
        repository.setCallback(new DeviceFindListener(this));
        repository.stop();
        return findStatus;
    }

    /**
     * @return 格式化最新记录时间
     */
    public String getLastRecordTimeText() {
        // selectedDevice is filled with postValue, so right after selectDevice this can still read
        // the previous device until the main thread delivers the post.
        DeviceInfo device = selectedDevice.getValue();
        return formatLastRecordTime(device);
    }


    /**
     * @return 最新记录位置
     */
    public Pair<Double, Double> getLatLng() {
        DeviceInfo device = selectedDevice.getValue();
        return toLatLngPair(device);
    }

    /**
     * @return 最新记录当前位置
     */
    public String getSelectedLocation() {
        DeviceInfo device = selectedDevice.getValue();
        return getLocationText(device);
    }

    /**
     * @return 观察方向角度
     */
    public MutableLiveData<Float> getHeadingLive() {
        if (directionLive == null) {
            directionLive = new MutableLiveData<>();
        }
        return directionLive;
    }

    public DeviceMarker getSelectedMarker() {
        // Unlike the other getters, this reads DeviceManager's current device, not selectedDevice.
        DeviceInfo device = DeviceManager.getInstance().getCurrentDevice();
        return toDeviceMarker(device);
    }

    /**
     * @return 观察位置信息
     */
    public MutableLiveData<Pair<Double, Double>> getLocationLiveValue() {
        if (locationLive == null) {
            locationLive = new MutableLiveData<>();
        }
        return locationLive;
    }

    /**
     * @return 判断设备是否连接
     */
    public boolean isDeviceConnected() {
        // The device is dereferenced without a null check, so DeviceManager must have a current
        // device before this is called.
        var  device = DeviceManager.getInstance().getCurrentDevice();
        // These products are checked through BluetoothManager. When not connected, a connection
        // attempt starts and false returns at once, so a later call is needed to see the result.
        if(device.getProductId() == ProductId.S901.getId()||
                device.getProductId() == ProductId.S872.getId()||
                device.getProductId() == ProductId.S873.getId()||
                device.getProductId() == ProductId.S875.getId()||
                device.getProductId() == ProductId.S876.getId()
        ){
            var isConnected = BluetoothManager.getInstance().isDeviceConnected(BluetoothUtil.getBluetoothDevice(device.getMac()));
            if(!isConnected){
                BluetoothManager.getInstance().connectDevice(BluetoothUtil.getBluetoothDevice(device.getMac()));
                return false;
            }else {
                return true;
            }
        }else if(device.getProductId() == ProductId.LH27_ANC.getId()){
            // LH27_ANC reads the DeviceSession connection state and starts no connection attempt.
            return DeviceSession.getInstance().isConnected();
        }else {
            // All other products go through RCSPController, looking the device up by
            // DeviceManager's current MAC rather than device.getMac().
            return RCSPController.getInstance().isDeviceConnected(BluetoothUtil.getBluetoothDevice(DeviceManager.getInstance().getCurrentMac()));
        }
    }


    /**
     * 选择设备
     *
     * @param mac 设备mac地址
     */
    public void selectDevice(String mac) {
        DeviceInfo selected = DeviceManager.getInstance().getDeviceInfo(mac);
        // An unknown MAC leaves the selection unchanged; a known one is posted asynchronously.
        if (selected != null) {
            selectedDevice.postValue(selected);
        }
    }


    /**
     * 请求寻找设备
     * @param ringMode 寻找模式
     */
    public void setRingMode(RingMode ringMode) {
        // Asks for ringing on both ears in the given mode; the result listener is an empty
        // implementation, so outcomes are not reported back here.
        repository.onDeviceFindChanged(EarSide.ALL,ringMode, new DeviceFindControl.FindResultListener() {
        });
    }

    // 开始监听方向角
    public void startCompass() {
        // One registration feeds both heading and location callbacks; stopListening undoes it.
        LocationManager.getInstance().requestLocation(compassListener);
    }

    // 停止监听方向角
    public void stopListening() {
        // Besides removing this listener, this also calls stopLocation on the shared
        // LocationManager instance.
        LocationManager.getInstance().removeListener(compassListener);
        LocationManager.getInstance().stopLocation();
    }

}
