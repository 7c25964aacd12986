/*
 * Tracks the earphone list and the connection to the chosen device, using DeviceManager's list and
 * the RCSP controller's connection events. connectDevice picks a path from the device's ProductId
 * connect type: BT goes through DeviceSession, JL through the RCSP controller, and CUSTOM through
 * authorization. The pending ListOperationCallback is then resolved by the session callback, by
 * this class's onConnection for the connecting address, or by the custom-device listener. Status
 * for the current device goes to the ConnectStatusCallback and list changes go to the
 * DeviceListCallback. The constructor adds listeners that only release removes.
 */
package app.device2;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import app.audio.BluetoothManager;
import app.audio.DeviceManager;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.selviro.lenyes.data.DeviceInfo;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LogUtil;

import app.network.ApiClient;
import com.selviro.lenyes.data.CommonResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.product.ConnectType;
import app.product.ProductId;
import app.session.DeviceSession;

/**
 * This object is itself an RCSP event callback, and its onConnection resolves pending connects. It
 * also listens to DeviceManager, so that list changes reach listCallback.
 */
public class DeviceListModelImpl  extends BTRcspEventCallback implements DeviceListModel, DeviceManager.DeviceConnectionListener {

    /**
     * Set by setConnectStatusCallback. While it is null, notifyStatus drops every update.
     */
    public ConnectStatusCallback statusCallback;

    /**
     * Kept so that onDeviceAdded, onConnectionChange and disconnectDevice can push the list again
     * to the same receiver.
     */
    public DeviceListCallback listCallback;

    /**
     * The outcome receiver of the connect in progress. Each handler that reports through it sets
     * it to null afterward, so a second event for the same attempt finds nothing to call.
     */
    public ListOperationCallback connectCallback;


    /**
     * Resolves a pending connect when a custom device connects or disconnects. It does not compare
     * the event's mac with connectingMac. Notify data is ignored.
     */
    public DeviceManager.CustomDeviceListener customDeviceListener = new DeviceManager.CustomDeviceListener() {
        @Override
        public void onCustomDeviceConnected(String mac) {
            if (connectCallback != null) connectCallback.onSuccess();
            connectCallback = null;
        }

        @Override
        public void onCustomDeviceDisconnected(String mac) {
            if (connectCallback != null) connectCallback.onFail();
            connectCallback = null;
        }

        @Override
        public void onCustomDeviceNotify(String mac, byte[] data) {

        }

    };


    /**
     * Updates only the connection status, not the pending connect, and handles events for any
     * device address.
     */
    public final BTRcspEventCallback rcspEventCallback = new BTRcspEventCallback() {
        @Override
        public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg data) {
            super.onDeviceBroadcast(device, data);

        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            super.onConnection(device, status);
            LogUtil.info("DeviceListModelImpl", "BTRcspEventCallback onConnection mac = " + device.getAddress() + " status = " + status);
            // Status 1 reports connected, and 0 or 2 report not connected. Any other status, such
            // as 4, leaves the status callback untouched.
            switch (status) {
                case 1:
                    // 已连接
                    notifyStatus(true);
                    break;
                case 0:
                case 2:
                    // 未连接
                    notifyStatus(false);
                    break;
            }
        }
    };
    /**
     * Set by connectDevice. The class's own onConnection ignores events for any other address.
     */
    public String connectingMac = "";

    /** The device reports are fire-and-forget: their answers are not looked at. */
    private static final Callback<CommonResponse> REPORTED = new Callback<CommonResponse>() {
        @Override
        public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
        }

        @Override
        public void onFailure(Call<CommonResponse> call, Throwable t) {
        }
    };

    public final RCSPController rcspController = RCSPController.getInstance();

    /**
     * Registers four listeners. release() removes the same four, so the two lists must stay in
     * step.
     */
    public DeviceListModelImpl() {
        // Both the anonymous status callback and this object are added, so one RCSP connection
        // event reaches both onConnection handlers: one updates the status, and the other resolves
        // the pending connect.
        rcspController.addBTRcspEventCallback(rcspEventCallback);
        rcspController.addBTRcspEventCallback(this);
        DeviceManager.getInstance().addConnectionListener(this);
        DeviceManager.getInstance().addCustomDeviceListener(customDeviceListener);
    }

    // 销毁模型，移除所有监听器
    @Override
    public void release() {
        rcspController.removeBTRcspEventCallback(rcspEventCallback);
        rcspController.removeBTRcspEventCallback(this);
        DeviceManager.getInstance().removeConnectionListener(this);
        DeviceManager.getInstance().removeCustomDeviceListener(customDeviceListener);

    }

    // 刷新连接状态
    @Override
    public void refresh() {

        // With no current device, the status is reported as not connected and nothing else is
        // checked.
        DeviceInfo deviceInfo = DeviceManager.getInstance().getCurrentDevice();
        if (deviceInfo == null) {
            notifyStatus(false);
            Log.i("DeviceListModelImpl", "9988773");
            return;
        }
        boolean result;
        // Classic-BT products read the connected flag stored on DeviceInfo. All other products ask
        // the RCSP controller about the device with that MAC.
        if (isBtConnectionMode()) {
            result = deviceInfo.isConnected();
        } else {
            result = rcspController.isDeviceConnected(BluetoothUtil.getBluetoothDevice(deviceInfo.getMac()));
        }
        notifyStatus(result);
        LogUtil.info("DeviceListModelImpl", "getConnectStatus " + isBtConnectionMode() + "and" + deviceInfo.isConnected());
        Log.i("DeviceListModelImpl", "99889988998" + result);
    }


    @Override
    public void onDeviceAdded(DeviceInfo deviceInfo) {
        Log.i("DeviceListModelImpl", "deviceChange: ");
        // Setting the same callback again makes setDeviceListCallback push the full current list.
        setDeviceListCallback(listCallback);
    }

    // 设置连接状态回调
    @Override
    public void setConnectStatusCallback(ConnectStatusCallback callback) {
        this.statusCallback = callback;
    }

    @Override
    public void onConnectionChange(DeviceInfo deviceInfo, int status) {
        LogUtil.info("DeviceListModelImpl", "onConnectionChange " + status);
        // Pushes the whole list on every change, whatever the status value is.
        if (listCallback != null) listCallback.onDeviceListChanged(DeviceManager.getInstance().getDeviceInfoList());
    }

    @Override
    public void onDeviceUpdated(DeviceInfo deviceInfo, int status) {

    }

    // 连接指定设备
    @Override
    public void connectDevice(String mac, ListOperationCallback callback) {
        // The receiver and target are stored before any early return, so listener events that
        // arrive during or after this call can resolve them.
        connectCallback = callback;
        connectingMac = mac;
        DeviceManager.getInstance().setCurrentMac(mac);

        //关闭其他设备连接
        BluetoothDevice usingDevice = rcspController.getUsingDevice();
        // A different device in use is dropped first: its session is released and it is
        // disconnected. The report uses getCurrentMac, which setCurrentMac has already changed to
        // the new mac. For example, connecting B while A is in use reports B.
        if (usingDevice != null && !usingDevice.getAddress().equals(mac)) {
            DeviceSession.getInstance().release();
            rcspController.disconnectDevice(usingDevice);
            ApiClient.getService().reportDevice(DeviceManager.getInstance().getCurrentMac()).enqueue(REPORTED);
        }


        //判断当前选择的设备是否已经连接
        if (RCSPController.getInstance().isDeviceConnected(BluetoothUtil.getBluetoothDevice(mac))) {
            // Success is reported early only when the same device is both connected and in use,
            // and then nothing more is done.
            if (usingDevice != null && usingDevice.getAddress().equals(mac)) {
                //已连接
                callback.onSuccess();
                // Reaching here means the device is connected and already in use. If it is
                // connected but not in use, the method goes on to the connect paths below.
                connectCallback = null;
                return;
            }
        }


        // The mac must be one DeviceManager knows, because deviceInfo and productId are used below
        // with no null check.
        DeviceInfo deviceInfo = DeviceManager.getInstance().getDeviceInfo(mac);
        LogUtil.info("DeviceListModelImpl", "mac = " + mac);
        LogUtil.info("DeviceListModelImpl", "bleMac = " + deviceInfo.getBleMac());
        BluetoothDevice device = BluetoothUtil.getBluetoothDevice(mac);

        ProductId productId = DeviceManager.getInstance().getProductId(mac);


        // If a CUSTOM device is not yet authorized, authorization starts and the method returns
        // with connectCallback still set. A later custom-device event or a matching onConnection
        // resolves it.
        if (productId.getConnectType().equals(ConnectType.CUSTOM)) {
            //设备认证
            if (!BluetoothManager.getInstance().isAuthorized(BluetoothUtil.getBluetoothDevice(deviceInfo.getMac()))) {
                BluetoothManager.getInstance().authorize(BluetoothUtil.getBluetoothDevice(deviceInfo.getMac()));
                return;
            }
            // An authorized CUSTOM device stores its BLE mac and then matches neither branch
            // below, so the method ends with the callback still pending.
            DeviceManager.getInstance().setBleMac(deviceInfo.getBleMac());
        }


        if (productId.getConnectType().equals(ConnectType.BT)) {

            // On success the device is marked connected, stored, and made current before the
            // caller hears onSuccess. Both outcomes report through the local callback.
            DeviceSession.getInstance().connect(deviceInfo, new DeviceSession.ConnectCallback() {
                @Override
                public void onSuccess() {
                    deviceInfo.setConnected(true);
                    DeviceManager.getInstance().addDevice(deviceInfo);
                    DeviceManager.getInstance().updateDevice(deviceInfo);
                    DeviceManager.getInstance().setCurrentMac(deviceInfo.getMac());
                    connectCallback = null;
                    callback.onSuccess();
                }

                @Override
                public void onFail() {
                    connectCallback = null;
                    callback.onFail();
                }
            });

        } else if (productId.getConnectType().equals(ConnectType.JL)) {
            // If no current device is found, no connection starts and the callback stays pending.
            if (DeviceManager.getInstance().getCurrentDevice() != null) {
                // If the device is already in use and the controller reports a connection, the
                // method reports success at once. Otherwise the result comes later through
                // onConnection.
                if (usingDevice != null && usingDevice.getAddress().equals(deviceInfo.getMac()) && rcspController.isDeviceConnected()) {
                    if (connectCallback != null) {
                        connectCallback.onSuccess();
                    }
                    connectCallback = null;
                    return;
                }
                rcspController.connectDevice(device);
            }


        }
    }

    @Override
    public void onConnection(BluetoothDevice device, int status) {
        super.onConnection(device, status);
        // Events for any address other than the one being connected are ignored, so an unrelated
        // device's event cannot resolve the pending connect.
        if (!device.getAddress().equals(connectingMac)) {
            return;
        }
        switch (status) {
            // This handler counts status 4 as success as well as 1, while rcspEventCallback treats
            // only 1 as connected. A status 4 for the connecting mac therefore calls onSuccess
            // without a status update. Other unlisted statuses leave the callback pending.
            case 1:
            case 4:
                // 连接成功
                DeviceManager.getInstance().setCurrentMac(device.getAddress());
                if (connectCallback != null) {
                    connectCallback.onSuccess();
                }
                connectCallback = null;

                break;
            case 0:
            case 2:
                // 连接失败
                if (connectCallback != null) {
                    connectCallback.onFail();
                }
                connectCallback = null;
                break;
            default:
                break;
        }
    }

    // 设置设备列表变化回调
    @Override
    public void setDeviceListCallback(DeviceListCallback callback) {
        // A non-null callback receives the current list at once. A null callback clears the
        // receiver and pushes nothing.
        this.listCallback = callback;
        if (listCallback != null) {
            for (Object deviceInfo : DeviceManager.getInstance().getDeviceInfoList()
            ) {
                Log.i("DeviceListModelImpl", "getDeviceInfoList: " + deviceInfo);
            }
            listCallback.onDeviceListChanged(DeviceManager.getInstance().getDeviceInfoList());
        }
    }

    // 断开指定设备
    @Override
    public void disconnectDevice(String mac) {


        // The device is removed from DeviceManager before the list is pushed, so the pushed list
        // no longer holds it. After that, the device is disconnected, the session is released, and
        // the current mac is reported.
        DeviceManager.getInstance().removeDevice(mac);
        setDeviceListCallback(listCallback);
        rcspController.disconnectDevice(BluetoothUtil.getBluetoothDevice(mac));
        DeviceSession.getInstance().release();
        ApiClient.getService().reportDevice(DeviceManager.getInstance().getCurrentMac()).enqueue(REPORTED);
    }


    // 判断是否经典蓝牙模式
    public final boolean isBtConnectionMode() {
        // Returns false when there is no current device. Otherwise it maps the stored product id
        // through ProductId.fromValue and compares the connect type with BT.
        DeviceInfo device = DeviceManager.getInstance().getCurrentDevice();
        if (device == null) return false;
        return ProductId.fromValue(device.getProductId()).getConnectType() == ConnectType.BT;
    }

    // 触发状态更新
    public final void notifyStatus(boolean status) {
        // Updates are dropped while no status callback is set. The boolean is boxed, so receivers
        // get a Boolean inside the Object.
        if (statusCallback == null) return;
        Log.i("DeviceListModelImpl", "9988773" + status);
        statusCallback.onStatusChanged(status);
    }
}
