// Stand-in for the BLE client library the app writes with (a renamed FastBle-shaped library; no registry serves it): connect, write, notifications, talking to the simulated earphones in earphone.Earphones.
package app.net;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import earphone.Earphone;
import earphone.Earphones;

/**
 * Reaches earphones with a BLE chip. Writes go to the earphone, whose notifications come back to
 * the listener set with notify(); every answer comes on the main thread.
 */
public class ApiClient {
    public interface ConnectCallback {
        void onConnectSuccess(BleDevice device);

        void onConnectFail(String mac, ResponseData error);

        void onDisConnected(BleDevice device);
    }

    public interface NotifyCallback {
        void onCharacteristicChanged(byte[] data);
    }

    private static final ApiClient instance = new ApiClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, NotifyCallback> notifyCallbacks = new ConcurrentHashMap<>();
    private final Map<String, ConnectCallback> connectCallbacks = new ConcurrentHashMap<>();

    public static ApiClient getInstance() {
        return instance;
    }

    private static Earphone connected(String mac) {
        Earphone e = Earphones.find(mac, Earphone.Chip.BLE);
        return e != null && e.bleConnected ? e : null;
    }

    public boolean isBleDeviceConnected(String mac) {
        return connected(mac) != null;
    }

    public void connect(String mac, ConnectCallback callback) {
        main.post(() -> {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            Earphone e = Earphones.find(mac, Earphone.Chip.BLE);
            if (e == null || adapter == null || !adapter.isEnabled()) {
                callback.onConnectFail(mac, new ResponseData(1, "no device answers at " + mac));
                return;
            }
            e.bleConnected = true;
            connectCallbacks.put(mac, callback);
            callback.onConnectSuccess(new BleDevice(mac));
        });
    }

    public void disconnect(BleDevice device) {
        Earphone e = device == null ? null : connected(device.getMac());
        if (e == null) {
            return;
        }
        e.bleConnected = false;
        e.bleListener = null;
        notifyCallbacks.remove(e.address);
        ConnectCallback callback = connectCallbacks.remove(e.address);
        if (callback != null) {
            main.post(() -> callback.onDisConnected(device));
        }
    }

    /**
     * Sets the listener for the device's notifications (the UUIDs are not looked at). The earphone
     * then reports its settings, and later notifies what changes on it.
     */
    public void notify(BleDevice device, String serviceUuid, String characteristicUuid, NotifyCallback callback) {
        notifyCallbacks.put(device.getMac(), callback);
        Earphone e = connected(device.getMac());
        if (e != null) {
            e.bleListener = note -> main.post(() -> callback.onCharacteristicChanged(note));
            for (byte[] note : e.bleReport()) {
                e.bleListener.accept(note);
            }
        }
    }

    /** Writes the data to the device; its notifications follow the answer. */
    public void sendCommand(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data, RequestCallback callback) {
        main.post(() -> {
            Earphone e = device == null ? null : connected(device.getMac());
            if (e == null) {
                callback.onFailure(new ResponseData(2, "not connected"));
                return;
            }
            java.util.List<byte[]> notes = e.onBleWrite(data);
            callback.onSuccess(1, 1, data);
            NotifyCallback listener = notifyCallbacks.get(e.address);
            if (listener != null) {
                for (byte[] note : notes) {
                    listener.onCharacteristicChanged(note);
                }
            }
        });
    }
}
