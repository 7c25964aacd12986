/*
 * Runs one BLE scan at a time and keeps the devices it finds that match a product of the chosen
 * type, pushing a copy of the whole list to the list callback at each new match. setDeviceType
 * stops any running scan, clears the found list and starts again; reset stops the scan and drops
 * the callback. bindDevice binds only an address in the found list, through
 * DeviceManager.addDevice.
 */
package app.device2;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import com.selviro.lenyes.data.DeviceInfo;
import com.selviro.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import app.audio.DeviceManager;
import app.product.ProductId;

/**
 * Scans with Android's BLE scanner for devices of the chosen type: a device belongs to a product
 * when its advertised name starts with the product's name. Binding one of them stores it in
 * DeviceManager.
 */
public class DeviceBindModelImpl implements DeviceBindModel {
    private final List<DeviceInfo> found = new ArrayList<>();
    private int deviceType;
    private ListCallback listCallback;
    private BluetoothLeScanner scanner;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onFound(result.getDevice());
        }

        @Override
        public void onScanFailed(int errorCode) {
            LogUtil.error("DeviceBindModelImpl", "scan failed " + errorCode);
        }
    };

    private void onFound(BluetoothDevice device) {
        // Results without an advertised name are skipped. A later result for the same device that
        // carries a name is still checked.
        String name = device.getName();
        if (name == null) {
            return;
        }
        // An address already found is skipped, so repeated advertisements add no rows.
        for (DeviceInfo d : found) {
            if (d.getMac().equals(device.getAddress())) {
                return;
            }
        }
        for (ProductId p : ProductId.values()) {
            // The first product in enum order with the chosen type and a name that prefixes the
            // advertised name wins. For example, a product named "AB" matches an advertised
            // "AB-01". With no match, nothing is added.
            if (p.getDeviceType() == deviceType && name.startsWith(p.getName())) {
                // The scanned address fills both of the first two arguments.
                found.add(new DeviceInfo(device.getAddress(), device.getAddress(), p.getId(), name));
                pushList();
                return;
            }
        }
    }

    private void pushList() {
        if (listCallback != null) {
            // Pushes a copy, so the receiver's list does not change as the scan goes on.
            listCallback.onListLoaded(new ArrayList<>(found));
        }
    }

    /** Starts a new scan for devices of this type. */
    @Override
    public void setDeviceType(int type) {
        stopScan();
        deviceType = type;
        found.clear();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter or no scanner, for example when Bluetooth is off, scanner stays null and
        // no scan starts.
        scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            LogUtil.error("DeviceBindModelImpl", "no BLE scanner (Bluetooth off?)");
            return;
        }
        scanner.startScan(scanCallback);
    }

    @Override
    public void setListCallback(ListCallback callback) {
        listCallback = callback;
        // Pushes at once, so a callback set during a scan gets the devices found so far.
        pushList();
    }

    /** Binds a device the scan found; an address the scan did not find fails. */
    @Override
    public void bindDevice(String mac, ResultCallback callback) {
        for (DeviceInfo d : found) {
            if (d.getMac().equals(mac)) {
                addDevice(d);
                // Success is reported after DeviceManager has stored the device.
                callback.onSuccess();
                return;
            }
        }
        callback.onFail();
    }

    @Override
    public void addDevice(DeviceInfo bindInfo) {
        DeviceManager.getInstance().addDevice(bindInfo);
    }

    @Override
    public void reset() {
        stopScan();
        listCallback = null;
    }

    private void stopScan() {
        if (scanner != null) {
            scanner.stopScan(scanCallback);
            // Set to null so a second stop does nothing.
            scanner = null;
        }
    }
}
