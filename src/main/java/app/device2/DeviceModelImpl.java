/*
 * Implements DeviceControl for the currently selected audio device by sending each request down
 * one of three transports, chosen from the product's connect type. BT products go through the
 * DeviceSession comm manager. CUSTOM products go through ApiClient, using frames built by the
 * build*Command helpers that end in a CRC-16. All other products go through RCSPController.
 * Replies and unsolicited reports come back through the RCSP event callback, the custom device
 * listener, a DeviceManager connection listener and LiveData observers. They are turned into app
 * values and handed to one DeviceCallback slot per kind of state, so listeners must be set before
 * the state they want arrives.
 */
package app.device2;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.cmd.request.AncModeRequest;
import com.galvozo.devicemanager.cmd.request.BluetoothNameRequest;
import com.galvozo.devicemanager.cmd.request.DeviceInfoRequest;
import com.galvozo.devicemanager.cmd.request.WorkModeRequest;
import com.galvozo.devicemanager.models.DevicePower;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;
import com.jieli.bluetooth.bean.device.music.PlayModeInfo;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.selviro.lenyes.data.BatteryInfo;
import com.selviro.lenyes.data.DeviceInfo;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.ByteUtil;
import com.selviro.lib.util.ContextUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.voice.AudioSource;
import app.voice.LightColor;
import app.voice.LightColorBrightness;
import app.voice.LightPattern;
import app.voice.NoiseControlMode;
import app.voice.PlaybackState;
import app.voice.SoundMode;
import app.voice.ToggleState;
import app.voice.VoicePrompt;
import app.audio.DeviceManager;
import app.audio.VolumeController;
import app.net.ApiClient;
import app.net.RequestCallback;
import app.net.ResponseData;
import app.product.ConnectType;
import app.product.ProductId;
import app.res.StringIds;
import app.session.DeviceSession;

public class DeviceModelImpl implements DeviceControl {
    /**
     * Holds the media volume that refreshMediaVolume and notifyMediaVolume report. It is
     * registered in the constructor and unregistered in release, and its changes reach this class
     * through volumeListener.
     */
    public final VolumeController volumeController;
    /**
     * There is one slot per kind of state. Each setXxxListener replaces the previous callback, and
     * passing null clears it. Each notifyXxx drops the value while its slot is null, so nothing is
     * buffered for a listener that is set later.
     */
    public DeviceCallback connectionCallback;
    public DeviceCallback deviceNameCallback;
    public DeviceCallback batteryCallback;
    /**
     * This slot receives two kinds of int: the device volume from custom notification type 0x05,
     * scaled to 0–100, and the percent held by volumeController, through notifyMediaVolume.
     */
    public DeviceCallback volumeCallback;
    public DeviceCallback brightnessCallback;
    public DeviceCallback voicePromptCallback;
    public DeviceCallback voiceModeCallback;
    public DeviceCallback sourceCallback;
    public DeviceCallback lightCallback;
    public DeviceCallback workModeCallback;
    public DeviceCallback switchCallback;
    public DeviceCallback lightModeCallback;

    public DeviceCallback playCallback;
    /**
     * The same SDK singleton is used for every RCSP query, command and response, and for
     * registering and removing rcspEventCallback.
     */
    public final RCSPController rcspController = RCSPController.getInstance();
    /**
     * Field initializers run before the constructor body. This listener, customDeviceListener and
     * rcspEventCallback are therefore already set when the constructor registers them, even though
     * the last two are declared further down the class.
     */
    public final VolumeController.VolumeListener volumeListener = this::onMediaVolumeChanged;
    /**
     * Only rcspEventCallback.onVoiceModeList fills this list, and setVoiceMode searches it. On
     * RCSP products a noise mode can therefore only be set after the device has reported its list,
     * normally in answer to queryVoiceModes.
     */
    public List<VoiceMode> voiceModes = new ArrayList<>();

    /**
     * Frames one volume byte for ApiClient. The header is empty, so the frame is the single byte
     * followed by the two CRC bytes computed over it. Only the low 8 bits of vol survive the cast;
     * setVolume passes values from 0 to 15. For vol 7 the CRC value is 0x9117, as traced in
     * computeCrc16.
     */
    public static byte[] buildVolumeCommand(int vol) {
        byte[] hdr = {};
        byte[] payload = new byte[]{(byte) vol};

        byte[] body = ByteUtil.mergeArrays(hdr, payload);
        byte[] crc = computeCrc16(body, /*len*/body.length);
        LogUtils.d("DeviceModelImpl", "\u8bbe\u7f6e\u97f3\u91cf\u5b8c\u6210", ByteUtil.mergeArrays(body, crc));
        return ByteUtil.mergeArrays(body, crc);
    }

    /**
     * Packs the four arguments as four bytes in argument order and appends their CRC, giving a
     * six-byte frame. setEqualizer is the caller and passes its flag argument as the leading byte.
     * Each value keeps only its low 8 bits.
     */
    public static byte[] buildSoundCommand(int AvailableEq, int DoubleBass, int threeDimensional, int Ears) {
        byte[] hdr = {};
        byte[] payload = new byte[]{(byte) AvailableEq, (byte) DoubleBass, (byte) threeDimensional, (byte) Ears};

        byte[] body = ByteUtil.mergeArrays(hdr, payload);
        byte[] crc = computeCrc16(body, /*len*/body.length);
        LogUtils.d("DeviceModelImpl", "\u8bbe\u7f6e\u97f3\u91cf\u5b8c\u6210", ByteUtil.mergeArrays(body, crc));

        return ByteUtil.mergeArrays(body, crc);
    }

    /**
     * The frame is the given bytes followed by their CRC. setDeviceName passes a UTF-8 encoding it
     * has already limited to 32 bytes, so its frames are at most 34 bytes long.
     */
    public static byte[] buildNameCommand(byte[] name) {
        byte[] hdr = {};
        byte[] payload = name;

        byte[] body = ByteUtil.mergeArrays(hdr, payload);
        byte[] crc = computeCrc16(body, /*len*/body.length);
        LogUtils.d("DeviceModelImpl", "\u8bbe\u7f6e\u540d\u79f0\u5b8c\u6210", ByteUtil.mergeArrays(body, crc));

        return ByteUtil.mergeArrays(body, crc);
    }

    /**
     * The frame is the three colour bytes r, g, b followed by their CRC, five bytes in all. Values
     * above 255 keep only their low byte, so 300 becomes 44. setColor and setSoundEffect both
     * build their frames here.
     */
    public static byte[] buildColorCommand(int r, int g, int b, int RGBMode) {
        byte[] hdr = {};
        byte[] payload = new byte[]{(byte) r, (byte) g, (byte) b};

        byte[] body = ByteUtil.mergeArrays(hdr, payload);
        byte[] crc = computeCrc16(body, /*len*/body.length);
        LogUtils.d("DeviceModelImpl", "\u8bbe\u7f6e\u989c\u8272\u5b8c\u6210", ByteUtil.mergeArrays(body, crc));
        return ByteUtil.mergeArrays(body, crc);
    }


    // CRC-16 over the first dataLen bytes, returned as two bytes
    public static byte[] computeCrc16(byte[] data, int dataLen) {
        // The running value starts at 0xFFFF. A null array returns an empty result. An empty
        // array, or a dataLen of 0, skips the loop and returns the two bytes of 0xFFFF.
        int crcValue = 0xFFFF;
        if (data == null) return new byte[0];

        // The loop stops at whichever of data.length and dataLen is smaller, so a dataLen larger
        // than the array cannot read past its end.
        for (int i = 0; i < data.length && i < dataLen; i++) {
            // Swaps the two bytes of the running CRC. Bits shifted above bit 15 here are cleared
            // by the 0xFFFF mask two lines below, after the data byte is mixed in.
            int val = (crcValue << 8) | (crcValue >> 8);
            crcValue &= 0xFFFF;

            // Masking with 0xFF turns the signed Java byte into 0–255, so a byte such as 0x80 does
            // not set the upper bits when XORed in.
            val ^= (data[i] & 0xFF);
            val &= 0xFFFF;

            // Because >> binds tighter than ^, this is val XOR (low byte of val shifted right by
            // 4). This step and the next two are the table-free form of CRC-16 with polynomial
            // 0x1021. Worked for the single byte 0x07 starting from 0xFFFF: the swap and XOR give
            // 0xFFF8, this step gives 0xFFF7, the <<12 step gives 0x8FF7 and the <<5 step gives
            // 0x9117.
            int mixed = (val & 0xFF) >> 4 ^ val;
            mixed &= 0xFFFF;

            int shifted = mixed ^ mixed << 12;
            shifted &= 0xFFFF;

            crcValue = shifted ^ ((shifted & 0xFF) << 5);
            crcValue &= 0xFFFF;
        }
        // The order of the two result bytes is whatever ByteUtil.intToTwoBytes produces. Every
        // build*Command helper appends them unchanged after the body.
        return ByteUtil.intToTwoBytes(crcValue);
    }

    @Override
    public void requestStatus() {
        // Sends through ApiClient to the current device handle. Neither outcome is acted on.
        ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {
            @Override
            public void onFailure(ResponseData responseData) {

            }

            @Override
            public void onSuccess(int code, int gatt, byte[] response) {
            }
        });
    }

    /**
     * Registers the event sources in this order: the media volume listener, the RCSP event
     * callback, the custom-device listener, and an anonymous connection listener on DeviceManager.
     */
    public DeviceModelImpl() {
        volumeController = new VolumeController(ContextUtil.getAppContext());
        volumeController.register();
        volumeController.setListener(volumeListener);
        rcspController.addBTRcspEventCallback(rcspEventCallback);
        DeviceManager.getInstance().addCustomDeviceListener(customDeviceListener);
        DeviceManager.getInstance().addConnectionListener(new DeviceManager.DeviceConnectionListener() {
            @Override
            public void onDeviceAdded(DeviceInfo deviceInfo) {

            }

            @Override
            public void onDeviceUpdated(DeviceInfo deviceInfo, int property) {

            }

            @Override
            public void onConnectionChange(DeviceInfo deviceInfo, int state) {
                // Events are dropped while no device is selected, and also when their MAC differs
                // from the selected device's MAC.
                DeviceInfo currentDevice = DeviceManager.getInstance().getCurrentDevice();
                if (currentDevice == null) {
                    return;
                }
                if (currentDevice.getMac().equals(deviceInfo.getMac())) {
                    // State 2 reports connected and state 0 disconnected. Any other state value
                    // leaves listeners untouched.
                    if (state == 2) {

                        notifyConnected(true);
                    } else if (state == 0) {
                        notifyConnected(false);
                        Log.i("DeviceModelImpl", "");
                    }
                }
            }
        });


    }

    @Override
    public void requestDeviceState() {
        ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {
            @Override
            public void onFailure(ResponseData responseData) {

            }

            @Override
            public void onSuccess(int code, int gatt, byte[] response) {
                LogUtil.info("DeviceModelImpl", "onWriteSuccess2");
            }
        });
    }

    /**
     * Reads work-mode reports carried in RCSP custom commands. Byte 0 must be 0x02 and byte 2
     * holds the mode: 0x01 means NORMAL and 0x02 means GAME. Byte 1 is not checked. Arrays shorter
     * than three bytes, another leading byte and other mode values are all ignored. The layout
     * matches what setWorkMode sends to Air_302, so {0x02, 0x05, 0x02} notifies GAME.
     */
    public final void parseCustomData(byte[] data) {
        if (data == null || data.length < 3) return;
        if (data[0] != 0x02) return;
        switch (data[2]) {
            case 0x01:
                notifyWorkMode(SoundMode.NORMAL);
                break;
            case 0x02:
                notifyWorkMode(SoundMode.GAME);
                break;
            default:
                break;
        }
    }

    @Override
    public void setSoundEffect(int AvailableEq, int DoubleBass, int threeDimensional, int Ears) {
        if (AvailableEq == 4) {
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", buildColorCommand(DoubleBass, threeDimensional, Ears, 4), new RequestCallback() {

                @Override
                public void onFailure(ResponseData responseData) {

                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {
                    LogUtil.info("DeviceModelImpl", "onWriteSuccess4");
                }
            });
        }
        if (AvailableEq == 5) {
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", buildColorCommand(DoubleBass, threeDimensional, Ears, 5), new RequestCallback() {

                @Override
                public void onFailure(ResponseData responseData) {

                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {
                    LogUtil.info("DeviceModelImpl", "onWriteSuccess10");
                }
            });
        }
    }

    @Override
    public void setDeviceFunction(int deviceFunction) {
        if (deviceFunction == StringIds.CMD_PRIMARY) {
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {

                @Override
                public void onFailure(ResponseData responseData) {

                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {
                    LogUtil.info("DeviceModelImpl", "");
                }
            });
        }
        if (deviceFunction == StringIds.CMD_SECONDARY) {
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {

                @Override
                public void onFailure(ResponseData responseData) {

                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {
                    LogUtil.info("DeviceModelImpl", "");
                }
            });
        }
    }

    @Override
    public void queryDeviceInfo() {
        ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {

            @Override
            public void onFailure(ResponseData responseData) {

            }

            @Override
            public void onSuccess(int code, int gatt, byte[] response) {
                LogUtil.info("DeviceModelImpl", "onWriteSuccess3");
            }
        });
    }

    /**
     * Uses the device the RCSP controller currently holds. The support check and the query result
     * are only logged, and no DeviceCallback is notified.
     */
    @Override
    public void queryDoubleConnection() {

        BluetoothDevice device = rcspController.getUsingDevice();
        Log.i("", rcspController.isSupportDoubleConnection(device) + "");
        rcspController.queryDoubleConnectionState(device, new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, Boolean aBoolean) {
                Log.i("", bluetoothDevice.toString());

            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {

            }
        });
    }


    @Override
    public void setDeviceName(String name, DeviceCallback callback) {

        if (callback == null) return;

        // A null or empty name, or one whose default-charset encoding is longer than 32 bytes,
        // reports false without contacting the device.
        if (StringUtil.isNullOrEmpty(name) || name.getBytes().length > 32) {
            callback.onResult(false);
            return;
        }
        // The BT path stores the name, notifies listeners and reports true right away. It does not
        // wait for the comm manager's answer to BluetoothNameRequest.
        if (isBtDevice()) {
            DeviceManager.getInstance().updateDeviceName(DeviceManager.getInstance().getCurrentMac(), name);
            DeviceSession.getInstance().getCommManager().sendRequest(new BluetoothNameRequest(name));
            notifyDeviceName(name);
            callback.onResult(true);
            return;
        }
        if (isCustomDevice()) {
            // The CUSTOM path sends the UTF-8 name frame. It updates the stored name and the name
            // listener only after ApiClient reports success; on failure the stored name stays as
            // it was.
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", buildNameCommand(name.getBytes(StandardCharsets.UTF_8)), new RequestCallback() {

                @Override
                public void onFailure(ResponseData responseData) {
                    callback.onResult(false);
                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {
                    LogUtil.info("DeviceModelImpl", "onWriteSuccess50");
                    DeviceManager.getInstance().updateDeviceName(DeviceManager.getInstance().getCurrentMac(), name);
                    notifyDeviceName(name);
                    callback.onResult(true);

                }
            });

        }
        if (!isBtDevice() && !isCustomDevice()) {
                // All other products rename through RCSP. On success the caller's callback is
                // answered first; the stored name (when a device is selected) and the name
                // listener are updated after that.
                rcspController.configDeviceName(rcspController.getUsingDevice(), name, new OnRcspActionCallback<Integer>() {
                @Override
                public void onSuccess(BluetoothDevice device, Integer result) {
                    LogUtil.info("DeviceModelImpl", "configDeviceName onSuccess = " + result);
                    callback.onResult(true);
                    DeviceInfo currentDevice = DeviceManager.getInstance().getCurrentDevice();
                    if (currentDevice != null) {
                        DeviceManager.getInstance().updateDeviceName(currentDevice.getMac(), name);
                    }
                    notifyDeviceName(name);
                }

                @Override
                public void onError(BluetoothDevice device, BaseError error) {
                    callback.onResult(false);
                }
            });
        }
    }

    @Override
    public void setSource(int source) {
        if (source == 0) {
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {
                @Override
                public void onFailure(ResponseData responseData) {
                    LogUtils.d("DeviceModelImpl", "setReadmodeFail");
                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {
                    LogUtils.d("DeviceModelImpl", "setReadmodeSuccess" + response);
                }
            });
        }
        if (source == 1) {
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {
                @Override
                public void onFailure(ResponseData responseData) {
                    LogUtils.d("DeviceModelImpl", "setReadmodeFail2");
                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {
                    LogUtils.d("DeviceModelImpl", "setReadmodeSuccess" + response);
                }
            });
        }
        if (source == 2) {
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {
                @Override
                public void onFailure(ResponseData responseData) {
                    LogUtils.d("DeviceModelImpl", "setReadmodeFail3");
                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {

                    LogUtils.d("DeviceModelImpl", "setReadmodeSuccess");
                }
            });
        }
        if (source == 3) {
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {
                @Override
                public void onFailure(ResponseData responseData) {
                    LogUtils.d("DeviceModelImpl", "setReadmodeFail4");

                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {

                    LogUtils.d("DeviceModelImpl", "setReadmodeSuccess");
                }
            });
        }

    }

    /**
     * A null current device counts as not BT. This method and isCustomDevice read the current
     * device afresh on each call, so a device change between two calls can switch the branch a
     * caller takes.
     */
    public final boolean isBtDevice() {
        DeviceInfo deviceInfo = DeviceManager.getInstance().getCurrentDevice();
        if (deviceInfo == null) return false;
        return ProductId.fromValue(deviceInfo.getProductId()).getConnectType() == ConnectType.BT;
    }

    @Override
    public boolean isMusicPlaying() {
        return volumeController.isMusicPlaying();
    }

    /**
     * A null current device counts as not CUSTOM. The connect type comes from ProductId.fromValue
     * of the stored product id.
     */
    public final boolean isCustomDevice() {
        DeviceInfo deviceInfo = DeviceManager.getInstance().getCurrentDevice();
        if (deviceInfo == null) return false;
        return ProductId.fromValue(deviceInfo.getProductId()).getConnectType() == ConnectType.CUSTOM;
    }

    @Override
    public void queryVoiceModes() {
        if (isBtDevice()) {
            DeviceSession.getInstance().getCommManager().sendRequest(new DeviceInfoRequest((byte) 12));
            return;
        }
        rcspController.getAllVoiceModes(rcspController.getUsingDevice(), new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, Boolean aBoolean) {

                LogUtils.d("DeviceModelImpl", "getAllVoiceModes onSuccess");
            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {

                LogUtils.d("DeviceModelImpl", "getAllVoiceModes onError " + baseError);
            }
        });

        rcspController.getCurrentVoiceMode(rcspController.getUsingDevice(), new OnRcspActionCallback<Boolean>() {
            @Override
            public void onSuccess(BluetoothDevice bluetoothDevice, Boolean aBoolean) {
                LogUtil.info("DeviceModelImpl", "getCurrentVoiceMode onSuccess");
            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
                LogUtil.error("DeviceModelImpl", "getCurrentVoiceMode onError " + baseError);
            }
        });
    }

    @Override
    public void queryWorkMode() {
        if (isBtDevice()) {
            DeviceSession.getInstance().getCommManager().sendRequest(new DeviceInfoRequest((byte) 8));
            return;
        }
        if (DeviceManager.getInstance().getCurrentDevice() == null) return;
        if (DeviceManager.getInstance().getCurrentDevice().getProductId() == ProductId.Air_302.getValue()) {
            byte[] data = {};
            LogUtil.info("DeviceModelImpl", "SEND " + ByteUtil.bytesToHexString(data));
            CommandBase cmd = CommandBuilder.buildCustomCmd(data);
            rcspController.sendRcspCommand(rcspController.getUsingDevice(), cmd, new RcspCommandCallback() {
                @Override
                public void onCommandResponse(BluetoothDevice device, CommandBase commandBase) {

                    // The reply is acknowledged by sending it back with an empty parameter and
                    // status 0. rcspEventCallback gives the same acknowledgement to
                    // device-initiated custom commands of type 2. The cast expects the reply to be
                    // a CustomCmd.
                    CustomCmd resp = (CustomCmd) commandBase;
                    resp.setParam(new CustomParam(new byte[]{}));
                    resp.setStatus(0);
                    rcspController.sendRcspResponse(device, resp);
                    LogUtils.d("\u53d1\u9001\u67e5\u8be2\u7761\u7720\u6307\u4ee4\u6210\u529f");
                }

                @Override
                public void onErrCode(BluetoothDevice device, BaseError baseError) {
                    Log.i("DeviceModelImpl", "onErrCode: " + baseError);

                }
            });
            return;
        }
        rcspController.getDeviceSettingsInfo(rcspController.getUsingDevice(), 32, new OnRcspActionCallback<ADVInfoResponse>() {
            @Override
            public void onSuccess(BluetoothDevice device, ADVInfoResponse advInfoResponse) {
                int mode = advInfoResponse.getWorkModel();
                LogUtil.info("DeviceModelImpl", "getWorkMode = " + mode);
                notifyWorkMode(SoundMode.fromValue(mode));
            }

            @Override
            public void onError(BluetoothDevice device, BaseError error) {

            }
        });
    }

    @Override
    public void queryEarState() {
        ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {
            @Override
            public void onFailure(ResponseData responseData) {

            }

            @Override
            public void onSuccess(int code, int gatt, byte[] response) {
                LogUtil.info("DeviceModelImpl", "onWriteSuccess8");
            }
        });
    }

    @Override
    public void queryStatus() {
        ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {

            @Override
            public void onFailure(ResponseData responseData) {

            }

            @Override
            public void onSuccess(int code, int gatt, byte[] response) {
                LogUtil.info("DeviceModelImpl", "onWriteSuccess3");
            }
        });
    }

    @Override
    public void requestSettings() {
        ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {

            @Override
            public void onFailure(ResponseData responseData) {

            }

            @Override
            public void onSuccess(int code, int gatt, byte[] response) {
                LogUtil.info("DeviceModelImpl", "onWriteSuccess3");
            }
        });
    }

    @Override
    public void refreshMediaVolume() {
        notifyMediaVolume();
    }

    @Override
    public void refreshConnectStatus() {
        DeviceInfo deviceInfo = DeviceManager.getInstance().getCurrentDevice();
        if (deviceInfo == null) {
            notifyConnected(false);
            Log.i("DeviceModelImpl", "");
            return;
        }
        boolean isConnected;
        if (isBtDevice()) {
            isConnected = deviceInfo.isConnected();
        } else {
            isConnected = rcspController.isDeviceConnected(BluetoothUtil.getBluetoothDevice(deviceInfo.getMac()));
        }

        notifyConnected(isConnected);
        if (isCustomDevice()) {
            notifyConnected(ApiClient.getInstance().isBleDeviceConnected(deviceInfo.getBleMac()));
            Log.i("DeviceModelImpl", "");
        }
        LogUtil.info("DeviceModelImpl", "getConnectStatus " + isBtDevice() + "and" + deviceInfo.isConnected());
        Log.i("DeviceModelImpl", "" + isConnected);
    }

    @Override
    public void refreshDeviceName() {
        DeviceInfo deviceInfo = DeviceManager.getInstance().getCurrentDevice();
        if (deviceInfo == null) {
            return;
        }
        notifyDeviceName(deviceInfo.getDeviceName());
    }

    @Override
    public void refreshBattery() {
        if (isBtDevice()) {
            DeviceSession.getInstance().getCommManager().sendRequest(new DeviceInfoRequest((byte) 1));
            return;
        }
        if (isCustomDevice()) {
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {

                @Override
                public void onFailure(ResponseData responseData) {

                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {
                    LogUtil.info("DeviceModelImpl", "onWriteSuccess101");
                }
            });
            return;
        }
        // RCSP products read the ADV info the controller already holds, without a round trip. If
        // none is held yet, nothing is reported.
        ADVInfoResponse advInfoResponse = rcspController.getADVInfo(RCSPController.getInstance().getUsingDevice());
        if (advInfoResponse == null) return;
        BatteryInfo info = new BatteryInfo();
        info.setLeftBattery(advInfoResponse.getLeftDeviceQuantity());
        info.setRightBattery(advInfoResponse.getRightDeviceQuantity());
        info.setCaseBattery(advInfoResponse.getChargingBinQuantity());
        notifyBattery(info);
    }

    @Override
    public void setConnectionListener(DeviceCallback callback) {
        connectionCallback = callback;
    }

    @Override
    public void setDeviceNameListener(DeviceCallback callback) {
        deviceNameCallback = callback;
    }

    @Override
    public void setBatteryListener(DeviceCallback callback) {
        batteryCallback = callback;
        DeviceSession.getInstance().getCommManager().getBatteryData().observeForever(new Observer<DevicePower>() {
            @Override
            public void onChanged(DevicePower power) {
                Log.i("DeviceModelImpl", "onChanged: " + power);
                if (power == null) return;
                BatteryInfo info = new BatteryInfo();
                info.setLeftBattery(power.getLeftSidePower().getPowerLevel());
                info.setRightBattery(power.getRightSidePower().getPowerLevel());
                info.setCaseBattery(power.getCasePower().getPowerLevel());
                notifyBattery(info);
            }
        });
    }

    @Override
    public void setVolumeListener(DeviceCallback callback) {
        volumeCallback = callback;
    }

    @Override
    public void setBrightnessListener(DeviceCallback callback) {
        brightnessCallback = callback;
    }

    @Override
    public void setVoicePromptListener(DeviceCallback callback) {
        voicePromptCallback = callback;
    }

    @Override
    public void setVoiceModeListener(DeviceCallback callback) {
        voiceModeCallback = callback;
        DeviceSession.getInstance().getCommManager().getAncModeData().observeForever(new Observer<Byte>() {
            @Override
            public void onChanged(Byte aByte) {
                onAncModeByte(aByte);
            }
        });
    }

    @Override
    public void setSourceListener(DeviceCallback callback) {
        sourceCallback = callback;
    }

    @Override
    public void setLightListener(DeviceCallback callback) {
        lightCallback = callback;
    }

    @Override
    public void setWorkModeListener(DeviceCallback callback) {
        workModeCallback = callback;
        DeviceSession.getInstance().getCommManager().getWorkModeData().observeForever(new Observer<Byte>() {
            @Override
            public void onChanged(Byte aByte) {
                onWorkModeByte(aByte);
            }
        });
    }

    @Override
    public void setSwitchListener(DeviceCallback callback) {
        switchCallback = callback;
    }

    @Override
    public void setLightModeListener(DeviceCallback callback) {
        lightModeCallback = callback;
    }

    @Override
    public void setPlayListener(DeviceCallback callback) {
        playCallback = callback;
    }

    @Override
    public void setVoiceMode(NoiseControlMode mode) {
        if (!isBtDevice()) {
            VoiceMode voiceMode = null;
            for (VoiceMode item : voiceModes) {
                if (item.getMode() == mode.getValue()) {
                    voiceMode = item;
                }
            }
            if (voiceMode == null) return;

            rcspController.setCurrentVoiceMode(rcspController.getUsingDevice(), voiceMode, new OnRcspActionCallback<Boolean>() {
                @Override
                public void onSuccess(BluetoothDevice bluetoothDevice, Boolean aBoolean) {
                    LogUtil.info("DeviceModelImpl", "setCurrentVoiceMode onSuccess");
                }

                @Override
                public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
                    LogUtil.error("DeviceModelImpl", "setCurrentVoiceMode onError " + baseError);
                }
            });
        }
        if (isBtDevice()) {
            sendAncMode(mode.getValue());
        }

    }

    /**
     * Casts the mode to a byte, so only its low 8 bits are sent. Completion is only logged and a
     * timeout is not acted on.
     */
    public final void sendAncMode(int mode) {
        AncModeRequest request = new AncModeRequest((byte) mode);
        DeviceSession.getInstance().getCommManager().sendRequest(request, new DeviceCommManager.RequestCallback() {
            @Override
            public void onComplete(Request request, Object result) {
                LogUtils.i("123", "", request.getPayload());
            }

            @Override
            public void onTimeout(Request request) {

            }
        });
    }

    @Override
    public void setSwitchState(ToggleState state) {
        if (state.getValue() == 0) {
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {
                @Override
                public void onFailure(ResponseData responseData) {

                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {
                    LogUtil.info("DeviceModelImpl", "onWriteSuccess2");
                }
            });
        }
        if (state.getValue() == 1) {
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {
                @Override
                public void onFailure(ResponseData responseData) {

                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {
                    LogUtil.info("DeviceModelImpl", "onWriteSuccess3");
                }
            });
        }
    }

    @Override
    public void setPlayState(PlaybackState state) {
        if (state.getValue() == 0) {
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {
                @Override
                public void onFailure(ResponseData responseData) {

                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {
                    LogUtil.info("DeviceModelImpl", "onWriteSuccess2");
                }
            });
        }
        if (state.getValue() == 1) {
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {
                @Override
                public void onFailure(ResponseData responseData) {

                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {
                    LogUtil.info("DeviceModelImpl", "onWriteSuccess3");
                }
            });
        }
    }

    @Override
    public void setVolume(int volume) {
        // Scales 0–100 to the device's 0–15 range with integer division, before floor is applied:
        // 50 gives 750/100 = 7, and 100 gives 15. The reverse mapping for notification 0x05 turns
        // 7 back into 46, so a round trip need not return the same percent.
        volume = (int) Math.floor(volume * 15 / 100);
        ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", buildVolumeCommand(volume), new RequestCallback() {

            @Override
            public void onFailure(ResponseData responseData) {

            }

            @Override
            public void onSuccess(int code, int gatt, byte[] response) {
                LogUtils.d("DeviceModelImpl", "setVolume2Success");

            }
        });
    }

    @Override
    public void setMediaVolume(int percent) {
        volumeController.setVolumePercent(percent);
    }

    @Override
    public void resetDevice() {
        ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {
            @Override
            public void onFailure(ResponseData responseData) {

            }

            @Override
            public void onSuccess(int code, int gatt, byte[] response) {
                LogUtil.info("DeviceModelImpl", "onWriteSuccess15");
            }
        });
    }

    @Override
    public void setWorkMode(SoundMode mode) {
        if (DeviceManager.getInstance().getCurrentDevice() == null) return;
        if (!isBtDevice()) {
            if (DeviceManager.getInstance().getCurrentDevice().getProductId() == ProductId.Air_302.getValue()) {
                // This has the same shape parseCustomData reads back: lead byte 0x02, and the mode
                // value at index 2, cast to its low 8 bits.
                byte[] data = {0x02, 0x05, (byte) mode.getValue()};
                LogUtil.info("DeviceModelImpl", "SEND " + ByteUtil.bytesToHexString(data));
                CommandBase cmd = CommandBuilder.buildCustomCmd(data);
                rcspController.sendRcspCommand(rcspController.getUsingDevice(), cmd, new RcspCommandCallback() {
                    @Override
                    public void onCommandResponse(BluetoothDevice device, CommandBase commandBase) {

                        CustomCmd resp = (CustomCmd) commandBase;
                        resp.setParam(new CustomParam(new byte[]{}));
                        resp.setStatus(0);
                        rcspController.sendRcspResponse(device, resp);
                        LogUtils.d("\u53d1\u9001\u81ea\u5b9a\u4e49\u7761\u7720\u6307\u4ee4\u6210\u529f");
                    }

                    @Override
                    public void onErrCode(BluetoothDevice device, BaseError baseError) {

                    }
                });
            } else {
                rcspController.modifyDeviceSettingsInfo(rcspController.getUsingDevice(), 5, new byte[]{(byte) mode.getValue()}, new OnRcspActionCallback<Integer>() {
                    @Override
                    public void onSuccess(BluetoothDevice bluetoothDevice, Integer result) {
                        LogUtil.info("DeviceModelImpl", "setWorkMode onSuccess");
                        notifyWorkMode(mode);
                    }

                    @Override
                    public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
                        LogUtil.info("DeviceModelImpl", "setWorkMode onError " + baseError);

                    }
                });
            }
        }
        if (isBtDevice()) {
            DeviceSession.getInstance().getCommManager().sendRequest(new WorkModeRequest((byte) (mode == SoundMode.GAME ? 1 : 0)));
        }

    }

    @Override
    public void setLightMode(LightPattern mode) {
        if (mode.getValue() == 0) {
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {
                @Override
                public void onFailure(ResponseData responseData) {

                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {
                    LogUtil.info("DeviceModelImpl", "onWriteSuccess2");
                }
            });
        }
        if (mode.getValue() == 1) {
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {
                @Override
                public void onFailure(ResponseData responseData) {

                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {
                    LogUtil.info("DeviceModelImpl", "onWriteSuccess5");
                }
            });
        }
        if (mode.getValue() == 2) {
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {
                @Override
                public void onFailure(ResponseData responseData) {

                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {
                    LogUtil.info("DeviceModelImpl", "onWriteSuccess3");
                }
            });
        }
        if (mode.getValue() == 3) {
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {
                @Override
                public void onFailure(ResponseData responseData) {

                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {
                    LogUtil.info("DeviceModelImpl", "onWriteSuccess3");
                }
            });
        }
        if (mode.getValue() == 4) {
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {
                @Override
                public void onFailure(ResponseData responseData) {

                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {
                    LogUtil.info("DeviceModelImpl", "onWriteSuccess3");
                }
            });
        }
        if (mode.getValue() == 5) {
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {
                @Override
                public void onFailure(ResponseData responseData) {

                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {
                }
            });
        }

    }

    @Override
    public void setLightEffect(LightPattern style) {
        if (style.getValue() == 0) {
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {
                @Override
                public void onFailure(ResponseData responseData) {

                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {
                    LogUtil.info("DeviceModelImpl", "onWriteSuccess2");
                }
            });
        }
        if (style.getValue() == 1) {
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {
                @Override
                public void onFailure(ResponseData responseData) {

                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {
                    LogUtil.info("DeviceModelImpl", "onWriteSuccess3");
                }
            });
        }
        if (style.getValue() == 4) {
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", new byte[]{}, new RequestCallback() {
                @Override
                public void onFailure(ResponseData responseData) {

                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {
                    LogUtil.info("DeviceModelImpl", "onWriteSuccess3");
                }
            });
        }

    }

    @Override
    public void setColor(int RGBMode, int r, int g, int b) {
        if (RGBMode == 2) {
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", buildColorCommand(r, g, b, 2), new RequestCallback() {

                @Override
                public void onFailure(ResponseData responseData) {

                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {
                    LogUtil.info("DeviceModelImpl", "onWriteSuccess2");
                }
            });
        }
        if (RGBMode == 3) {
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", buildColorCommand(r, g, b, 3), new RequestCallback() {

                @Override
                public void onFailure(ResponseData responseData) {

                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {
                    LogUtil.info("DeviceModelImpl", "onWriteSuccess3");
                }
            });
        }
        if (RGBMode == 4) {
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", buildColorCommand(r, g, b, 4), new RequestCallback() {

                @Override
                public void onFailure(ResponseData responseData) {

                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {
                    LogUtil.info("DeviceModelImpl", "onWriteSuccess4");
                }
            });
        }
        if (RGBMode == 5) {
            ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", buildColorCommand(r, g, b, 5), new RequestCallback() {

                @Override
                public void onFailure(ResponseData responseData) {

                }

                @Override
                public void onSuccess(int code, int gatt, byte[] response) {
                    LogUtil.info("DeviceModelImpl", "onWriteSuccess10");
                }
            });
        }

    }

    @Override
    public void setEqualizer(int Bool, int EqualizerDataFirst, int EqualizerDataSecond, int EqualizerDataThird) {

        ApiClient.getInstance().sendCommand(DeviceManager.getInstance().getDeviceHandle(), "", "", buildSoundCommand(Bool, EqualizerDataFirst, EqualizerDataSecond, EqualizerDataThird), new RequestCallback() {

            @Override
            public void onFailure(ResponseData responseData) {

            }

            @Override
            public void onSuccess(int code, int gatt, byte[] response) {
                Log.i("DeviceModelImpl", "\u8bbe\u7f6e\u97f3\u91cf\u6210\u529f ");
            }
        });
    }

    /**
     * The percent argument is not forwarded; notifyMediaVolume reads the current percent from
     * volumeController instead.
     */
    private void onMediaVolumeChanged(int percent) {
        notifyMediaVolume();
    }

    public final void notifyVoiceMode(NoiseControlMode mode) {
        if (voiceModeCallback == null) return;
        voiceModeCallback.onResult(mode);
    }

    public final void notifyBattery(BatteryInfo info) {
        if (batteryCallback == null) return;
        batteryCallback.onResult(info);
    }


    public final void notifyLight(LightColor color) {
        if (lightCallback == null) return;
        lightCallback.onResult(color);
    }

    public final void notifyBrightness(LightColorBrightness info) {
        if (brightnessCallback == null) return;
        brightnessCallback.onResult(info);
    }

    /**
     * Receives connection changes and notification frames from CUSTOM products through
     * DeviceManager. It is registered in the constructor and removed in release.
     */
    public final DeviceManager.CustomDeviceListener customDeviceListener = new DeviceManager.CustomDeviceListener() {
        @Override
        public void onCustomDeviceConnected(String deviceAddress) {
            notifyConnected(true);


        }

        // data[1] selects the notification type, its values start at data[5]
        @Override
        public void onCustomDeviceNotify(String deviceAddress, byte[] data) {
            // Frames shorter than six bytes are dropped, because every type reads data[5]. Types
            // that read further bytes check the length again. At most one branch below matches,
            // since each one tests the single data[1] value.
            if (data == null || data.length < 6) return;
            LogUtil.info("DeviceModelImpl", DeviceModelImpl.this.toString());
            LogUtil.info("DeviceModelImpl", "onCustomDeviceNotify " + ByteUtil.bytesToHexString(data));
            if (data[1] == 0x01) {
                // Only the case level is set; left and right stay at the defaults of a new
                // BatteryInfo.
                BatteryInfo info = new BatteryInfo();
                info.setCaseBattery(data[5]);
                notifyBattery(info);
            }
            if (data[1] == 0x03) {
                // 1 reports On and 0 reports OFF. Other values produce no callback.
                if (data[5] == 0x01) {
                    notifySwitch(ToggleState.On);
                }
                if (data[5] == 0x00) {
                    notifySwitch(ToggleState.OFF);
                }

            }
            if (data[1] == 0x08) {
                if (data[5] == 0x01) {
                    notifyPlayState(PlaybackState.PLAY);
                }
                if (data[5] == 0x00) {
                    notifyPlayState(PlaybackState.PAUSE);
                }

            }
            if (data[1] == 0x0C) {
                // 0 is BT, 1 is USB, 2 is TF and 3 is LINEIN. Other values produce no callback.
                if (data[5] == 0x00) {
                    notifySource(AudioSource.BT);
                }
                if (data[5] == 0x01) {
                    notifySource(AudioSource.USB);
                }
                if (data[5] == 0x02) {
                    notifySource(AudioSource.TF);

                }
                if (data[5] == 0x03) {
                    notifySource(AudioSource.LINEIN);

                }
            }
            // Needs at least nine bytes: red, green, blue and brightness sit at indexes 5 to 8,
            // and each is masked to 0–255. Bytes FF 80 00 64 there give red 255, green 128, blue 0
            // and brightness 100.
            if (data[1] == 0x0D && data.length > 8) {
                LightColorBrightness lightInfo = new LightColorBrightness();
                lightInfo.setRed(data[5] & 0xFF);
                lightInfo.setGreen(data[6] & 0xFF);
                lightInfo.setBlue(data[7] & 0xFF);
                lightInfo.setBrightness(data[8] & 0xFF);
                notifyBrightness(lightInfo);
            }
            if (data[1] == 0x05) {
                // data[5] is read as a signed byte, then mapped from 0–15 to 0–100 by floor(vol ×
                // 100 / 15.0). So 15 gives 100 and 7 gives 46.
                int vol  = data[5];
                int volume = (int) Math.floor(vol * 100 / 15.0);
                notifyVolume(volume);
            }
            if (data[1] == 0x0E) {
                notifyVoicePrompt(VoicePrompt.fromValue(data[5]));
            }
            if (data[1] == 0x0B) {
                // Values 0 and 1 report only a mode. Values 2 to 5 need at least ten bytes and
                // also carry a colour at indexes 7 to 9; index 6 is not read. For 2 and 5 the
                // colour is notified before the mode, and for 3 and 4 after it.
                if (data[5] == 0x00) {
                    notifyLightMode(LightPattern.Light1);
                }
                if (data[5] == 0x01) {
                    notifyLightMode(LightPattern.Light2);
                }
                if (data[5] == 0x02 && data.length > 9) {
                    LightColor colorInfo = new LightColor();
                    colorInfo.setRed(data[7]& 0xFF);
                    colorInfo.setGreen(data[8]& 0xFF);
                    colorInfo.setBlue(data[9]& 0xFF);
                    notifyLight(colorInfo);
                    notifyLightMode(LightPattern.Light3);
                }
                if (data[5] == 0x03 && data.length > 9) {
                    notifyLightMode(LightPattern.Light4);
                    LightColor colorInfo = new LightColor();
                    colorInfo.setRed(data[7]& 0xFF);
                    colorInfo.setGreen(data[8]& 0xFF);
                    colorInfo.setBlue(data[9]& 0xFF);
                    notifyLight(colorInfo);
                }
                if (data[5] == 0x04 && data.length > 9) {
                    notifyLightMode(LightPattern.Light5);
                    LightColor colorInfo = new LightColor();
                    colorInfo.setRed(data[7] & 0xFF);
                    colorInfo.setGreen(data[8] & 0xFF);
                    colorInfo.setBlue(data[9] & 0xFF);
                    notifyLight(colorInfo);

                }
                if (data[5] == 0x05 && data.length > 9) {
                    LightColor colorInfo = new LightColor();
                    colorInfo.setRed(data[7]& 0xFF);
                    colorInfo.setGreen(data[8]& 0xFF);
                    colorInfo.setBlue(data[9]& 0xFF);
                    notifyLight(colorInfo);
                    notifyLightMode(LightPattern.Light6);
                }

            }
        }

        @Override
        public void onCustomDeviceDisconnected(String deviceAddress) {
            // Any disconnect from a CUSTOM product reports disconnected, whatever its address.
            notifyConnected(false);
            Log.i("DeviceModelImpl", "onCustomDeviceDisconnected: 665");
        }
    };


    public final void notifyPlayState(PlaybackState mode) {
        if (playCallback == null) return;
        playCallback.onResult(mode);
    }

    public final void notifySwitch(ToggleState state) {
        if (switchCallback == null) return;
        switchCallback.onResult(state);

    }

    public final void notifyVolume(int volume) {
        if (volumeCallback == null) return;
        volumeCallback.onResult(volume);
    }


    public final void notifySource(AudioSource source) {
        if (sourceCallback == null) return;
        sourceCallback.onResult(source);

    }

    public final void notifyMediaVolume() {
        if (volumeCallback == null) return;
        volumeCallback.onResult(volumeController.getVolumePercent());
    }

    public final void notifyDeviceName(String deviceName) {
        if (deviceNameCallback == null) return;
        deviceNameCallback.onResult(deviceName);
    }

    /**
     * The connection listener, both device listeners and refreshConnectStatus all call this, so
     * the same state can reach the listener more than once.
     */
    public final void notifyConnected(boolean connected) {
        if (connectionCallback == null) return;
        Log.i("DeviceModelImpl", "" + connected);
        connectionCallback.onResult(connected);
    }

    public final void notifyWorkMode(SoundMode mode) {
        if (workModeCallback == null) return;
        workModeCallback.onResult(mode);

    }

    public final void notifyLightMode(LightPattern mode) {
        if (lightModeCallback == null) return;
        lightModeCallback.onResult(mode);

    }

    public final void notifyVoicePrompt(VoicePrompt mode) {
        if (voicePromptCallback == null) return;
        voicePromptCallback.onResult(mode);

    }

    /**
     * 0x01 maps to GAME and every other byte to NORMAL, which agrees with the 1/0 that setWorkMode
     * sends to BT products. The result is then passed through SoundMode.fromValue of its own
     * value. Null is skipped.
     */
    private void onWorkModeByte(Byte aByte) {
        if (aByte == null) return;
        Log.i("DeviceModelImpl", "getAncMode: " + aByte);
        SoundMode soundMode = aByte == 0x01 ? SoundMode.GAME : SoundMode.NORMAL;
        notifyWorkMode(SoundMode.fromValue(soundMode.getValue()));
    }

    /**
     * Maps the observed byte through NoiseControlMode.fromValue and notifies. Null is skipped.
     */
    private void onAncModeByte(Byte aByte) {
        if (aByte == null) return;
        Log.i("DeviceModelImpl", "getAncMode: " + aByte);
        NoiseControlMode mode = NoiseControlMode.fromValue(aByte);
        notifyVoiceMode(mode);
    }

    @Override
    public void release() {
        rcspController.removeBTRcspEventCallback(rcspEventCallback);
        volumeController.unregister();
        volumeController.setListener(null);
        DeviceManager.getInstance().removeCustomDeviceListener(customDeviceListener);
    }

    /**
     * Receives RCSP SDK events for RCSP products. It is registered in the constructor and removed
     * in release.
     */
    public final BTRcspEventCallback rcspEventCallback = new BTRcspEventCallback() {

        @Override
        public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg broadcastMsg) {
            // Each device broadcast carries left, right and case battery levels, which are
            // forwarded together as one BatteryInfo.
            super.onDeviceBroadcast(device, broadcastMsg);
            BatteryInfo info = new BatteryInfo();
            info.setLeftBattery(broadcastMsg.getLeftDeviceQuantity());
            info.setRightBattery(broadcastMsg.getRightDeviceQuantity());
            info.setCaseBattery(broadcastMsg.getChargingBinQuantity());
            notifyBattery(info);
        }

        @Override
        public void onDeviceCommand(BluetoothDevice device, CommandBase commandBase) {
            // Only custom commands with id 255 are handled. A reply with an empty parameter and
            // status 0 is sent only when the command's type is 2. That happens both when the
            // command has no parameter and after its data has been parsed.
            if (commandBase.getId() == 255) {
                CustomCmd resp = (CustomCmd) commandBase;
                CustomParam param = resp.getParam();
                if (param == null) {
                    if (commandBase.getType() == 2) {
                        resp.setParam(new CustomParam(new byte[]{}));
                        resp.setStatus(0);
                        rcspController.sendRcspResponse(device, resp);
                    }
                    return;
                }
                byte[] respData = param.getData();
                // Passes the data to parseCustomData, which reacts only to work-mode frames that
                // begin with 0x02.
                parseCustomData(respData);
                ByteUtil.bytesToHexString(respData);
                Log.i("DeviceModelImpl", "onDeviceCommand: " + ByteUtil.bytesToHexString(respData));
                if (commandBase.getType() == 2) {
                    resp.setParam(new CustomParam(new byte[]{}));
                    resp.setStatus(0);
                    rcspController.sendRcspResponse(device, resp);
                }

            }
        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {
            super.onConnection(device, status);
            // Statuses 1 and 4 count as connected, and 0 and 2 as disconnected. Any other status
            // is only logged.
            if (status == 0) {
                notifyConnected(false);
                Log.i("DeviceModelImpl", "");
            } else if (status == 1) {
                notifyConnected(true);
                Log.i("DeviceModelImpl", "");
            } else if (status == 2) {
                notifyConnected(false);
                Log.i("DeviceModelImpl", "");
            } else if (status == 4) {
                notifyConnected(true);
                Log.i("DeviceModelImpl", "");
            }

            LogUtil.info("DeviceModelImpl", "BTRcspEventCallback onConnection mac = " + device.getAddress() + " status = " + status);
        }

        @Override
        public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode mode) {
            LogUtil.info("DeviceModelImpl", "onCurrentVoiceMode " + mode);
            // Maps the SDK's mode value through NoiseControlMode.fromValue and notifies
            // voiceModeCallback.
            notifyVoiceMode(NoiseControlMode.fromValue(mode.getMode()));
        }

        @Override
        public void onVoiceModeList(BluetoothDevice device, List<VoiceMode> modeList) {
            super.onVoiceModeList(device, modeList);
            LogUtils.d("DeviceModelImpl", "onVoiceModeList " + modeList);
            // Replaces the list that setVoiceMode searches, keeping the list reference the SDK
            // passed in.
            voiceModes = modeList;
        }

        @Override
        public void onPlayModeChange(BluetoothDevice device, PlayModeInfo modeInfo) {
            super.onPlayModeChange(device, modeInfo);
            LogUtil.info("DeviceModelImpl", "onDeviceModeChange " + modeInfo);

        }

        @Override
        public void onDoubleConnectionChange(BluetoothDevice device, DoubleConnectionState state) {
            super.onDoubleConnectionChange(device, state);

        }
    };
}
