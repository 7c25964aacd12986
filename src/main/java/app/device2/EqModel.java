/*
 * Contract for loading, editing, saving and applying equalizer settings per preset. Band
 * frequencies and gains are passed as parallel arrays, loads are answered through EqLoadCallback,
 * and other results are delivered as an untyped object.
 */
package app.device2;

import app.voice.EqualizerPreset;
import com.selviro.lenyes.database.entity.EqInfoEntity;

public interface EqModel {
    void loadEq(EqualizerPreset preset, EqLoadCallback callback);

    void updateEq(EqualizerPreset preset, int[] freqs, float[] gains);

    void saveCurrentPreset(EqualizerPreset preset);

    void applyEq(EqualizerPreset preset);

    void saveEqValues(int[] freqs, float[] gains, EqualizerPreset preset);

    void setBandGains(EqualizerPreset preset, float[] gains);

    void reset();

    void refreshEq();

    void setEqCallback(EqResultCallback callback);

    interface EqLoadCallback {
        void onEqLoaded(EqInfoEntity info);

        void onFail();
    }

    interface EqResultCallback {
        void onResult(Object object);
    }
}
