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
     * Queries here return void and deliver their answer through this callback as a plain Object,
     * so the caller must know the type and cast it.
     */
    interface DeviceCallback {
        void onResult(Object result);

    }

    // 设备连接状态
    boolean isConnected();
    // 主设备连接
    void connectPrimary();

    // 主设备断开
    void disconnectPrimary();

    // 停止扫描
    void stopScan();

    // ========== 音频控制 ==========

    // 播放/暂停切换
    void togglePlayback();

    // 停止播放
    void stopPlayback();

    // 设置播放状态
    void setPlaybackState(PlaybackState state);


    // 上一首
    void skipPrevious();

    // 下一首
    void skipNext();

    // 调整音量

    public void setVolumeLevel(int level);

    /**
     * The volume is read back asynchronously through callback, not returned.
     */
    public void getVolumeLevel(DeviceCallback callback);

    public void setVolumeChangedCallback( );

    public void setToggleState(ToggleState state);


    /**
     * Levels are plain ints, and no range is enforced at this interface.
     */
    public void setSideTone(int sidetoneLevel);

    public void setNoiseLevel(int noiseLevel);

    /**
     * Takes a raw int, whereas DeviceFindControl passes the RingMode enum.
     */
    public void setRingMode(int mode);

    public void setNoiseParams(int gain1, int gain2, int gain3, int gain4);

    public void setAudioBands(int u1, int u2, int u3, int u4);

    public void setEqualizerBands(int u1, int u2, int u3, int u4);

    public void setLightPattern(LightPattern pattern);

    public void previewLightPattern(LightPattern pattern);

    public void getSoundMode(DeviceCallback callback);

    public void setSoundMode(SoundMode mode);


    public void getLightPattern(DeviceCallback callback);

    // ========== 设备功能控制 ==========

    // 开启配对模式

    public void startPairing();

    // 开始扫描设备

    public void startScan();


    // 查询电池电量
    public void getBatteryLevel(DeviceCallback callback);

    // 查询电源状态
    public void getPowerState(DeviceCallback callback);

    // 查询固件版本
    public void getFirmwareVersion(DeviceCallback callback);

    // 查询耳机型号
    public void getModelName(DeviceCallback callback);

    // 查询耳机序列号
    public void getSerialNumber(DeviceCallback callback);

    // 查询耳机名字
    public void getDeviceName(DeviceCallback callback);

    // 修改耳机名字
    public void renameDevice(String newPrefix, DeviceCallback callback);

    // 同步设备时间
    public void sync();

    // 重启设备
    public void reboot();

    // 重置设备
    public void resetDevice();

    // 恢复默认设置
    public void factoryReset();

    // 清除缓存数据
    public void clearCache();

    // ========== ANC 控制 ==========

    // 查询支持功能列表
    public void getFeatureSupport(DeviceCallback callback);

    /**
     * Like the other queries, the ANC state arrives only through callback.
     */
    public void getAncState(DeviceCallback callback);

    public void setNoiseControlMode(NoiseControlMode mode);

    public void getEarSide(DeviceCallback callback);//左右耳

    public void onPause(DeviceCallback callback);
}
