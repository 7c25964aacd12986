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
     * Created per ViewModel; every getter below registers its listener on this instance, and
     * onCleared releases it.
     */
    public final DeviceControl repo = new DeviceModelImpl();

    public MutableLiveData<NoiseControlMode> notice;   // NoiseControlMode
    public MutableLiveData<BatteryInfo> battery;  // BatteryInfo
    public MutableLiveData<LightColor> connect;  // 灯效 LightColor
    public MutableLiveData<Boolean> flag;     // 连接状态（Boolean）
    public MutableLiveData<String> text;     // 设备名
    public MutableLiveData<LightPattern> alert;    // 灯效 LightPattern

    public MutableLiveData<LightColorBrightness> status;   // LightColorBrightness
    public MutableLiveData<VoicePrompt> health;   // VoicePrompt
    public MutableLiveData<AudioSource> mode;     // AudioSource
    public MutableLiveData<PlaybackState> level;    // PlaybackState
    public MutableLiveData<ToggleState> result;   // ToggleState
    public MutableLiveData<Integer> count;    // Integer
    public MutableLiveData<SoundMode> setting;  // SoundMode

    /* ----------------------------------------------------------------
     *  惰性订阅工厂
     * ---------------------------------------------------------------- */

    public MutableLiveData<NoiseControlMode> getNotice() {
        // The null check makes the holder and its listener registration happen on the first call
        // only; later calls return the same object.
        if (notice == null) {
            notice = new MutableLiveData<>();
            repo.setVoiceModeListener(noise -> {
                notice.postValue((NoiseControlMode) noise);
            });
        }
        return notice;
    }

    public MutableLiveData<BatteryInfo> getBattery() {
        if (battery == null) {
            battery = new MutableLiveData<>();
            repo.setBatteryListener(bat -> {
                battery.postValue((BatteryInfo) bat);
            });
        }
        return battery;
    }

    public MutableLiveData<LightColor> getConnect() {
        if (connect == null) {
            connect = new MutableLiveData<>();
            repo.setLightListener(color -> {
                connect.postValue((LightColor) color);
            });
        }
        return connect;
    }

    public MutableLiveData<Boolean> getFlag() {
        if (flag == null) {
            flag = new MutableLiveData<>();
            repo.setConnectionListener(isOn -> {
                flag.postValue((Boolean) isOn);
            });

            // The listener is set before this refresh, so a status reported through the connection
            // listener lands in flag. Only getFlag refreshes on first subscribe.
            refreshConnectStatus();   // 同步一次真实状态
        }
        return flag;
    }

    public MutableLiveData<String> getText() {
        if (text == null) {
            text = new MutableLiveData<>();
            repo.setDeviceNameListener(name -> {
                text.postValue((String) name);
            });
        }
        return text;
    }

    public MutableLiveData<LightPattern> getAlert() {
        if (alert == null) {
            alert = new MutableLiveData<>();
            repo.setLightModeListener(lightMode -> {
                alert.postValue((LightPattern) lightMode);
            });
        }
        return alert;
    }

    public MutableLiveData<LightColorBrightness> getStatus() {
        if (status == null) {
            status = new MutableLiveData<>();
            repo.setBrightnessListener(brightness -> {
                status.postValue((LightColorBrightness) brightness);
            });
        }
        return status;
    }

    public MutableLiveData<VoicePrompt> getHealth() {
        if (health == null) {
            health = new MutableLiveData<>();
            repo.setVoicePromptListener(prompt -> {
                health.postValue((VoicePrompt) prompt);
            });
        }
        return health;
    }

    public MutableLiveData<AudioSource> getMode() {
        if (mode == null) {
            mode = new MutableLiveData<>();
            repo.setSourceListener(sourceMode -> {
                mode.postValue((AudioSource) sourceMode);
            });
        }
        return mode;
    }

    public MutableLiveData<PlaybackState> getLevel() {
        if (level == null) {
            level = new MutableLiveData<>();
            repo.setPlayListener(eq -> {
                level.postValue((PlaybackState) eq);
            });
        }
        return level;
    }

    public MutableLiveData<ToggleState> getResult() {
        if (result == null) {
            result = new MutableLiveData<>();
            repo.setSwitchListener(anc -> {
                result.postValue((ToggleState) anc);
            });
        }
        return result;
    }

    public MutableLiveData<Integer> getCount() {
        if (count == null) {
            count = new MutableLiveData<>();
            // Here mode is the lambda parameter, not the mode field; count receives the listener's
            // value.
            repo.setAncModeListener(mode -> {
                count.postValue((Integer) mode);
            });
        }
        return count;
    }

    public MutableLiveData<SoundMode> getSetting() {
        if (setting == null) {
            setting = new MutableLiveData<>();
            // Same shadowing: mode is the lambda parameter, and setting receives it.
            repo.setWorkModeListener(mode -> {
                setting.postValue((SoundMode) mode);
            });
        }
        return setting;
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
    public void refreshConnectStatus() { repo.refreshConnectStatus(); }
    public void queryDoubleConnection() { repo.queryDoubleConnection(); }
    public void queryDeviceInfo() { repo.queryDeviceInfo(); }
    public void requestSettings() { repo.requestSettings(); }
    public void queryStatus() { repo.queryStatus(); }
    /**
     * This resets the device; repo.release() is called only from onCleared.
     */
    public void resetDevice() { repo.resetDevice(); }
    public void requestDeviceState() { repo.requestDeviceState(); }
    public void refreshMediaVolume() { repo.refreshAncMode(); }
    public void requestStatus() { repo.requestStatus(); }

    public void queryWorkMode() { repo.queryWorkMode(); }
    public boolean isConnected() { return repo.isConnected(); }
    /**
     * Reads DeviceManager rather than repo, so it can disagree with isConnected(). False when
     * there is no current product.
     */
    public boolean hasActiveDevice() {
        ProductId pid = DeviceManager.getInstance().getCurrentProduct();
        return pid != null && pid.isActive();
    }

    /**
     * Runs once when the ViewModel is discarded; repo is not used afterwards.
     */
    @Override  public void onCleared() { super.onCleared(); repo.release(); }

    /* ----------------------------------------------------------------
     *  业务包装
     * ---------------------------------------------------------------- */

    public void setVoiceMode(NoiseControlMode noise) { repo.setVoiceMode(noise); }
    public void setDeviceName(String name, DeviceControl.DeviceCallback callback) { repo.setDeviceName(name, callback); }
    public void setLightEffect(LightPattern mode) { repo.setLightEffect(mode); }
    /**
     * Values go to setColor unchanged and in the same order; no range check is done here.
     */
    public void setColor(int rgbMode,int r,int g,int b) { repo.setColor(rgbMode,r,g,b); }
    public void setSoundEffect(int mode, int r, int g, int b) {
        repo.setSoundEffect(mode, r, g, b);
    }
    public void sendOrder(LightPattern mode) { repo.setLightMode(mode); }
    public void setEqualizer(int a,int b,int c,int d) { repo.setEqualizer(a,b,c,d); }
    public void setSource(int source) { repo.setReadMode(source); }
    public void setDeviceFunction(int function) { repo.setDeviceFunction(function); }
    public void setPlayState(PlaybackState state){ repo.setPlayState(state); }
    public void setSwitchState(ToggleState toggle){ repo.setSwitchState(toggle); }
    /**
     * setMediaVolume sets the phone's media volume, while setVolume below sets the device's own.
     */
    public void setMediaVolume(int percent) { repo.setAncMode(percent); }
    public void setVolume(int level) { repo.setVolume(level); }
    public void setWorkMode(SoundMode mode) { repo.setWorkMode(mode); }

}
