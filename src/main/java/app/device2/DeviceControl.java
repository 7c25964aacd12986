/*
 * Declares the device-control contract in three parts: queries that return nothing, setters that
 * register a DeviceCallback for each kind of answer, and commands that change device settings. By
 * the section comment, a query's answer arrives through the listener registered for that kind, so
 * that listener should be set before the query runs. No implementation is shown, so the mapping
 * from a query to its listener is up to the implementing class.
 */
package app.device2;

import app.voice.LightPattern;
import app.voice.NoiseControlMode;
import app.voice.PlaybackState;
import app.voice.SoundMode;
import app.voice.ToggleState;

/**
 * 设备控制中心
 * 整合所有设备操作方法
 */

public interface DeviceControl {


    /**
     * Every listener and setDeviceName share this one callback type. Its result is an untyped
     * Object, so a receiver must know which setter registered it before casting the result.
     */
    interface DeviceCallback {
        void onResult(Object result);

    }

    // whether the phone is playing music
    boolean isMusicPlaying();

    // ========== queries (answers come through the listeners below) ==========
    void requestStatus();
    void requestDeviceState();
    void queryDeviceInfo();
    void queryDoubleConnection();
    void queryVoiceModes();
    void queryWorkMode();
    void queryEarState();
    void queryStatus();
    void requestSettings();
    void refreshMediaVolume();
    void refreshConnectStatus();
    void refreshDeviceName();
    void refreshBattery();

    // ========== listeners ==========
    void setConnectionListener(DeviceCallback callback);
    void setDeviceNameListener(DeviceCallback callback);
    void setBatteryListener(DeviceCallback callback);
    void setVolumeListener(DeviceCallback callback);
    void setBrightnessListener(DeviceCallback callback);
    void setVoicePromptListener(DeviceCallback callback);
    void setVoiceModeListener(DeviceCallback callback);
    void setSourceListener(DeviceCallback callback);
    void setLightListener(DeviceCallback callback);
    void setWorkModeListener(DeviceCallback callback);
    void setSwitchListener(DeviceCallback callback);
    void setLightModeListener(DeviceCallback callback);
    void setPlayListener(DeviceCallback callback);

    // ========== commands ==========
    void setSoundEffect(int AvailableEq, int DoubleBass, int threeDimensional, int Ears);
    void setDeviceFunction(int deviceFunction);
    // 修改耳机名字
    void setDeviceName(String name, DeviceCallback callback);
    void setSource(int source);
    void setVoiceMode(NoiseControlMode mode);
    void setSwitchState(ToggleState state);
    void setPlayState(PlaybackState state);
    /**
     * setVolume takes a plain int and setMediaVolume takes a value its parameter calls a percent;
     * the interface sets no range for either.
     */
    void setVolume(int volume);
    void setMediaVolume(int percent);
    // 重置设备
    public void resetDevice();
    void setWorkMode(SoundMode mode);
    void setLightMode(LightPattern mode);
    void setLightEffect(LightPattern style);
    void setColor(int RGBMode, int r, int g, int b);
    void setEqualizer(int Bool, int EqualizerDataFirst, int EqualizerDataSecond, int EqualizerDataThird);
    void release();
}
