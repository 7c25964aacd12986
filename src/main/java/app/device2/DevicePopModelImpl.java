/*
 * Turns connection changes from three sources into DevicePopInfo events for one registered
 * PopCallback: the Bluetooth manager, the RCSP controller and the device manager. Each listener
 * maps its own status codes to connected or disconnected and funnels into dispatchConnectionState.
 * That method calls notifyPopInfo, which looks up the stored DeviceInfo, marks its connection flag
 * and forwards it with the product id. The listeners are registered once, in the constructor, and
 * are never removed here. An instance therefore keeps receiving events for as long as those
 * singletons hold it.
 */
package app.device2;

import android.bluetooth.BluetoothDevice;

import app.audio.BluetoothManager;
import app.audio.DeviceManager;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.selviro.lenyes.data.DeviceInfo;
import com.selviro.lenyes.data.DevicePopInfo;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LogUtil;
import app.product.ConnectType;
import app.product.ProductId;

public class DevicePopModelImpl implements DeviceListener {
    private final RCSPController rcspController;
    private boolean connected;

    private PopCallback callback;

    /**
     * Instance field initializers run before this body, so the three listener objects declared
     * below it already exist when they are registered.
     */
    public DevicePopModelImpl() {
        rcspController = RCSPController.getInstance();
        rcspController.addBTRcspEventCallback(rcspCallback);
        BluetoothManager.getInstance().addBluetoothListener(bluetoothListener);
        DeviceManager.getInstance().addConnectionListener(deviceStateListener);
    }


    /**
     * Only handles products whose connect type is BT. Devices unknown to DeviceManager return
     * early, and any status other than 0 or 2 is ignored.
     */
    private BluetoothManager.BluetoothEventListener bluetoothListener = new BluetoothManager.BluetoothEventListener() {
        @Override
        public void onConnectionChange(BluetoothDevice device, int status) {
            LogUtil.info("DevicePopModelImpl", "BluetoothManager.IBluetoothEventListener onConnectionChange mac = " + device.getAddress() + " state = " + status);

            ProductId pid = DeviceManager.getInstance().getProductId(device.getAddress());
            if (pid == null) return;
            if (pid.getConnectType() != ConnectType.BT) return;
            // 0: disconnected, 2: connected
            switch (status) {
                case 0:
                    connected = false;
                    dispatchConnectionState(device, pid, false);
                    break;
                case 2:
                    connected = true;
                    dispatchConnectionState(device, pid, true);
                    break;
                default:
                    break;
            }
        }
    };


    private final BTRcspEventCallback rcspCallback = new BTRcspEventCallback() {

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            super.onConnection(device, status);
            LogUtil.info("DevicePopModelImpl", "BTRcspEventCallback onConnection mac = " + device.getAddress() + " status = " + status);
            // 1: connected, 0 and 2: not connected
            switch (status) {
                case 1:
                    connected = true;
                    dispatchConnectionState(device, DeviceManager.getInstance().getProductId(device.getAddress()), true);
                    break;
                case 0:
                case 2:
                    connected = false;
                    dispatchConnectionState(device, DeviceManager.getInstance().getProductId(device.getAddress()), false);
                    break;
            }
        }

        @Override
        public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg msg) {
            super.onDeviceBroadcast(device, msg);

        }

    };


    private DeviceManager.DeviceConnectionListener deviceStateListener = new DeviceManager.DeviceConnectionListener() {
        @Override
        public void onDeviceAdded(DeviceInfo device) {

        }

        @Override
        public void onConnectionChange(DeviceInfo device, int state) {
            ProductId pid = DeviceManager.getInstance().getProductId(device.getMac());
            if (pid.getConnectType() != ConnectType.BT) return;

            BluetoothDevice bluetoothDevice = BluetoothUtil.getBluetoothDevice(device.getMac());
            // 0: disconnected, 2: connected
            switch (state) {
                case 0:
                    connected = false;
                    dispatchConnectionState(bluetoothDevice, DeviceManager.getInstance().getProductId(device.getMac()), false);
                    break;
                case 2:
                    connected = true;
                    dispatchConnectionState(bluetoothDevice, DeviceManager.getInstance().getProductId(device.getMac()), true);
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onDeviceUpdated(DeviceInfo info, int updateFlags) {
        }

    };


    private void dispatchConnectionState(BluetoothDevice device, ProductId pid, boolean isConnected) {
        notifyPopInfo(device, pid, isConnected);
    }


    @Override
    public void setPopCallback(PopCallback callback) {
        this.callback = callback;
    }


    /**
     * Events for addresses with no stored DeviceInfo are dropped. So is any event that arrives
     * before setPopCallback, since nothing is queued. The stored info's connected flag is set
     * before it is wrapped.
     */
    private void notifyPopInfo(BluetoothDevice device, ProductId pid, boolean isConnected) {
        DeviceInfo info = DeviceManager.getInstance().getDeviceInfo(device.getAddress());
        if (info == null) return;
        info.setConnected(isConnected);
        DevicePopInfo popInfo = new DevicePopInfo(pid, info);
        if (callback != null) {
            callback.onPopInfo(popInfo);
        }
    }

}
