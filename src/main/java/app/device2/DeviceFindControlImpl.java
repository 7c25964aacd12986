/*
 * Turns a find-earphone request into starting or stopping the shared RingController ring. It then
 * reads isRinging back and reports that state for both ears through the registered callback.
 * setCallback must be called first, because the callback is used with no null check.
 */
package app.device2;

import android.util.Log;

import com.selviro.lenyes.data.DeviceFindInfo;

import app.audio.RingController;
import app.voice.EarSide;
import app.voice.RingMode;

public class DeviceFindControlImpl implements DeviceFindControl{
    public DeviceFindControl.FindControlCallback callback;

    @Override
    public void onDeviceFindChanged(EarSide side, RingMode mode, FindResultListener resultListener){
        // Only RINGING starts the ring; every other RingMode, including null, stops it.
        if(mode ==RingMode.RINGING){
            Log.i("123123123123","setDeviceFindRing: ");
            RingController.getInstance().setRinging(true);//开启响铃
        }else{
            RingController.getInstance().stopRinging();//停止响铃
        }
        // Both ears play the phone's ring, so both report its state.
        RingMode state = RingController.getInstance().isRinging() ? RingMode.RINGING : RingMode.NORMAL;
        callback.onFindInfo(new DeviceFindInfo(state, state));
    };
    @Override
    public  void stop() {
    }
    @Override
    public void setCallback(DeviceFindControl.FindControlCallback callback){
        this.callback = callback;
    }
}
