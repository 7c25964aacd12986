/*
 * Reports the stored EQ curve for one preset to an EqModelImpl's listener once the database lookup
 * finishes. When a row is found it copies the first EqBands.FREQUENCIES.length stored gains; when
 * none exists it sends the default gains. Both cases include the standard band frequencies.
 */
package app.device2;

import app.eq.EqBands;
import app.voice.EqualizerPreset;

import com.selviro.lenyes.data.EqInfo;
import com.selviro.lenyes.database.entity.EqInfoEntity;
import com.selviro.lib.util.LogUtil;

public class PresetLoadCallback implements EqModel.EqLoadCallback {
    public final EqModelImpl owner;

    public final EqualizerPreset preset;
    public PresetLoadCallback(EqModelImpl owner, EqualizerPreset preset) {
        this.owner = owner;
        this.preset = preset;
    }
    @Override
    public void onEqLoaded(EqInfoEntity entity) {
        EqInfo eqInfo = new EqInfo();
        eqInfo.setEqPreset(preset);
        eqInfo.setFreq(EqBands.FREQUENCIES);
        int n = EqBands.FREQUENCIES.length;
        float[] gains = new float[n];
        for (int i = 0; i < n; i++) {
            // Gains are passed on as stored, without taking 10 off. The row must hold at least as
            // many gains as there are bands.
            gains[i] = entity.getGain().get(i);
        }
        eqInfo.setGain(gains);
        EqModelImpl.dispatchEqInfo(owner, eqInfo);
        LogUtil.info("EqModelImpl", "wrongs11");
    }

    @Override
    public void onFail() {
        EqInfo eqInfo = new EqInfo();
        eqInfo.setEqPreset(preset);
        eqInfo.setFreq(EqBands.FREQUENCIES);
        eqInfo.setGain(EqBands.DEFAULT_GAINS);
        EqModelImpl.dispatchEqInfo(owner, eqInfo);
        LogUtil.info("EqModelImpl", "wrongs9");
    }
}
