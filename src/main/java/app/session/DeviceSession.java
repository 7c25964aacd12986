/*
 * Holds the single classic-link session for BT products. connect() resolves the MAC to a
 * BluetoothDevice and opens the DeviceCommManager link. It reports both the opening and any later
 * closing to DeviceManager. release() closes the link.
 */
package app.session;

import android.bluetooth.BluetoothDevice;

import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.selviro.lenyes.data.DeviceInfo;
import com.selviro.lib.util.BluetoothUtil;

import app.audio.DeviceManager;

/**
 * The session with a "BT" product: its classic link and the requests over it. One device at a
 * time; DeviceManager hears when the link opens and closes.
 */
public class DeviceSession {
    public interface ConnectCallback {
        void onSuccess();

        void onFail();
    }

    private static final DeviceSession instance = new DeviceSession();
    private final DeviceCommManager commManager = new DeviceCommManager();

    public static DeviceSession getInstance() {
        return instance;
    }

    public void connect(DeviceInfo info, ConnectCallback callback) {
        BluetoothDevice device = BluetoothUtil.getBluetoothDevice(info.getMac());
        // When no device matches the MAC, the call fails at once, on the caller's thread, without
        // touching the link.
        if (device == null) {
            callback.onFail();
            return;
        }
        String mac = info.getMac();
        // The close handler marks the device disconnected whenever the link drops, including
        // through release().
        commManager.open(device, () -> DeviceManager.getInstance().setConnected(mac, false), opened -> {
            if (!opened) {
                callback.onFail();
                return;
            }
            DeviceManager.getInstance().setConnected(mac, true);
            // The firmware version, for the upgrade check.
            commManager.sendRequest(new DeviceInfoRequest((byte) 0));
            // Called right after the request is sent, not after its reply; the manager later
            // parses the reply into the current device.
            callback.onSuccess();
        });
    }

    public void release() {
        commManager.close();
    }

    public boolean isConnected() {
        return commManager.isConnected();
    }

    public DeviceCommManager getCommManager() {
        return commManager;
    }
}
