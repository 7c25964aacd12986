/*
 * Contract for applying a button action to a gesture on one ear side, resetting settings and
 * reporting untyped results.
 */
package app.device2;

import app.voice.ButtonAction;
import app.voice.ButtonGesture;
import app.voice.EarSide;

public interface SettingsModel {
    void applySettings(EarSide earSide, ButtonGesture gesture, ButtonAction action);

    void reset();

    void setCallback(SettingsResultCallback callback);

    // 回调接口
    interface SettingsResultCallback {
        void onResult(Object object);
    }
}
