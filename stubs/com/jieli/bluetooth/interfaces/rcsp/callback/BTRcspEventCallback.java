// Stand-in for the JieLi RCSP SDK (vendor AAR, not served): the SDK's events; subclasses override the ones they need.
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.device.music.PlayModeInfo;

import java.util.List;

public class BTRcspEventCallback {
    /** status: 3 connecting, 1 connected, 2 connection failed, 0 disconnected. */
    public void onConnection(BluetoothDevice device, int status) {
    }

    public void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg message) {
    }

    public void onDeviceCommand(BluetoothDevice device, CommandBase command) {
    }

    public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode mode) {
    }

    public void onVoiceModeList(BluetoothDevice device, List<VoiceMode> modes) {
    }

    public void onPlayModeChange(BluetoothDevice device, PlayModeInfo info) {
    }

    public void onDoubleConnectionChange(BluetoothDevice device, DoubleConnectionState state) {
    }

    public void onEqChange(BluetoothDevice device, EqInfo info) {
    }

    public void onEqPresetChange(BluetoothDevice device, EqPresetInfo info) {
    }
}
