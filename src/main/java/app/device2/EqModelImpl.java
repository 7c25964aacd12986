/*
 * Keeps an equalizer in step between the app and the current headset, choosing one of three
 * transports by the product's connect type: the RCSP controller for devices that are neither BT
 * nor CUSTOM, DeviceSession requests for BT devices, and raw checksummed frames sent through
 * ApiClient for CUSTOM devices. Reports from each transport (onEqChange, the settings observer and
 * onCustomDeviceNotify) are turned into EqInfo objects and handed to the one listener set by
 * setEqCallback. Curves for each device and preset are kept in a Room table keyed by MAC address
 * and preset value, read and written on one worker thread. The chosen preset is kept in shared
 * preferences. The constructor registers callbacks that only reset removes, and pendingBytes holds
 * the frame the next CUSTOM write sends.
 */
package app.device2;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.room.Room;

import app.audio.DeviceManager;
import app.product.ConnectType;
import app.eq.EqBands;
import app.eq.PrefKeys;
import app.product.ProductId;
import app.net.ApiClient;
import app.net.RequestCallback;
import app.net.ResponseData;
import app.session.DeviceSession;
import app.voice.EqualizerPreset;

import com.galvozo.devicemanager.cmd.request.EqRequest;
import com.galvozo.devicemanager.models.RemoteEqSetting;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.lenyes.data.DeviceInfo;
import com.selviro.lenyes.data.EqInfo;
import com.selviro.lenyes.database.AppDatabase;
import com.selviro.lenyes.database.entity.EqInfoEntity;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.ByteUtil;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.SpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

/**
 * Extends the RCSP event callback so the controller can call onEqChange and onEqPresetChange on
 * this object directly.
 */
public class EqModelImpl extends BTRcspEventCallback implements EqModel {

    /**
     * Shared controller singleton; every RCSP call here acts on its currently used device.
     */
    public final RCSPController controller = RCSPController.getInstance();
    /**
     * Only one listener is held: setEqCallback replaces it, and results that arrive while it is
     * null are dropped.
     */
    public EqResultCallback listener;
    /**
     * Last preset info pushed by the controller; only onEqPresetChange writes it.
     */
    public EqPresetInfo currentPreset;
    /**
     * Kept in a field so reset can remove the same instance that was registered.
     */
    public DeviceManager.CustomDeviceListener deviceCallback;
    /**
     * Kept in a field so reset can remove the same observer instance that syncEqFromDevice or
     * setEqCallback added.
     */
    public Observer<RemoteEqSetting> settingObserver;
    /**
     * Frame for the next CUSTOM write. The write methods read it when they run, so it must be
     * assigned just before the call, and a later assignment (for example from a database callback)
     * replaces any frame not yet sent.
     */
    public byte[] pendingBytes;
    /** One worker thread for the database, so saves and loads run in the order they were asked. */
    public static final Executor DATABASE_THREAD = Executors.newSingleThreadExecutor();


    /**
     * Registers this object with the RCSP controller and deviceCallback with DeviceManager
     * straight away, so every instance stays registered until reset is called; the settings
     * observer is attached later.
     */
    public EqModelImpl() {
        deviceCallback = new DeviceManager.CustomDeviceListener() {
            @Override
            public void onCustomDeviceConnected(String address) {
            }

            @Override
            public void onCustomDeviceDisconnected(String address) {

            }

            // Reads data[1] and data[5] without a length check, so a frame shorter than six bytes
            // throws here. Only frames whose second byte is 2 are handled, and because byte 5
            // holds a single value, at most one branch below runs.
            @Override
            public void onCustomDeviceNotify(String address, byte[] data) {
                LogUtil.info("EqModelImpl", "onCustomDeviceNotify " + ByteUtil.bytesToHexString(data));
                if (data[1] == 2) {
                    // Values 0 to 5 report a named preset with the frame's own gains; e.g. byte 5
                    // = 3 with bytes 6..15 all 10 reports ROCK_ROLL with every gain 0.
                    if (data[5] == 0) {
                        EqInfo eqInfo = new EqInfo();
                        eqInfo.setEqPreset(EqualizerPreset.POP_MUSIC);
                        eqInfo.setGain(parseGains(data));
                        dispatchEqInfo(EqModelImpl.this, eqInfo);
                        LogUtil.info("EqModelImpl", "wrongs1");
                    }
                    if (data[5] == 1) {
                        EqInfo eqInfo = new EqInfo();
                        eqInfo.setEqPreset(EqualizerPreset.NATURE);
                        eqInfo.setGain(parseGains(data));
                        dispatchEqInfo(EqModelImpl.this, eqInfo);
                        LogUtil.info("EqModelImpl", "wrongs2");
                    }
                    if (data[5] == 2) {
                        EqInfo eqInfo = new EqInfo();
                        eqInfo.setEqPreset(EqualizerPreset.CLASSIC_MUSIC);
                        eqInfo.setGain(parseGains(data));
                        dispatchEqInfo(EqModelImpl.this, eqInfo);
                        LogUtil.info("EqModelImpl", "wrongs3");
                    }
                    if (data[5] == 3) {
                        EqInfo eqInfo = new EqInfo();
                        eqInfo.setEqPreset(EqualizerPreset.ROCK_ROLL);
                        eqInfo.setGain(parseGains(data));
                        dispatchEqInfo(EqModelImpl.this, eqInfo);
                        LogUtil.info("EqModelImpl", "wrongs4");
                    }
                    if (data[5] == 4) {
                        EqInfo eqInfo = new EqInfo();
                        eqInfo.setEqPreset(EqualizerPreset.JAZZ);
                        eqInfo.setGain(parseGains(data));
                        dispatchEqInfo(EqModelImpl.this, eqInfo);
                        LogUtil.info("EqModelImpl", "wrongs5");
                    }
                    if (data[5] == 5) {
                        EqInfo eqInfo = new EqInfo();
                        eqInfo.setEqPreset(EqualizerPreset.COUNTRY_MUSIC);
                        eqInfo.setGain(parseGains(data));
                        dispatchEqInfo(EqModelImpl.this, eqInfo);
                        LogUtil.info("EqModelImpl", "wrongs13");
                    }
                    // 101 (0x65) is the byte buildEqCommand puts at index 5. For this value the
                    // frame's gains are not used: the preset saved in preferences is looked up and
                    // its stored row is reported.
                    if (data[5] == 101) {
                        EqInfo eqInfo = new EqInfo();
                        EqualizerPreset savedPreset = loadCurrentPreset();
                        eqInfo.setEqPreset(savedPreset);
                        // When the current MAC is not a valid address, loadEq returns without
                        // calling back, so nothing is dispatched for this frame.
                        loadEq(savedPreset, new EqLoadCallback() {
                            @Override
                            public void onEqLoaded(EqInfoEntity entity) {
                                int n = EqBands.FREQUENCIES.length;
                                float[] gain = new float[n];
                                for(int i = 0; i < n; i++){
                                    // Each stored value is reported 10 lower, e.g. a stored 12
                                    // becomes 2, which undoes the shift updateEq adds for the
                                    // listed products; the row must hold at least
                                    // EqBands.FREQUENCIES.length gains.
                                    gain[i] = entity.getGain().get(i) - 10;
                                }
                                eqInfo.setGain(gain);
                                dispatchEqInfo(EqModelImpl.this, eqInfo);
                                LogUtil.info("EqModelImpl", "wrongs6");
                            }
                            @Override
                            public void onFail() {
                                // A fresh EqInfo with the default curve and the band frequencies;
                                // the success path above leaves the frequencies unset.
                                EqInfo eqInfo = new EqInfo();
                                eqInfo.setEqPreset(savedPreset);
                                eqInfo.setFreq(EqBands.FREQUENCIES);
                                eqInfo.setGain(EqBands.DEFAULT_GAINS);
                                dispatchEqInfo(EqModelImpl.this, eqInfo);
                                LogUtil.info("EqModelImpl", "wrongs12");
                            }
                        });
                    }
                }
            }
        };
        // Every settings update from the BT session goes through handleDeviceSetting, which drops
        // null values.
        settingObserver = setting -> {
            handleDeviceSetting(setting);
        };

        controller.addBTRcspEventCallback(this);
        DeviceManager.getInstance().addCustomDeviceListener(deviceCallback);

    }

    /**
     * Asks the current device for its EQ state over the transport its connect type selects. The
     * answers come back asynchronously through the other callbacks of this class, not as a return
     * value.
     */
    public void syncEqFromDevice() {
        if (!isBtDevice() && !isCustomDevice()) {
            // This callback only logs. Listeners are fed from onEqChange, not from here.
            controller.getEqInfo(controller.getUsingDevice(), new OnRcspActionCallback<Boolean>() {
                @Override
                public void onSuccess(BluetoothDevice device, Boolean aBoolean) {
                    LogUtil.info("EqModelImpl", "getEqDataFromDevice onSuccess");
                }

                @Override
                public void onError(BluetoothDevice device, BaseError error) {
                    LogUtil.info("EqModelImpl", "getEqDataFromDevice onError " + error.getMessage());
                }
            });
        }

        // For BT devices nothing is requested: the observer is registered, and it passes settings
        // to handleDeviceSetting.
        if (isBtDevice()) {
            DeviceSession.getInstance()
                    .getCommManager()
                    .getSettingsHolder()
                    .addObserver(settingObserver);
        }

        if (isCustomDevice()) {
            // Fixed seven-byte query. Its second byte, 0x02, is the same type value that
            // onCustomDeviceNotify filters on.
            byte[] data = new byte[]{(byte) 0xFE, (byte) 0x02, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x0C, (byte) 0x9A};
            // Uses the same handle, service UUID and characteristic UUID as every other CUSTOM
            // write in this class.
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(),
                    "0000FF77-0000-1000-8000-00805F9B34FB", "0000FF88-0000-1000-8000-00805F9B34FB", data, new RequestCallback() {
                        @Override
                        public void onSuccess(int requestCode, int i, byte[] bytes) {
                            LogUtil.info("EqModelImpl", "onWriteSuccess50");
                        }

                        @Override
                        public void onFailure(ResponseData responseData) {

                        }
                    });
        }


    }

    /**
     * Undoes the constructor's registrations and removes the settings observer. Loads already
     * queued on DATABASE_THREAD can still reach the listener afterwards, because the listener
     * field is not cleared.
     */
    @Override
    public void reset() {
        controller.removeBTRcspEventCallback(this);
        DeviceManager.getInstance().removeCustomDeviceListener(deviceCallback);
        DeviceSession.getInstance()
                .getCommManager()
                .getSettingsHolder()
                .removeObserver(settingObserver);
    }

    /**
     * The result has EqBands.FREQUENCIES.length slots, which must be at least ten or index 15
     * overflows. Bands beyond the end of a short frame stay 0. Example: bytes 6..8 of 8, 10 and 12
     * give gains of -2, 0 and 2.
     */
    public float[] parseGains(byte[] data) {
        float[] gains = new float[EqBands.FREQUENCIES.length];
        // Bytes 6..15 carry the ten band gains, offset by 10
        for (int i = 0; i < data.length; i++) {
            if (i >= 6 && i <= 15) {
                gains[i - 6] = data[i];
                gains[i - 6] -= 10;
            }
        }
        return gains;
    }

    /**
     * When the current MAC is not a valid Bluetooth address, this returns without calling either
     * onEqLoaded or onFail, so callers get no answer at all.
     */
    @Override
    public void loadEq(EqualizerPreset preset, EqLoadCallback callback) {
        String address = DeviceManager.getInstance().getCurrentMac();
        if (!BluetoothUtil.isBluetoothAddress(address)) {
            return;
        }

        // The callback runs on the database worker thread, so listeners reached from it are called
        // off the main thread.
        DATABASE_THREAD.execute(() -> loadEqFromDatabase(address, preset, callback));
    }

    /**
     * Builds a buildEqCommand frame with the raw value 10 in all ten bands, which parseGains would
     * read back as 0 each, then writes it and resyncs.
     */
    @Override
    public void setBandGains(EqualizerPreset preset, float[] gains) {
        int[] bytes = {10, 10, 10, 10, 10, 10, 10, 10, 10, 10};
        byte[] data = buildEqCommand(preset, bytes);
        LogUtil.info("EqModelImpl", "onResult2: " + ByteUtil.bytesToHexString(data));
        // Assigned immediately before writeAndResync, because that method sends whatever
        // pendingBytes holds when it runs.
        pendingBytes = data;
        writeAndResync();
    }

    /**
     * Stores the preset number under the per-device key that loadCurrentPreset reads. Nothing is
     * stored when the current MAC is invalid.
     */
    @Override
    public void saveCurrentPreset(EqualizerPreset preset) {
        String address = DeviceManager.getInstance().getCurrentMac();
        if (!BluetoothUtil.isBluetoothAddress(address)) {
            return;
        }

        String key = PrefKeys.forDevice(address);
        SpUtil.getInstance().putInt(key, preset.getValue());

    }

    /**
     * Saves a curve for a preset on the current device. For the listed product ids each gain is
     * raised by 10 first, e.g. -3 is stored as 7. The caller's array is changed in place and is
     * also the array the queued save reads later.
     */
    @Override
    public void updateEq(EqualizerPreset preset, int[] freqs, float[] gains) {
        String address = DeviceManager.getInstance().getCurrentMac();
        DeviceInfo deviceInfo = DeviceManager.getInstance().getCurrentDevice();
        // With no current device (none chosen or removed) nothing is shifted or saved.
        if (deviceInfo == null) {
            return;
        }
        if (deviceInfo.getProductId() == ProductId.S901.getId()
                || deviceInfo.getProductId() == ProductId.S872.getId()
                || deviceInfo.getProductId() == ProductId.S873.getId()
                || DeviceManager.getInstance().getCurrentDevice().getProductId() == ProductId.S873.getId()
                || DeviceManager.getInstance().getCurrentDevice().getProductId() == ProductId.S875.getId()
                || DeviceManager.getInstance().getCurrentDevice().getProductId() == ProductId.S876.getId()) {
            for (int i = 0; i < gains.length; i++) {
                gains[i] += 10;
            }
        }

        // This check comes after the shift, so the caller's array has already been raised even
        // when nothing is saved.
        if (!BluetoothUtil.isBluetoothAddress(address)) {
            return;
        }

        // Saving runs on the database worker thread, and the method returns before the row is
        // written; a load asked for afterwards runs after it.
        DATABASE_THREAD.execute(() -> saveEqToDatabase(address, preset, freqs, gains));
    }

    /**
     * Switches the current device to a preset. Each transport encodes the preset its own way, and
     * preset values of 6 and up stand for curves read from the database.
     */
    @Override
    public void applyEq(EqualizerPreset preset) {

        com.jieli.bluetooth.bean.device.eq.EqInfo eqInfo = new com.jieli.bluetooth.bean.device.eq.EqInfo();
        eqInfo.setFreqs(EqBands.FREQUENCIES);

        // The RCSP path only takes modes below 6; e.g. a preset with value 7 is sent as mode 0.
        int mode = preset.getValue();
        if (preset.getValue() >= 6) {
            mode = 0;
        }
        eqInfo.setMode(mode);

        LogUtil.info("EqModelImpl", "setEqDataToDevice 2= " + eqInfo);
        if (!isBtDevice() && !isCustomDevice()) {
            controller.configEqInfo(controller.getUsingDevice(), eqInfo, new OnRcspActionCallback<Boolean>() {
                @Override
                public void onSuccess(BluetoothDevice device, Boolean aBoolean) {
                    LogUtil.info("EqModelImpl", "configEqInfo onSuccess");
                }

                @Override
                public void onError(BluetoothDevice device, BaseError error) {
                    LogUtil.info("EqModelImpl", "configEqInfo onError");
                }
            });
        } else if (isBtDevice()) {
            byte[] eqValues = new byte[10]; // 默认值：全0
            // Each case fills a table of ten signed gains that is sent together with the preset
            // number.
            switch (preset) {
                case POP_MUSIC:
                    eqValues = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                    break;
                case NATURE:
                    eqValues = new byte[]{-2, 0, 2, 4, -2, -2, 0, 0, 4, 4};
                    break;
                case CLASSIC_MUSIC:
                    eqValues = new byte[]{3, 1, 0, -2, -4, -4, -2, 0, 1, 2};
                    break;
                case ROCK_ROLL:
                    eqValues = new byte[]{0, 8, 8, 4, 0, 0, 0, 0, 2, 2};
                    break;
                case JAZZ:
                    eqValues = new byte[]{0, 0, 0, 4, 4, 4, 0, 2, 3, 4};
                    break;
                case COUNTRY_MUSIC:
                    eqValues = new byte[]{-2, 0, 0, 2, 2, 0, 0, 0, 4, 4};
                    break;
                // 其他预设保持全0
                default:
                    break;
            }

            // Sent for every preset, so a preset outside the cases above first goes out with
            // all-zero gains.
            EqRequest eqRequest = EqRequest.PresetEqRequest((byte) preset.getValue(), eqValues);
            DeviceSession.getInstance().getCommManager().sendRequest(eqRequest);

            // For values of 6 and up, a second, custom request follows once the stored row has
            // been read, with each gain rounded to a byte by toByteArray. When there is no row,
            // only the first request is sent.
            if (preset.getValue() >= 6) {
                loadEq(preset, new EqLoadCallback() {
                    @Override
                    public void onEqLoaded(EqInfoEntity entity) {
                        byte[] bytes = toByteArray(entity.getGain());
                        EqRequest eqRequest = EqRequest.CustomEqRequest((byte) preset.getValue(), bytes);
                        DeviceSession.getInstance().getCommManager().sendRequest(eqRequest);
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
        } else if (isCustomDevice()) {
            // Values 0 to 5 use fixed eight-byte frames with the preset number at index 5 and two
            // trailing bytes that differ per preset. Values outside 0 to 8 send nothing.
            int value = preset.getValue();
            switch (value) {
                case 0:
                    pendingBytes = new byte[]{(byte) 0xfe, (byte) 0x02, (byte) 0x00, (byte) 0x00, (byte) 0x01, (byte) value, (byte) 0x68, (byte) 0xbd};
                    writePendingBytes();
                    break;
                case 1:
                    pendingBytes = new byte[]{(byte) 0xfe, (byte) 0x02, (byte) 0x00, (byte) 0x00, (byte) 0x01, (byte) value, (byte) 0x78, (byte) 0x9c};
                    writePendingBytes();
                    break;
                case 2:
                    pendingBytes = new byte[]{(byte) 0xfe, (byte) 0x02, (byte) 0x00, (byte) 0x00, (byte) 0x01, (byte) value, (byte) 0x48, (byte) 0xff};
                    writePendingBytes();
                    break;
                case 3:
                    pendingBytes = new byte[]{(byte) 0xfe, (byte) 0x02, (byte) 0x00, (byte) 0x00, (byte) 0x01, (byte) value, (byte) 0x58, (byte) 0xde};
                    writePendingBytes();
                    break;
                case 4:
                    pendingBytes = new byte[]{(byte) 0xfe, (byte) 0x02, (byte) 0x00, (byte) 0x00, (byte) 0x01, (byte) value, (byte) 0x28, (byte) 0x39};
                    writePendingBytes();
                    break;
                case 5:
                    pendingBytes = new byte[]{(byte) 0xfe, (byte) 0x02, (byte) 0x00, (byte) 0x00, (byte) 0x01, (byte) value, (byte) 0x38, (byte) 0x18};
                    writePendingBytes();
                    break;
                case 6:
                case 7:
                case 8:
                    // The frame is built from the curve stored for the requested preset.
                    loadEq(preset, new EqLoadCallback() {
                        @Override
                        public void onEqLoaded(EqInfoEntity entity) {
                            int n = EqBands.FREQUENCIES.length;
                            int[] gains = new int[n];
                            for (int i = 0; i < n; i++){
                                // intValue truncates toward zero, e.g. a stored 12.7 becomes 12.
                                // The gains go into the frame as they were stored, without taking
                                // 10 off.
                                gains[i] = entity.getGain().get(i).intValue();
                            }
                            byte[] data = buildEqCommand(preset, gains);
                            LogUtil.info("EqModelImpl", "onResult1: " + ByteUtil.bytesToHexString(data));
                            pendingBytes = data;
                            // Goes through writeEqToDevice rather than writePendingBytes, so after
                            // the write the listener receives the stored curve of the preset saved
                            // in preferences, which need not be this preset.
                            writeEqToDevice(EqModelImpl.this);
                        }
                        @Override
                        public void onFail() {
                            // With no stored row, every band is sent at the raw value 10.
                            int[] bytes = {10, 10, 10, 10, 10, 10, 10, 10, 10, 10};
                            byte[] data = buildEqCommand(preset, bytes);
                            LogUtil.info("EqModelImpl", "onResult2: " + ByteUtil.bytesToHexString(data));
                            pendingBytes = data;
                            writeEqToDevice(EqModelImpl.this);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends a full curve to the RCSP device as mode 6. Each gain goes through Math.round and a
     * byte cast, so 2.5 becomes 3, -2.5 becomes -2, and values outside -128..127 wrap. Nothing is
     * written to the database here.
     */
    @Override
    public void saveEqValues(int[] alignedFreq, float[] alignedGain, EqualizerPreset preset) {
        com.jieli.bluetooth.bean.device.eq.EqInfo eqInfo = new com.jieli.bluetooth.bean.device.eq.EqInfo();
        eqInfo.setFreqs(alignedFreq);
        int n = alignedGain.length;
        byte[] value = new byte[n];
        for (int i = 0; i < n; i++) {
            value[i] = (byte) Math.round(alignedGain[i]);
        }
        eqInfo.setMode(6);
        eqInfo.setValue(value);

        LogUtil.info("EqModelImpl", "setEqDataToDevice = " + eqInfo);
        controller.configEqInfo(controller.getUsingDevice(), eqInfo, new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice device, Boolean aBoolean) {
                LogUtil.info("EqModelImpl", "configEqInfo onSuccess");
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {
                LogUtil.info("EqModelImpl", "configEqInfo onError");
            }
        });
    }

    @Override
    public void refreshEq() {
        syncEqFromDevice();
    }

    /**
     * Replaces the single listener. For a BT device it also attaches the settings observer, so
     * settings updates reach the new listener without a separate sync call.
     */
    @Override
    public void setEqCallback(EqResultCallback callback) {
        this.listener = callback;
        if (isBtDevice()) {
            DeviceSession.getInstance()
                    .getCommManager()
                    .getSettingsHolder()
                    .addObserver(settingObserver);
        }
    }

    /**
     * Modes below 6 are reported straight from the device's gains, copied with no offset and with
     * no frequencies set; the gains array must hold at least ten bytes. For mode 6 and up, the
     * saved preset's stored curve is reported through PresetLoadCallback on the database thread.
     */
    private void handleDeviceSetting(RemoteEqSetting setting) {
        if (setting == null) {
            return;
        }

        Log.i("EqModelImpl", "getEqDataFromDevice: " + setting.getGains());
        if (setting.getMode() < 6) {
            EqInfo eqInfo = new EqInfo();
            EqualizerPreset preset = EqualizerPreset.fromValue(setting.getMode());
            eqInfo.setEqPreset(preset);
            byte[] gains = setting.getGains();
            float[] floatGain = new float[10];
            for (int i = 0; i < 10; i++) {
                floatGain[i] = gains[i];
            }
            eqInfo.setGain(floatGain);
            notifyListener(eqInfo);
            LogUtil.info("EqModelImpl", "wrongs7");
        } else {
            EqualizerPreset savedPreset = loadCurrentPreset();
            loadEq(savedPreset, new PresetLoadCallback(this, savedPreset));
        }
    }

    /**
     * RCSP counterpart of handleDeviceSetting. Below mode 6 the device's own frequencies and
     * values are reported; otherwise the saved preset's stored row is reported unchanged, or the
     * defaults when there is no row.
     */
    @Override
    public void onEqChange(BluetoothDevice device, com.jieli.bluetooth.bean.device.eq.EqInfo eqInfo) {
        LogUtil.info("EqModelImpl", "onEqChange = " + eqInfo);
        if (eqInfo.getMode() < 6) {
            EqualizerPreset preset = EqualizerPreset.fromValue(eqInfo.getMode());
            EqInfo info = new EqInfo();
            info.setEqPreset(preset);
            info.setFreq(eqInfo.getFreqs());
            // The count comes from the device object, so the reported array can be shorter or
            // longer than EqBands.FREQUENCIES.
            int n = eqInfo.getCount();
            float[] gain = new float[n];
            for(int i = 0; i < n; i++){
                gain[i] = eqInfo.getValue()[i];
            }
            info.setGain(gain);
            notifyListener(info);
            LogUtil.info("EqModelImpl", "wrongs10");
        } else {
            EqualizerPreset savedPreset = loadCurrentPreset();
            loadEq(savedPreset, new EqLoadCallback() {
                @Override
                public void onEqLoaded(EqInfoEntity entity) {
                    EqInfo eqInfo = new EqInfo();
                    eqInfo.setEqPreset(savedPreset);
                    int n = EqBands.FREQUENCIES.length;
                    eqInfo.setFreq(EqBands.FREQUENCIES);
                    float[] gains = new float[n];
                    for (int i = 0; i < n; i++) {
                        gains[i] = entity.getGain().get(i);
                    }
                    eqInfo.setGain(gains);
                    dispatchEqInfo(EqModelImpl.this, eqInfo);
                    LogUtil.info("EqModelImpl", "wrongs11");
                }

                @Override
                public void onFail() {
                    EqInfo eqInfo = new EqInfo();
                    eqInfo.setEqPreset(savedPreset);
                    eqInfo.setFreq(EqBands.FREQUENCIES);
                    eqInfo.setGain(EqBands.DEFAULT_GAINS);
                    dispatchEqInfo(EqModelImpl.this, eqInfo);
                    LogUtil.info("EqModelImpl", "wrongs12");
                }
            });
        }


    }

    /**
     * Only records the object; no listener is told.
     */
    @Override
    public void onEqPresetChange(BluetoothDevice device, EqPresetInfo info) {
        LogUtil.info("EqModelImpl", "onEqPresetChange = " + info);
        currentPreset = info;
    }

    public final void notifyListener(EqInfo info) {
        if (listener == null) {
            return;
        }
        listener.onResult(info);
    }

    /**
     * This and isCustomDevice each read the current device again and compare against a single
     * connect type, so at most one of them is true, and both are false when there is no current
     * device.
     */
    public final boolean isBtDevice() {
        DeviceInfo deviceInfo = DeviceManager.getInstance().getCurrentDevice();
        if (deviceInfo == null) {
            return false;
        }
        ProductId productId = ProductId.fromId(deviceInfo.getProductId());
        return productId.getConnectType() == ConnectType.BT;
    }

    public final boolean isCustomDevice() {
        DeviceInfo deviceInfo = DeviceManager.getInstance().getCurrentDevice();
        if (deviceInfo == null) {
            return false;
        }
        ProductId productId = ProductId.fromId(deviceInfo.getProductId());
        return productId.getConnectType() == ConnectType.CUSTOM;
    }

    /**
     * Returns NATURE both for an invalid MAC and for a device that has nothing saved yet;
     * otherwise the stored int is mapped back with EqualizerPreset.fromValue.
     */
    public EqualizerPreset loadCurrentPreset() {
        String address = DeviceManager.getInstance().getCurrentMac();
        if (!BluetoothUtil.isBluetoothAddress(address)) {
            return EqualizerPreset.NATURE;
        }

        String key = PrefKeys.forDevice(address);
        int preset = SpUtil.getInstance().getInt(key, EqualizerPreset.NATURE.getValue());
        return EqualizerPreset.fromValue(preset);
    }

    /**
     * Opens a Room database named app_database for each call and closes it after the query. Room
     * rejects queries on the main thread by default, which is why loadEq runs this on
     * DATABASE_THREAD. The callback runs after the close, and onFail runs when no row matches the
     * address and preset value.
     */
    public static void loadEqFromDatabase(String address, EqualizerPreset preset, EqLoadCallback callback) {
        AppDatabase appDatabase = Room.databaseBuilder(
                        ContextUtil.getAppContext(),
                        AppDatabase.class,
                        "app_database"
                ).build();
        EqInfoEntity eqInfoEntity = appDatabase.eqInfoDao().getEqInfo(address, preset.getValue());
        appDatabase.close();

        if (eqInfoEntity != null) {
            callback.onEqLoaded(eqInfoEntity);
        } else {
            callback.onFail();
        }
    }

    /**
     * Writes one row tagged with the address and preset value and named after the enum constant;
     * what happens to an existing row for the same pair is left to addEqInfo. Runs on the calling
     * thread, so callers queue it on DATABASE_THREAD as updateEq does.
     */
    public static void saveEqToDatabase(String address, EqualizerPreset preset, int[] freq, float[] gain) {
        AppDatabase db = Room.databaseBuilder(
                ContextUtil.getAppContext(),
                AppDatabase.class,
                "app_database"
        ).build();
        EqInfoEntity entity = new EqInfoEntity();
        entity.setDeviceTag(address);
        entity.setCustomIndex(preset.getValue());
        entity.setName(preset.name());
        entity.setFreq(Arrays.stream(freq).boxed().collect(Collectors.toList()));
        List<Float> gainList = new ArrayList<>();
        for (float v : gain) {
            gainList.add(v);
        }
        entity.setGain(gainList);
        db.eqInfoDao().addEqInfo(entity);
        db.close();
    }

    /**
     * Builds an 18-byte frame: six header bytes, ten gain bytes, then two checksum bytes computed
     * over the first sixteen. Header byte 5 is 0x65, the 101 that onCustomDeviceNotify treats as a
     * stored curve. gains needs at least ten entries, and each keeps only its low eight bits, e.g.
     * both 10 and 266 become 0x0A.
     */
    public static byte[] buildEqCommand(EqualizerPreset preset, int[] gains) {
        byte[] header = new byte[]{(byte) 0xFE, (byte) 0x02, (byte) 0x00, (byte) 0x00, (byte) 0x0B, (byte) 0x65};

        // 构建10字节增益数据
        byte[] gainData = new byte[10];
        for (int i = 0; i < 10; i++) {
            gainData[i] = (byte) gains[i];
        }

        // 合并头 + 增益数据 + 校验码
        byte[] commandWithoutChecksum = ByteUtil.mergeArrays(header, gainData);
        int checksumLength = commandWithoutChecksum.length;
        byte[] checksum = computeChecksum(commandWithoutChecksum, checksumLength);

        // 最终指令
        return ByteUtil.mergeArrays(commandWithoutChecksum, checksum);
    }

    /**
     * A 16-bit checksum that starts at 0xFFFF and is updated once per byte: it swaps the high and
     * low bytes, XORs in the data byte, then folds in shifted copies, masking to 16 bits at each
     * step. Only the first min(data.length, length) bytes count, and ByteUtil.intToTwoBytes turns
     * the result into the returned pair.
     */
    public static byte[] computeChecksum(byte[] data, int length) {
        if (data == null) {
            return new byte[0];
        }
        int crc = 0xFFFF;
        for (int i = 0; i < data.length && i < length; i++) {
            crc = ((crc << 8) | (crc >> 8)) & 0xFFFF;
            crc ^= (data[i] & 0xFF);
            int t = crc ^ ((crc & 0xFF) >> 4);
            crc = t ^ ((t << 12) & 0xFFFF);
            crc ^= ((crc & 0xFF) << 5);
            crc &= 0xFFFF;
        }
        return ByteUtil.intToTwoBytes(crc);
    }

    /**
     * Sends pendingBytes, and only after the write succeeds runs syncEqFromDevice, so the listener
     * then gets the state the device reports. A failure only produces a log line.
     */
    public final void writeAndResync() {
        ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(),
                "0000FF77-0000-1000-8000-00805F9B34FB", "0000FF88-0000-1000-8000-00805F9B34FB", pendingBytes, new RequestCallback() {
                    @Override
                    public void onSuccess(int requestCode, int i, byte[] bytes) {
                        LogUtil.info("EqModelImpl", "wrongs20");
                        syncEqFromDevice();
                    }

                    @Override
                    public void onFailure(ResponseData responseData) {
                        LogUtil.info("EqModelImpl", "onWriteFailure11" + responseData.toString() + responseData.getMessage());
                    }
                });
    }

    /**
     * The same write with no follow-up; applyEq uses it for the fixed preset frames.
     */
    public final void writePendingBytes() {
        ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(),
                "0000FF77-0000-1000-8000-00805F9B34FB", "0000FF88-0000-1000-8000-00805F9B34FB", pendingBytes, new RequestCallback() {
                    @Override
                    public void onSuccess(int requestCode, int i, byte[] bytes) {
                        LogUtil.info("EqModelImpl", "wrongs20");
                    }

                    @Override
                    public void onFailure(ResponseData responseData) {
                        LogUtil.info("EqModelImpl", "onWriteFailure11" + responseData.toString() + responseData.getMessage());
                    }
                });
    }

    /**
     * Sends pendingBytes. On success it reports the stored curve of the preset saved in
     * preferences, lowered by 10 as in the notify path, or the default curve when there is no row.
     */
    public final void writeEqWithRetry() {
        ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(),
                "0000FF77-0000-1000-8000-00805F9B34FB", "0000FF88-0000-1000-8000-00805F9B34FB", pendingBytes, new RequestCallback() {
                    @Override
                    public void onSuccess(int requestCode, int i, byte[] bytes) {
                        // loadCurrentPreset is read again inside each callback, so a preset saved
                        // in the meantime changes the label that is reported but not the row that
                        // was loaded.
                        loadEq(loadCurrentPreset(), new EqLoadCallback() {
                            @Override
                            public void onEqLoaded(EqInfoEntity entity) {
                                EqInfo eqInfo = new EqInfo();
                                eqInfo.setEqPreset(loadCurrentPreset());
                                eqInfo.setFreq(EqBands.FREQUENCIES);
                                int n = EqBands.FREQUENCIES.length;
                                float[] gains = new float[n];
                                for (int i = 0; i < n; i++) {
                                    gains[i] = entity.getGain().get(i) -10;
                                }
                                eqInfo.setGain(gains);
                                dispatchEqInfo(EqModelImpl.this, eqInfo);
                                LogUtil.info("EqModelImpl", "wrongs19");
                            }

                            @Override
                            public void onFail() {
                                EqInfo eqInfo = new EqInfo();
                                eqInfo.setEqPreset(loadCurrentPreset());
                                eqInfo.setFreq(EqBands.FREQUENCIES);
                                eqInfo.setGain(EqBands.DEFAULT_GAINS);
                                dispatchEqInfo(EqModelImpl.this, eqInfo);
                                LogUtil.info("EqModelImpl", "wrongs90");
                            }
                        });
                    }

                    @Override
                    public void onFailure(ResponseData responseData) {
                        LogUtil.info("EqModelImpl", "onWriteFailure11" + responseData.toString() + responseData.getMessage());
                    }
                });
    }

    /**
     * Math.round followed by a byte cast: 12.4 gives 12, 12.5 gives 13, and 300.0 wraps to 44.
     */
    public static byte[] toByteArray(List<Float> list) {
        byte[] result = new byte[list.size()];
        for (int i = 0; i < list.size(); i++) {
            result[i] = (byte) Math.round(list.get(i));
        }
        return result;
    }

    public static void setPendingBytes(EqModelImpl model, byte[] bytes) {
        model.pendingBytes = bytes;
    }

    /**
     * Static forwarder that lets anonymous callbacks start writeEqWithRetry on a given model.
     */
    public static void writeEqToDevice(EqModelImpl model) {
        model.writeEqWithRetry();
    }

    /**
     * Goes through notifyListener, so the result is dropped when no listener is set.
     */
    public static void dispatchEqInfo(EqModelImpl model, EqInfo eqInfo) {
        model.notifyListener(eqInfo);
    }


}
