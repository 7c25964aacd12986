/*
 * Holds device state for the UI as LiveData fields. Each field is created lazily on the first call
 * to its getter, and that call also registers one listener on the DeviceControl repository this
 * ViewModel owns. Listener values are cast to the field's type and posted with postValue. The
 * other methods forward queries and setting changes to repo, and onCleared releases repo.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selviro.lenyes.data.BatteryInfo;

import app.audio.DeviceManager;
import app.product.ProductId;
import app.device2.DeviceControl;
import app.device2.DeviceModelImpl;
import app.voice.AudioSource;
import app.voice.LightColor;
import app.voice.LightColorBrightness;
import app.voice.LightPattern;
import app.voice.NoiseControlMode;
import app.voice.PlaybackState;
import app.voice.SoundMode;
import app.voice.ToggleState;
import app.voice.VoicePrompt;

/**
 * 设备状态聚合 ViewModel。
 */
public class DeviceViewModel extends ViewModel {

    /**
     * There is one repository per ViewModel. Every listener registered below goes on it, and
     * onCleared releases it.
     */
    public final DeviceControl repo = new DeviceModelImpl();

    /**
     * These fields are public and stay null until their getter runs. Reading one directly before
     * then gives null, and no listener has been registered for it yet.
     */
    public MutableLiveData<NoiseControlMode> noiseMode;   // NoiseControlMode
    public MutableLiveData<BatteryInfo> battery;  // BatteryInfo
    public MutableLiveData<LightColor> lightColor;  // 灯效 LightColor
    public MutableLiveData<Boolean> connectionState;     // 连接状态（Boolean）
    public MutableLiveData<String> deviceName;     // 设备名
    public MutableLiveData<LightPattern> lightMode;    // 灯效 LightPattern

    public MutableLiveData<LightColorBrightness> brightness;   // LightColorBrightness
    public MutableLiveData<VoicePrompt> voicePrompt;   // VoicePrompt
    public MutableLiveData<AudioSource> source;     // AudioSource
    public MutableLiveData<PlaybackState> playState;    // PlaybackState
    public MutableLiveData<ToggleState> switchState;   // ToggleState
    public MutableLiveData<Integer> volume;    // Integer
    public MutableLiveData<SoundMode> workMode;  // SoundMode

    /* ----------------------------------------------------------------
     *  惰性订阅工厂
     * ---------------------------------------------------------------- */

    public MutableLiveData<NoiseControlMode> getNoiseMode() {
        // Only the first call creates the LiveData and registers the listener. Later calls return
        // the same instance, so observing from several places adds no extra listeners.
        if (noiseMode == null) {
            noiseMode = new MutableLiveData<>();
            // Noise-control mode is reported through the repository's voice-mode listener.
            repo.setVoiceModeListener(noise -> {
                // postValue hands the value to the main thread, so this callback may run on any
                // thread. If values arrive faster than the main thread handles them, observers see
                // only the last one.
                noiseMode.postValue((NoiseControlMode) noise);
            });
        }
        return noiseMode;
    }

    public MutableLiveData<BatteryInfo> getBattery() {
        if (battery == null) {
            battery = new MutableLiveData<>();
            repo.setBatteryListener(bat -> {
                // The cast succeeds only when the battery listener delivers a BatteryInfo or null.
                // Any other type throws ClassCastException inside the callback.
                battery.postValue((BatteryInfo) bat);
            });
        }
        return battery;
    }

    public MutableLiveData<LightColor> getLightColor() {
        if (lightColor == null) {
            lightColor = new MutableLiveData<>();
            // Light colour arrives through the general light listener, which is separate from the
            // pattern and brightness listeners below.
            repo.setLightListener(color -> {
                lightColor.postValue((LightColor) color);
            });
        }
        return lightColor;
    }

    public MutableLiveData<Boolean> getConnectionState() {
        if (connectionState == null) {
            connectionState = new MutableLiveData<>();
            repo.setConnectionListener(isOn -> {
                connectionState.postValue((Boolean) isOn);
            });

            // The listener is set before this refresh, so a status reported through the connection
            // listener lands in connectionState. Only getConnectionState refreshes on first subscribe.
            refreshConnectStatus();   // 同步一次真实状态
        }
        return connectionState;
    }

    public MutableLiveData<String> getDeviceName() {
        if (deviceName == null) {
            deviceName = new MutableLiveData<>();
            repo.setDeviceNameListener(name -> {
                // The cast lets null through, so deviceName may be posted as null.
                deviceName.postValue((String) name);
            });
        }
        return deviceName;
    }

    public MutableLiveData<LightPattern> getLightMode() {
        if (lightMode == null) {
            lightMode = new MutableLiveData<>();
            repo.setLightModeListener(pattern -> {
                lightMode.postValue((LightPattern) pattern);
            });
        }
        return lightMode;
    }

    public MutableLiveData<LightColorBrightness> getBrightness() {
        if (brightness == null) {
            brightness = new MutableLiveData<>();
            repo.setBrightnessListener(info -> {
                brightness.postValue((LightColorBrightness) info);
            });
        }
        return brightness;
    }

    public MutableLiveData<VoicePrompt> getVoicePrompt() {
        if (voicePrompt == null) {
            voicePrompt = new MutableLiveData<>();
            repo.setVoicePromptListener(prompt -> {
                voicePrompt.postValue((VoicePrompt) prompt);
            });
        }
        return voicePrompt;
    }

    public MutableLiveData<AudioSource> getSource() {
        if (source == null) {
            source = new MutableLiveData<>();
            // Source is observed as AudioSource, but setSource below sends a raw int.
            repo.setSourceListener(sourceMode -> {
                source.postValue((AudioSource) sourceMode);
            });
        }
        return source;
    }

    public MutableLiveData<PlaybackState> getPlayState() {
        if (playState == null) {
            playState = new MutableLiveData<>();
            repo.setPlayListener(state -> {
                playState.postValue((PlaybackState) state);
            });
        }
        return playState;
    }

    public MutableLiveData<ToggleState> getSwitchState() {
        if (switchState == null) {
            switchState = new MutableLiveData<>();
            repo.setSwitchListener(state -> {
                switchState.postValue((ToggleState) state);
            });
        }
        return switchState;
    }

    public MutableLiveData<Integer> getVolume() {
        if (volume == null) {
            volume = new MutableLiveData<>();
            repo.setVolumeListener(percent -> {
                // The Integer cast lets a null value through, and unboxing it to int in an
                // observer would throw.
                volume.postValue((Integer) percent);
            });
        }
        return volume;
    }

    public MutableLiveData<SoundMode> getWorkMode() {
        if (workMode == null) {
            workMode = new MutableLiveData<>();
            repo.setWorkModeListener(mode -> {
                // Work mode is observed as SoundMode, the same type that setWorkMode sends.
                workMode.postValue((SoundMode) mode);
            });
        }
        return workMode;
    }

    /* ----------------------------------------------------------------
     *  便捷刷新 / 业务方法
     * ---------------------------------------------------------------- */

    public void queryEarState() { repo.queryEarState(); }
    /**
     * Each wrapper forwards exactly one repo call.
     */
    public void queryVoiceModes() { repo.queryVoiceModes(); }
    public void refreshBattery() { repo.refreshBattery(); }
    public void refreshDeviceName() { repo.refreshDeviceName(); }
    /**
     * Besides being called directly, this also runs once from getConnectionState, on its first
     * call.
     */
    public void refreshConnectStatus() { repo.refreshConnectStatus(); }
    public void queryDoubleConnection() { repo.queryDoubleConnection(); }
    public void queryDeviceInfo() { repo.queryDeviceInfo(); }
    public void requestSettings() { repo.requestSettings(); }
    public void queryStatus() { repo.queryStatus(); }
    public void resetDevice() { repo.resetDevice(); }
    public void requestDeviceState() { repo.requestDeviceState(); }
    public void refreshMediaVolume() { repo.refreshMediaVolume(); }
    public void requestStatus() { repo.requestStatus(); }

    public void queryWorkMode() { repo.queryWorkMode(); }
    /**
     * This is the only repo forwarder here that returns a value directly; the others are void.
     */
    public boolean isMusicPlaying() { return repo.isMusicPlaying(); }
    /**
     * Reads the current product from DeviceManager rather than repo. False when
     * there is no current product.
     */
    public boolean hasActiveDevice() {
        ProductId pid = DeviceManager.getInstance().getCurrentProduct();
        return pid != null && pid.isActive();
    }

    /**
     * Releases the repository that this ViewModel created, once its owner is gone for good.
     */
    @Override  public void onCleared() { super.onCleared(); repo.release(); }

    /* ----------------------------------------------------------------
     *  业务包装
     * ---------------------------------------------------------------- */

    public void setVoiceMode(NoiseControlMode noise) { repo.setVoiceMode(noise); }
    /**
     * This is the only setter taking a per-call callback; the others give the caller no result.
     */
    public void setDeviceName(String name, DeviceControl.DeviceCallback callback) { repo.setDeviceName(name, callback); }
    public void setLightEffect(LightPattern mode) { repo.setLightEffect(mode); }
    /**
     * rgbMode and the colour components go to repo as given, with no range check here.
     */
    public void setColor(int rgbMode,int r,int g,int b) { repo.setColor(rgbMode,r,g,b); }
    public void setSoundEffect(int mode, int r, int g, int b) {
        repo.setSoundEffect(mode, r, g, b);
    }
    public void setLightMode(LightPattern mode) { repo.setLightMode(mode); }
    /**
     * The four ints are forwarded in the same order, unchecked.
     */
    public void setEqualizer(int a,int b,int c,int d) { repo.setEqualizer(a,b,c,d); }
    public void setSource(int source) { repo.setSource(source); }
    public void setDeviceFunction(int function) { repo.setDeviceFunction(function); }
    public void setPlayState(PlaybackState state){ repo.setPlayState(state); }
    public void setSwitchState(ToggleState toggle){ repo.setSwitchState(toggle); }
    /**
     * setMediaVolume sets the phone's media volume, while setVolume below sets the device's own.
     */
    public void setMediaVolume(int percent) { repo.setMediaVolume(percent); }
    public void setVolume(int level) { repo.setVolume(level); }
    public void setWorkMode(SoundMode mode) { repo.setWorkMode(mode); }

}
