/*
 * Keeps one shared Baidu location client and one orientation sensor helper, and fans their results
 * out to registered listeners. Callers add a listener through requestLocation or
 * requestLocationWithTimeout, which creates and starts the client and OrientationUtil lazily. The
 * SDK then calls onReceiveLocation, which passes on only usable fixes, while orientation changes
 * are forwarded through orientationListener. stopLocation halts both sources but keeps the
 * listener set, so the same listeners are notified again when location is next started. The
 * timeout path relies on the main-thread handler and the single stopRunnable instance.
 */
package app.audio;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.OrientationUtil;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 定位管理
 */
public class LocationManager extends BDAbstractLocationListener {
    public static abstract class LocationManagerHolder {
        public static final LocationManager instance = new LocationManager();

        public static LocationManager getInstance() {
            return instance;
        }
    }

    public static LocationManager getInstance() {
        return LocationManagerHolder.getInstance();
    }

    public LocationClient locationClient;
    public OrientationUtil orientationUtil;
    /**
     * Copy-on-write iteration works on a snapshot, so a listener may remove itself from inside a
     * callback without breaking the loop that is notifying it.
     */
    public final Set<LocationListener> listeners = new CopyOnWriteArraySet<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One fixed instance is kept so that stopLocation can cancel a pending timeout through
     * removeCallbacks; a new lambda for each call could not be matched and removed.
     */
    public final Runnable stopRunnable = this::stopLocation;

    public void addListener(LocationListener listener) {
        if (listener != null) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public final void notifyOrientationChanged(float z) {
        for (LocationListener listener : listeners) {
            listener.onOrientationChanged(z);
        }
    }

    public final void notifyLocationReceived(BDLocation location) {
        for (LocationListener listener : listeners) {
            listener.onLocationReceived(location);
        }
    }

    /**
     * Handed to OrientationUtil in startLocation so that each sensor change reaches every
     * registered listener.
     */
    public final OrientationUtil.OnOrientationListener orientationListener = this::notifyOrientationChanged;


    public void removeListener(LocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * 开始定位
     */
    public final void startLocation() {
        LogUtil.info("LocationManager", "startLocation");
        // The client is built and configured only once; later calls reuse it and only restart it
        // if it has been stopped.
        if (locationClient == null) {
            try {
                locationClient = new LocationClient(ContextUtil.getAppContext());
                // 声明LocationClient类实例并配置定位参数
                LocationClientOption option = new LocationClientOption();
                //需要地址信息
                option.setIsNeedAddress(true);
                //设置需要最新版本的地址信息
                option.setNeedNewVersionRgc(true);
                //设置定位模式：高精度
                option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                //使用gps
                option.setOpenGnss(true);
                //设置返回经纬度坐标类型
                //bd09ll：百度经纬度坐标；
                option.setCoorType("bd09ll");
                //设置发起定位请求的间隔，int类型，单位ms
                option.setScanSpan(2000);

                option.setNeedDeviceDirect(true);
                locationClient.setLocOption(option);
                //注册监听函数
                locationClient.registerLocationListener(this);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.error("LocationManager", "startLocation exception！");
            }
        }

        // Reached when building the client threw; nothing is started and the orientation helper is
        // not created.
        if (locationClient == null) return;
        if (orientationUtil == null) {
            orientationUtil = new OrientationUtil(ContextUtil.getAppContext());
            orientationUtil.setOnOrientationListener(orientationListener);
        }
        // Guards against starting twice; the orientation helper is started only together with the
        // client, so both run and stop as a pair.
        if (!locationClient.isStarted()) {
            LogUtil.info("LocationManager", "start location");
            locationClient.start();
            orientationUtil.start();
        }
    }

    /**
     * onOrientationChanged does nothing by default, so a listener that only needs positions
     * implements just onLocationReceived.
     */
    public static abstract class LocationListener {
        public abstract void onLocationReceived(BDLocation location);

        public void onOrientationChanged(float z) {
        }
    }

    public void requestLocation(LocationListener listener) {
        if (listener == null) return;
        addListener(listener);
        startLocation();
    }

    /**
     * The listener stays registered after the timeout; only the client and sensor stop. For
     * example, a timeout of 10000 stops both about ten seconds later on the main thread, unless
     * stopLocation is called first.
     */
    public void requestLocationWithTimeout(LocationListener callback, long timeoutMillis) {
        requestLocation(callback);
        // 使用 Handler 在超时后停止定位
        handler.postDelayed(stopRunnable, timeoutMillis);
    }


    public void stopLocation() {
        LogUtil.info("LocationManager", "stopLocation");
        // Cancels any pending timeout so it cannot fire later and stop a session that was
        // restarted in the meantime.
        if (locationClient != null) {
            handler.removeCallbacks(stopRunnable);
            locationClient.stop();
        }
        if (orientationUtil != null) {
            orientationUtil.stop();
        }
    }

    @Override
    public void onConnectHotSpotMessage(String s, int i) {
        super.onConnectHotSpotMessage(s, i);
        //当前网络连接热点信息
        LogUtil.info("LocationManager", "onConnectHotSpotMessage s = " + s + " i =" + i);
    }

    @Override
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
        //定位诊断信息
        LogUtil.error("LocationManager", "onLocDiagnostic Message  locType=" + locType
                + "code=" + diagnosticType + diagnosticMessage);
    }


    @Override
    public void onReceiveLocString(String s) {
        super.onReceiveLocString(s);
        LogUtil.info("LocationManager", "onReceiveLocString = " + s);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        LogUtil.info("LocationManager", "onReceiveLocation = " + bdLocation);
        if (bdLocation == null) return;
        // Only GPS, network and offline fixes reach listeners; any other location type, such as an
        // error result, is logged above and dropped.
        if (bdLocation.getLocType() == BDLocation.TypeGpsLocation ||
                bdLocation.getLocType() == BDLocation.TypeNetWorkLocation ||
                bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {
            notifyLocationReceived(bdLocation);
        }
    }

    @Override
    public void onReceiveVdrLocation(BDLocation bdLocation) {
        super.onReceiveVdrLocation(bdLocation);
        LogUtil.info("LocationManager", "onReceiveVdrLocation = " + bdLocation);
        //IDVR 定位结果回调
    }
}
