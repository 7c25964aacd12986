// Stand-in for the JieLi RCSP SDK (vendor AAR, not served): the controller, talking to the simulated earphones in earphone.Earphones.
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.selviro.lib.util.ContextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import earphone.Earphone;
import earphone.Earphones;

/**
 * Connects to earphones with an RCSP chip and answers the app's actions from their state. Like the
 * SDK it also connects on its own when the phone reports a classic connection (ACL) of such an
 * earphone. Events and answers come on the main thread.
 */
public class RCSPController {
    private static final RCSPController instance = new RCSPController();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BTRcspEventCallback> callbacks = new CopyOnWriteArrayList<>();
    private BluetoothDevice usingDevice;
    private Context listening;

    private final BroadcastReceiver aclReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            Earphone e = earphone(device);
            if (e == null) {
                return;
            }
            if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction())) {
                if (!e.rcspConnected) {
                    connectDevice(device);
                }
            } else if (e.rcspConnected) {
                disconnectDevice(device);
            }
        }
    };

    public static RCSPController getInstance() {
        Context context = ContextUtil.getAppContext();
        synchronized (instance) {
            if (context != null && context != instance.listening) {
                instance.listening = context;
                IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
                filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
                context.registerReceiver(instance.aclReceiver, filter, Context.RECEIVER_EXPORTED);
            }
        }
        return instance;
    }

    public void addBTRcspEventCallback(BTRcspEventCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeBTRcspEventCallback(BTRcspEventCallback callback) {
        callbacks.remove(callback);
    }

    private void emit(Consumer<BTRcspEventCallback> event) {
        main.post(() -> {
            for (BTRcspEventCallback c : callbacks) {
                event.accept(c);
            }
        });
    }

    private static Earphone earphone(BluetoothDevice device) {
        return device == null ? null : Earphones.find(device.getAddress(), Earphone.Chip.RCSP);
    }

    /** The connected earphone of this device, or null. */
    private static Earphone connected(BluetoothDevice device) {
        Earphone e = earphone(device);
        return e != null && e.rcspConnected ? e : null;
    }

    /** The device the SDK works with now: the one connected last, while it stays connected. */
    public BluetoothDevice getUsingDevice() {
        return connected(usingDevice) != null ? usingDevice : null;
    }

    public boolean isDeviceConnected() {
        return getUsingDevice() != null;
    }

    public boolean isDeviceConnected(BluetoothDevice device) {
        return connected(device) != null;
    }

    public void connectDevice(BluetoothDevice device) {
        emit(c -> c.onConnection(device, 3));
        main.post(() -> {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            Earphone e = earphone(device);
            boolean ok = e != null && adapter != null && adapter.isEnabled();
            if (ok) {
                e.rcspConnected = true;
                usingDevice = device;
            }
            emit(c -> c.onConnection(device, ok ? 1 : 2));
            if (ok) {
                DevBroadcastMsg battery = new DevBroadcastMsg(e.batteryLeft, e.batteryRight, e.batteryCase);
                emit(c -> c.onDeviceBroadcast(device, battery));
            }
        });
    }

    public void disconnectDevice(BluetoothDevice device) {
        Earphone e = connected(device);
        if (e == null) {
            return;
        }
        e.rcspConnected = false;
        emit(c -> c.onConnection(device, 0));
    }

    /** Runs the action on the connected earphone, or answers with an error when there is none. */
    private <T> void act(BluetoothDevice device, OnRcspActionCallback<T> callback, java.util.function.Function<Earphone, T> action) {
        main.post(() -> {
            Earphone e = connected(device);
            if (e == null) {
                if (callback != null) {
                    callback.onError(device, new BaseError(1, "device not connected"));
                }
                return;
            }
            T result = action.apply(e);
            if (callback != null) {
                callback.onSuccess(device, result);
            }
        });
    }

    public boolean isSupportDoubleConnection(BluetoothDevice device) {
        Earphone e = connected(device);
        return e != null && e.doubleConnection;
    }

    public void queryDoubleConnectionState(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        act(device, callback, e -> e.doubleConnection);
    }

    public void configDeviceName(BluetoothDevice device, String name, OnRcspActionCallback<Integer> callback) {
        act(device, callback, e -> {
            e.name = name;
            return 0;
        });
    }

    public void getAllVoiceModes(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        act(device, callback, e -> {
            List<VoiceMode> modes = Arrays.asList(new VoiceMode(0), new VoiceMode(1), new VoiceMode(2));
            emit(c -> c.onVoiceModeList(device, modes));
            return true;
        });
    }

    public void getCurrentVoiceMode(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        act(device, callback, e -> {
            VoiceMode mode = new VoiceMode(e.noiseMode);
            emit(c -> c.onCurrentVoiceMode(device, mode));
            return true;
        });
    }

    public void setCurrentVoiceMode(BluetoothDevice device, VoiceMode mode, OnRcspActionCallback<Boolean> callback) {
        act(device, callback, e -> {
            e.noiseMode = mode.getMode();
            emit(c -> c.onCurrentVoiceMode(device, mode));
            return true;
        });
    }

    /** The settings and battery levels; the mask of what to read is not looked at. */
    public void getDeviceSettingsInfo(BluetoothDevice device, int mask, OnRcspActionCallback<ADVInfoResponse> callback) {
        act(device, callback, RCSPController::advInfo);
    }

    /**
     * Setting 2 is the key map ({key, action, function} triples), 5 the work mode (0 normal, 1
     * game); others are acknowledged and change nothing.
     */
    public void modifyDeviceSettingsInfo(BluetoothDevice device, int type, byte[] data, OnRcspActionCallback<Integer> callback) {
        act(device, callback, e -> {
            e.received.add(data);
            if (type == 5 && data.length > 0) {
                e.workMode = data[0];
            }
            for (int i = 0; type == 2 && i + 2 < data.length; i += 3) {
                if (data[i] >= 1 && data[i] <= 2 && data[i + 1] >= 1 && data[i + 1] <= 4) {
                    e.keys[data[i]][data[i + 1]] = data[i + 2] & 0xFF;
                }
            }
            return 0;
        });
    }

    public ADVInfoResponse getADVInfo(BluetoothDevice device) {
        Earphone e = connected(device);
        return e == null ? null : advInfo(e);
    }

    private static ADVInfoResponse advInfo(Earphone e) {
        List<ADVInfoResponse.KeySettings> keys = new ArrayList<>();
        for (int ear = 1; ear <= 2; ear++) {
            for (int action = 1; action <= 4; action++) {
                keys.add(new ADVInfoResponse.KeySettings(ear, action, e.keys[ear][action]));
            }
        }
        return new ADVInfoResponse(e.batteryLeft, e.batteryRight, e.batteryCase, e.workMode, keys);
    }

    /**
     * A custom command: {02, 05, mode} sets the work mode; other data (blank included) is
     * acknowledged and changes nothing. The answer is the command with the device's (empty) data.
     */
    public void sendRcspCommand(BluetoothDevice device, CommandBase command, RcspCommandCallback callback) {
        main.post(() -> {
            Earphone e = connected(device);
            if (e == null || !(command instanceof CustomCmd)) {
                callback.onErrCode(device, new BaseError(e == null ? 1 : 2, e == null ? "device not connected" : "not supported"));
                return;
            }
            byte[] data = ((CustomCmd) command).getParam().getData();
            e.received.add(data);
            if (data.length == 3 && data[0] == 2 && data[1] == 5) {
                e.workMode = data[2];
            }
            callback.onCommandResponse(device, command);
        });
    }

    /** The app's response to a command of the device; the device takes it and does nothing more. */
    public void sendRcspResponse(BluetoothDevice device, CommandBase response) {
    }

    public void getEqInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        act(device, callback, e -> {
            EqInfo info = eqInfo(e);
            emit(c -> c.onEqChange(device, info));
            return true;
        });
    }

    public void configEqInfo(BluetoothDevice device, EqInfo eq, OnRcspActionCallback<Boolean> callback) {
        act(device, callback, e -> {
            e.eqMode = eq.getMode();
            if (eq.getValue().length > 0) {
                e.eqGains = eq.getValue().clone();
            }
            if (eq.getFreqs().length > 0) {
                e.eqFreqs = eq.getFreqs().clone();
            }
            EqInfo info = eqInfo(e);
            emit(c -> c.onEqChange(device, info));
            return true;
        });
    }

    private static EqInfo eqInfo(Earphone e) {
        EqInfo info = new EqInfo();
        info.setMode(e.eqMode);
        info.setValue(e.eqGains.clone());
        info.setFreqs(e.eqFreqs.clone());
        return info;
    }
}
