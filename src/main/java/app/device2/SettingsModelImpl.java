/*
 * Reads and writes the earphone's key map through the RCSP controller's device-settings calls and
 * reports it to one SettingsResultCallback as a UiInfo. reset() asks for the key setting alone. It
 * builds a UiInfo whose list of functions depends on the product, then fills it from the reply.
 * applySettings() writes one triple and, on success, calls reset(), so the callback always
 * receives the map as the device now holds it. Failures are only logged, so the callback hears
 * nothing when a read or write fails.
 */
package app.device2;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.lenyes.data.UiInfo;
import com.selviro.lib.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.audio.DeviceManager;
import app.product.ProductId;
import app.voice.ButtonAction;
import app.voice.ButtonGesture;
import app.voice.EarSide;

/**
 * The key map lives on the earphone: read and written over the RCSP SDK as its key settings (the
 * products with key settings are the RCSP earbuds), one {ear, gesture, function} triple a key.
 */
public class SettingsModelImpl implements SettingsModel {
    // The RCSP device setting of the keys, and its bit in a read mask.
    private static final int KEY_SETTINGS = 2;

    /**
     * The shared controller; every call targets whatever device getUsingDevice() returns at the
     * moment of that call.
     */
    private final RCSPController rcspController = RCSPController.getInstance();
    /**
     * May stay null, in which case a read result is built and then dropped.
     */
    private SettingsResultCallback callback;

    @Override
    public void setCallback(SettingsResultCallback callback) {
        this.callback = callback;
    }

    /** Reads the key map from the earphone and hands it on as UiInfo. */
    @Override
    public void reset() {
        // The mask 1 << KEY_SETTINGS is 4, so only the key setting is requested.
        rcspController.getDeviceSettingsInfo(rcspController.getUsingDevice(), 1 << KEY_SETTINGS, new OnRcspActionCallback<ADVInfoResponse>() {
            @Override
            public void onSuccess(BluetoothDevice device, ADVInfoResponse response) {
                // The UiInfo is built before any key is applied, so the product decides which
                // actions it offers.
                UiInfo info = new UiInfo(functions(DeviceManager.getInstance().getProductId(device.getAddress())));
                for (ADVInfoResponse.KeySettings key : response.getKeySettingsList()) {
                    // Each reported key passes its number, action and function through the enums'
                    // fromValue to form one UiInfo entry.
                    info.setFunction(EarSide.fromValue(key.getKeyNum()), ButtonGesture.fromValue(key.getAction()),
                            ButtonAction.fromValue(key.getFunction()));
                }
                if (callback != null) {
                    callback.onResult(info);
                }
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                LogUtil.error("SettingsModelImpl", "read keys: " + error.getMessage());
            }
        });
    }

    /** Writes one key to the earphone, then reads the map back. */
    @Override
    public void applySettings(EarSide earSide, ButtonGesture gesture, ButtonAction action) {
        // Three bytes in the order ear, gesture, function, the same order reset() reads back as
        // key number, action and function.
        byte[] key = {(byte) earSide.getValue(), (byte) gesture.getValue(), (byte) action.getValue()};
        rcspController.modifyDeviceSettingsInfo(rcspController.getUsingDevice(), KEY_SETTINGS, key, new OnRcspActionCallback<Integer>() {
            @Override
            public void onSuccess(BluetoothDevice device, Integer result) {
                // The written triple is not echoed to the callback; the map is read back from the
                // device instead.
                reset();
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                LogUtil.error("SettingsModelImpl", "write key: " + error.getMessage());
            }
        });
    }

    /** What a key can do on this product: noise control only where the product has it. */
    private static List<ButtonAction> functions(ProductId pid) {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and remove
        // would throw.
        List<ButtonAction> list = new ArrayList<>(Arrays.asList(ButtonAction.allValues()));
        // A null product counts as one without noise control; a product whose active flag is
        // false, such as a speaker, also loses ANC_MODE.
        if (pid == null || !pid.isActive()) {
            list.remove(ButtonAction.ANC_MODE);
        }
        return list;
    }
}
