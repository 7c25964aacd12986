/*
 * Keeps the bound devices in memory and in SpUtil as JSON, together with the current device's
 * address, and reloads both whenever getInstance sees a new app context. setConnected changes a
 * device's flag and tells the connection listeners only on a real change, so several links
 * reporting the same state produce one event. bleHandle holds the open BLE session for writes, and
 * that session's connect results and notifications go to the custom listeners. disconnect closes
 * every link that does not belong to the given device, which is how callers keep one device in
 * use.
 */
package app.audio;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.baidu.location.BDLocation;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.selviro.lenyes.data.DeviceInfo;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.GsonUtil;
import com.selviro.lib.util.SpUtil;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import app.net.ApiClient;
import app.net.BleDevice;
import app.product.ProductId;
import app.session.DeviceSession;
import permission.PermissionUtil;

/**
 * The bound devices (stored in SpUtil as JSON) and the one the app works with now. It keeps their
 * connection state from the three links: the RCSP SDK's events, DeviceSession's link, and the BLE
 * session it holds itself for "CUSTOM" products, whose notifications it hands to the custom
 * listeners. Connection listeners hear state 2 (connected) and 0 (disconnected). A link coming up
 * also stores where the phone is then as the device's last place.
 */
public class DeviceManager {
    public interface DeviceConnectionListener {
        default void onDeviceAdded(DeviceInfo deviceInfo) {
        }

        default void onConnectionChange(DeviceInfo deviceInfo, int state) {
        }

        default void onDeviceUpdated(DeviceInfo deviceInfo, int property) {
        }
    }

    public interface CustomDeviceListener {
        default void onCustomDeviceConnected(String mac) {
        }

        default void onCustomDeviceNotify(String mac, byte[] data) {
        }

        default void onCustomDeviceDisconnected(String mac) {
        }
    }

    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTED = 2;
    private static final String KEY_DEVICES = "bound_devices";
    private static final String KEY_CURRENT = "current_mac";
    /**
     * The BLE service and characteristic whose notifications setBleMac subscribes to.
     */
    static final String BLE_SERVICE = "0000FF77-0000-1000-8000-00805F9B34FB";
    static final String BLE_CHARACTERISTIC = "0000FF88-0000-1000-8000-00805F9B34FB";

    private static final DeviceManager instance = new DeviceManager();
    private final List<DeviceConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final List<CustomDeviceListener> customListeners = new CopyOnWriteArrayList<>();
    /**
     * Guarded by this object's lock in load, the lookups and the add, update and remove paths.
     * getDeviceInfoList hands out copies.
     */
    private final List<DeviceInfo> devices = new ArrayList<>();
    private String currentMac;
    /**
     * Set only on a successful BLE connect. It is cleared by that session's disconnect or by a
     * reload.
     */
    private BleDevice bleHandle;
    private Context loadedFor;

    private DeviceManager() {
        RCSPController.getInstance().addBTRcspEventCallback(new BTRcspEventCallback() {
            @Override
            public void onConnection(BluetoothDevice device, int status) {
                // Statuses 1 and 4 count as connected and 0 and 2 as disconnected; any other
                // status is ignored. setConnected also drops devices that are not bound.
                if (status == 1 || status == 4) {
                    setConnected(device.getAddress(), true);
                } else if (status == 0 || status == 2) {
                    setConnected(device.getAddress(), false);
                }
            }
        });
    }

    public static DeviceManager getInstance() {
        // Every access checks the app context, so the store is read at first use and again after
        // the app context changes.
        instance.load();
        return instance;
    }

    /** Reads the store once per application (a new process, or a new app in a test run). */
    private synchronized void load() {
        Context context = ContextUtil.getAppContext();
        // A null context means the app is not up yet, so loading is tried again on the next call.
        if (context == null || context == loadedFor) {
            return;
        }
        loadedFor = context;
        devices.clear();
        DeviceInfo[] stored = GsonUtil.fromJson(SpUtil.getInstance().getString(KEY_DEVICES, ""), DeviceInfo[].class);
        if (stored != null) {
            devices.addAll(Arrays.asList(stored));
        }
        currentMac = SpUtil.getInstance().getString(KEY_CURRENT, null);
        // Drops a BLE handle left from an earlier app.
        bleHandle = null;
    }

    /**
     * Callers hold the lock while saving, so the JSON is written from a list no other thread is
     * changing.
     */
    private void save() {
        SpUtil.getInstance().putString(KEY_DEVICES, GsonUtil.toJson(devices));
    }

    /** The device the app works with now, or null when none is chosen. */
    public DeviceInfo getCurrentDevice() {
        return getDeviceInfo(currentMac);
    }

    public String getCurrentMac() {
        return currentMac;
    }

    /** Makes the device with this address the current one and remembers it. */
    public void setCurrentMac(String mac) {
        currentMac = mac;
        SpUtil.getInstance().putString(KEY_CURRENT, mac);
    }

    /** The bound device with this address, or null. */
    public synchronized DeviceInfo getDeviceInfo(String mac) {
        for (DeviceInfo d : devices) {
            // Uses equals on the stored address, so a null mac finds nothing. The first match is
            // returned.
            if (d.getMac().equals(mac)) {
                return d;
            }
        }
        return null;
    }

    public synchronized List<DeviceInfo> getDeviceInfoList() {
        // Returns a copy, so callers can loop over it while devices are added or removed.
        return new ArrayList<>(devices);
    }

    /** The product of the bound device with this address, or null when the address is not bound. */
    public ProductId getProductId(String mac) {
        DeviceInfo d = getDeviceInfo(mac);
        return d == null ? null : ProductId.fromId(d.getProductId());
    }

    public ProductId getCurrentProduct() {
        return getProductId(currentMac);
    }

    /** Binds the device; a device bound before is replaced. */
    public void addDevice(DeviceInfo info) {
        synchronized (this) {
            DeviceInfo old = getDeviceInfo(info.getMac());
            // Passing the stored object again changes nothing, saves nothing and tells no
            // listener.
            if (old == info) {
                return;
            }
            if (old != null) {
                // Replacing keeps the old position, so the list order does not change.
                devices.set(devices.indexOf(old), info);
            } else {
                devices.add(info);
            }
            save();
        }
        // Listeners are told outside the lock, so a listener may call back into this manager
        // without blocking other threads.
        for (DeviceConnectionListener l : connectionListeners) {
            l.onDeviceAdded(info);
        }
    }

    public void updateDevice(DeviceInfo info) {
        synchronized (this) {
            DeviceInfo old = getDeviceInfo(info.getMac());
            if (old == null) {
                return;
            }
            devices.set(devices.indexOf(old), info);
            save();
        }
        for (DeviceConnectionListener l : connectionListeners) {
            // The property argument is always 0 here.
            l.onDeviceUpdated(info, 0);
        }
    }

    public void updateDeviceName(String mac, String name) {
        DeviceInfo info = getDeviceInfo(mac);
        if (info != null) {
            // Changes the stored object first; updateDevice then writes it back in its own place,
            // saves, and tells the listeners.
            info.setDeviceName(name);
            updateDevice(info);
        }
    }

    /** Unbinds the device; when it was the current one, none is current afterwards. */
    public void removeDevice(String mac) {
        synchronized (this) {
            DeviceInfo info = getDeviceInfo(mac);
            if (info == null) {
                return;
            }
            devices.remove(info);
            save();
        }
        // No listener is told of a removal.
        if (mac.equals(currentMac)) {
            setCurrentMac(null);
        }
    }

    /** Records a link's state change of a bound device and tells the connection listeners. */
    public void setConnected(String mac, boolean connected) {
        DeviceInfo info = getDeviceInfo(mac);
        // The place is recorded on every connected report, before the no-change check, so a
        // repeated report from another link also takes a new fix.
        if (info != null && connected) {
            recordLastPlace(mac);
        }
        // Unbound addresses, and reports that match the flag already held, stop here.
        if (info == null || info.isConnected() == connected) {
            return;
        }
        info.setConnected(connected);
        for (DeviceConnectionListener l : connectionListeners) {
            l.onConnectionChange(info, connected ? STATE_CONNECTED : STATE_DISCONNECTED);
        }
    }

    /**
     * Stores one location fix as the device's last place, only when the app may locate (nothing
     * is asked for here).
     */
    private void recordLastPlace(String mac) {
        if (!PermissionUtil.hasPermissions(ContextUtil.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }
        LocationManager locations = LocationManager.getInstance();
        locations.requestLocation(new LocationManager.LocationListener() {
            @Override
            public void onLocationReceived(BDLocation location) {
                // Only one fix is used, because the listener removes itself on the first one.
                locations.removeListener(this);
                // Stopped once startLocation has returned (the first fix may come while it runs),
                // unless another listener still needs it.
                locations.handler.post(() -> {
                    if (locations.listeners.isEmpty()) {
                        locations.stopLocation();
                    }
                });
                // Looked up again, because the device may have been removed or replaced while the
                // fix was pending.
                DeviceInfo info = getDeviceInfo(mac);
                if (info == null) {
                    return;
                }
                info.setLatitude(String.valueOf(location.getLatitude()));
                info.setLongitude(String.valueOf(location.getLongitude()));
                // Reads the fix's time text in the pattern above and stores it as milliseconds.
                info.setLastRecordTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                        .parse(location.getTime(), new ParsePosition(0)).getTime());
                // save needs the lock, and this callback runs outside any synchronized method.
                synchronized (DeviceManager.this) {
                    save();
                }
            }
        });
    }

    /**
     * Opens the BLE session of a "CUSTOM" product at this BLE address. The custom listeners hear
     * connected or disconnected (also when it cannot connect), then each notification.
     */
    public void setBleMac(String bleMac) {
        DeviceInfo bound = null;
        // When several bound devices share the BLE address, the last one wins.
        for (DeviceInfo d : getDeviceInfoList()) {
            if (bleMac != null && bleMac.equals(d.getBleMac())) {
                bound = d;
            }
        }
        // Example: for a bound device with address A and BLE address B, setBleMac(B) reports A to
        // setConnected and to the listeners. For an unbound B, B itself is reported.
        String mac = bound == null ? bleMac : bound.getMac();
        ApiClient.getInstance().connect(bleMac, new ApiClient.ConnectCallback() {
            @Override
            public void onConnectSuccess(BleDevice device) {
                // Stored before the listeners are told, so getDeviceHandle already works inside
                // onCustomDeviceConnected.
                bleHandle = device;
                ApiClient.getInstance().notify(device, BLE_SERVICE, BLE_CHARACTERISTIC, data -> {
                    for (CustomDeviceListener l : customListeners) {
                        l.onCustomDeviceNotify(mac, data);
                    }
                });
                // Marks the device connected before the custom listeners run; BluetoothManager's
                // authorization step runs in the loop below.
                setConnected(mac, true);
                for (CustomDeviceListener l : customListeners) {
                    l.onCustomDeviceConnected(mac);
                }
            }

            @Override
            public void onConnectFail(String address, app.net.ResponseData error) {
                // A failed connect reaches the custom listeners as disconnected, and the
                // connection flag is left as it was.
                for (CustomDeviceListener l : customListeners) {
                    l.onCustomDeviceDisconnected(mac);
                }
            }

            @Override
            public void onDisConnected(BleDevice device) {
                // Clears the handle only if it belongs to this session, so a session opened since
                // then keeps its handle.
                if (bleHandle == device) {
                    bleHandle = null;
                }
                setConnected(mac, false);
                for (CustomDeviceListener l : customListeners) {
                    l.onCustomDeviceDisconnected(mac);
                }
            }
        });
    }

    /** The open BLE session's device, the handle BLE writes go to; null without one. */
    public BleDevice getDeviceHandle() {
        return bleHandle;
    }

    /**
     * Switch-over to the device mac: the app's links to other devices are closed, so one device
     * is in use at a time.
     */
    public void disconnect(String mac) {
        RCSPController rcsp = RCSPController.getInstance();
        BluetoothDevice using = rcsp.getUsingDevice();
        // Closes the RCSP link when it goes to any other device.
        if (using != null && !using.getAddress().equals(mac)) {
            rcsp.disconnectDevice(using);
        }
        DeviceSession session = DeviceSession.getInstance();
        // Releases DeviceSession when it is linked to another device.
        if (session.isConnected() && !session.getCommManager().getCurrentDevice().getAddress().equals(mac)) {
            session.release();
        }
        DeviceInfo info = getDeviceInfo(mac);
        // Closes the BLE session unless it is the target's. An unbound target closes it in every
        // case.
        if (bleHandle != null && (info == null || !bleHandle.getMac().equals(info.getBleMac()))) {
            ApiClient.getInstance().disconnect(bleHandle);
        }
    }

    public void addConnectionListener(DeviceConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(DeviceConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public void addCustomDeviceListener(CustomDeviceListener listener) {
        customListeners.add(listener);
    }

    public void removeCustomDeviceListener(CustomDeviceListener listener) {
        customListeners.remove(listener);
    }
}
