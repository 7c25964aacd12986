package app.device2;

import com.selviro.lenyes.data.DeviceFindInfo;

import app.voice.EarSide;
import app.voice.RingMode;

/**
 * 寻找耳机
 */


public interface DeviceFindControl {

    void setCallback(FindControlCallback callback);
    public interface FindControlCallback {
        /** The ring state of each ear, after every change. */
        void onFindInfo(DeviceFindInfo info);
    }
    public interface FindResultListener{

    }

    /**
     * DeviceFindControlImpl acts on mode alone. It never reads side or resultListener.
     */
    void onDeviceFindChanged(EarSide side, RingMode mode, FindResultListener resultListener);
    void stop();
}
