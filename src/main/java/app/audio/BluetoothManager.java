/*
 * Relays the phone's ACL connect and disconnect broadcasts to registered listeners as
 * DeviceManager's connected or disconnected state, and opens BLE sessions through DeviceManager.
 * Authorization takes two steps: authorize notes the address and starts a BLE connect, then the
 * custom-device callback set in the constructor stores the address only if the connection that
 * comes up has that address. getInstance registers the broadcast receiver with each new app
 * context it sees, so relaying starts once a context exists.
 */
package app.audio;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.selviro.lenyes.data.DeviceInfo;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.GsonUtil;
import com.selviro.lib.util.SpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.net.ApiClient;

/**
 * The app's Bluetooth manager: it passes on the phone's classic connections and disconnections
 * (state 2 and 0), and connects "CUSTOM" products over BLE. Such a product is authorized once the
 * app has had a BLE session with it; the authorized addresses are stored.
 */
public class BluetoothManager {
    public static class BluetoothEventListener {
        public void onConnectionChange(BluetoothDevice device, int status) {
        }
    }

    private static final String KEY_AUTHORIZED = "authorized_devices";
    private static final BluetoothManager instance = new BluetoothManager();
    private final List<BluetoothEventListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * The address waiting for its first BLE session. Any custom connection clears it, whether or
     * not the address matches.
     */
    private String authorizing;
    private Context listening;

    private final BroadcastReceiver aclReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device == null) {
                return;
            }
            // Only these two actions are registered, so anything other than ACL_CONNECTED counts
            // as disconnected.
            int state = BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction()) ? DeviceManager.STATE_CONNECTED : DeviceManager.STATE_DISCONNECTED;
            for (BluetoothEventListener l : listeners) {
                l.onConnectionChange(device, state);
            }
        }
    };

    private BluetoothManager() {
        DeviceManager.getInstance().addCustomDeviceListener(new DeviceManager.CustomDeviceListener() {
            @Override
            public void onCustomDeviceConnected(String mac) {
                // The two addresses match: setBleMac reports the bound device's classic address,
                // or the BLE address when the device is unbound, and bleMac derives that BLE
                // address from device.getAddress().
                if (mac.equals(authorizing)) {
                    // Reads the stored JSON list of addresses, appends this one and writes the
                    // list back.
                    List<String> authorized = authorized();
                    authorized.add(mac);
                    SpUtil.getInstance().putString(KEY_AUTHORIZED, GsonUtil.toJson(authorized));
                }
                authorizing = null;
            }
        });
    }

    public static BluetoothManager getInstance() {
        Context context = ContextUtil.getAppContext();
        // Locks on the instance so two threads cannot both register the receiver for the same
        // context. A new context, meaning a new application, registers again.
        synchronized (instance) {
            if (context != null && context != instance.listening) {
                instance.listening = context;
                IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
                filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
                // Exported, so the system's Bluetooth broadcasts reach the receiver.
                ContextCompat.registerReceiver(context, instance.aclReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
            }
        }
        return instance;
    }

    public void addBluetoothListener(BluetoothEventListener listener) {
        listeners.add(listener);
    }

    private List<String> authorized() {
        // When the parse gives null, for example from an empty store, the result is an empty list.
        // Either way the result is a new ArrayList that callers can add to.
        String[] stored = GsonUtil.fromJson(SpUtil.getInstance().getString(KEY_AUTHORIZED, ""), String[].class);
        return stored == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(stored));
    }

    public boolean isAuthorized(BluetoothDevice device) {
        return device != null && authorized().contains(device.getAddress());
    }

    /** Opens a BLE session with the product; when it opens, the product counts as authorized. */
    public void authorize(BluetoothDevice device) {
        // The address is noted before the connect starts, so the connected callback can match it
        // whenever it arrives.
        authorizing = device.getAddress();
        connectDevice(device);
    }

    public boolean isDeviceConnected(BluetoothDevice device) {
        return device != null && ApiClient.getInstance().isBleDeviceConnected(bleMac(device));
    }

    public void connectDevice(BluetoothDevice device) {
        DeviceManager.getInstance().setBleMac(bleMac(device));
    }

    /**
     * Example: a bound device with classic address A and BLE address B connects over B. An unbound
     * device, or one without a BLE address, connects over its own address.
     */
    private static String bleMac(BluetoothDevice device) {
        DeviceInfo info = DeviceManager.getInstance().getDeviceInfo(device.getAddress());
        return info == null || info.getBleMac() == null ? device.getAddress() : info.getBleMac();
    }

    /** The device the user chose last: the current device from now on. */
    public void setLastMac(String mac) {
        // DeviceManager also writes the address to SpUtil, so it survives a restart.
        DeviceManager.getInstance().setCurrentMac(mac);
    }
}
