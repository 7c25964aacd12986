package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.p_2;

import app.audio.DeviceManager;
import device.ProductId;
import app.device2.DeviceControl;
import app.device2.DeviceModelImpl;
import app.voice.LightPattern;
import app.voice.NoiseControlMode;
import app.voice.PlaybackState;
import app.voice.SoundMode;
import app.voice.ToggleState;

/**
 * 设备状态聚合 ViewModel。
 */
public class DeviceViewModel extends ViewModel {

    /**
     * Created per ViewModel; every getter below registers its listener on this instance, and
     * onCleared releases it.
     */
    public final DeviceControl repo = new DeviceModelImpl();

    public p_2 notice;   // NoiseControlMode
    public p_2 battery;  // BatteryInfo
    public p_2 connect;  // 灯效 LightColor
    public p_2 flag;     // 连接状态（Boolean）
    public p_2 text;     // 设备名
    public p_2 alert;    // 灯效 LightPattern

    public p_2 status;   // LightColorBrightness
    public p_2 health;   // VoicePrompt
    public p_2 mode;     // AudioSource
    public p_2 level;    // PlaybackState
    public p_2 result;   // ToggleState
    public p_2 count;    // Integer
    public p_2 setting;  // SoundMode

    /* ----------------------------------------------------------------
     *  惰性订阅工厂
     * ---------------------------------------------------------------- */

    public p_2 getNotice() {
        // The null check makes the holder and its listener registration happen on the first call
        // only; later calls return the same object.
        if (notice == null) {
            notice = new p_2();
            repo.setVoiceModeListener(noise -> {
                notice.k(noise);
            });
        }
        return notice;
    }

    public p_2 getBattery() {
        if (battery == null) {
            battery = new p_2();
            repo.setBatteryListener(bat -> {
                battery.k(bat);
            });
        }
        return battery;
    }

    public p_2 getConnect() {
        if (connect == null) {
            connect = new p_2();
            repo.setLightListener(color -> {
                connect.k(color);
            });
        }
        return connect;
    }

    public p_2 getFlag() {
        if (flag == null) {
            flag = new p_2();
            repo.setConnectionListener(isOn -> {
                flag.k(isOn);
            });

            // The listener is set before this refresh, so a status reported through the connection
            // listener lands in flag. Only getFlag refreshes on first subscribe.
            init();   // 同步一次真实状态
        }
        return flag;
    }

    public p_2 getText() {
        if (text == null) {
            text = new p_2();
            repo.setDeviceNameListener(name -> {
                text.k(name);
            });
        }
        return text;
    }

    public p_2 getAlert() {
        if (alert == null) {
            alert = new p_2();
            repo.setLightModeListener(lightMode -> {
                alert.k(lightMode);
            });
        }
        return alert;
    }

    public p_2 getStatus() {
        if (status == null) {
            status = new p_2();
            repo.setBrightnessListener(brightness -> {
                status.k(brightness);
            });
        }
        return status;
    }

    public p_2 getHealth() {
        if (health == null) {
            health = new p_2();
            repo.setVoicePromptListener(prompt -> {
                health.k(prompt);
            });
        }
        return health;
    }

    public p_2 getMode() {
        if (mode == null) {
            mode = new p_2();
            repo.setSourceListener(sourceMode -> {
                mode.k(sourceMode);
            });
        }
        return mode;
    }

    public p_2 getLevel() {
        if (level == null) {
            level = new p_2();
            repo.setPlayListener(eq -> {
                level.k(eq);
            });
        }
        return level;
    }

    public p_2 getResult() {
        if (result == null) {
            result = new p_2();
            repo.setSwitchListener(anc -> {
                result.k(anc);
            });
        }
        return result;
    }

    public p_2 getCount() {
        if (count == null) {
            count = new p_2();
            // Here mode is the lambda parameter, not the mode field; count receives the listener's
            // value.
            repo.setAncModeListener(mode -> {
                count.k(mode);
            });
        }
        return count;
    }

    public p_2 getSetting() {
        if (setting == null) {
            setting = new p_2();
            // Same shadowing: mode is the lambda parameter, and setting receives it.
            repo.setWorkModeListener(mode -> {
                setting.k(mode);
            });
        }
        return setting;
    }

    /* ----------------------------------------------------------------
     *  便捷刷新 / 业务方法
     * ---------------------------------------------------------------- */

    public void syncAll()         { repo.queryEarState(); }
    /**
     * Each wrapper forwards exactly one repo call. Go by the call, not the wrapper's name: reload
     * queries voice modes, finish refreshes battery, and so on.
     */
    public void reload()          { repo.queryVoiceModes(); }
    public void finish()          { repo.refreshBattery(); }
    public void cancel()          { repo.refreshDeviceName(); }
    public void init()            { repo.refreshConnectStatus(); }
    public void startScan()       { repo.queryDoubleConnection(); }
    public void stop()            { repo.queryDeviceInfo(); }
    public void pause()           { repo.requestSettings(); }
    public void disconnect()      { repo.queryStatus(); }
    /**
     * This resets the device; repo.release() is called only from onCleared.
     */
    public void release()         { repo.resetDevice(); }
    public void clearLevel()      { repo.requestDeviceState(); }
    public void startListen()     { repo.refreshAncMode(); }
    public void stopListen()      { repo.requestStatus(); }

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

    public void sendRequest(NoiseControlMode noise) { repo.setVoiceMode(noise); }
    public void connectTo(String name, DeviceControl.DeviceCallback callback) { repo.setDeviceName(name, callback); }
    public void sendAlert(LightPattern mode) { repo.setLightEffect(mode); }
    /**
     * Values go to setColor unchanged and in the same order; no range check is done here.
     */
    public void setWindow(int r,int g,int b,int br) { repo.setColor(r,g,b,br); }
    public void setSchedule(int frequency, int light, int mode, int dur) {
        repo.setSoundEffect(frequency, light, mode, dur);
    }
    public void sendOrder(LightPattern mode) { repo.setLightMode(mode); }
    public void setPeriod(int a,int b,int c,int d) { repo.setEqualizer(a,b,c,d); }
    public void selectIndex(int idx) { repo.setReadMode(idx); }
    public void setMode(int index) { repo.setDeviceFunction(index); }
    public void sendLevel(PlaybackState sta){ repo.setPlayState(sta); }
    public void sendResult(ToggleState toggle){ repo.setSwitchState(toggle); }
    /**
     * setVolume drives the ANC mode, while setGain below drives the volume.
     */
    public void setVolume(int lvl) { repo.setAncMode(lvl); }
    public void setGain(int level)                             { repo.setVolume(level); }
    public void sendSetting(SoundMode mode) { repo.setWorkMode(mode); }

}
