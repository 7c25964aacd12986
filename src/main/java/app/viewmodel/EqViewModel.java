/*
 * Exposes equalizer data to the UI through one lazily created LiveData, and forwards preset and
 * gain changes to the EqModelImpl this ViewModel owns. loadEq picks one of two paths from the
 * preset value and the current device's product id. It either applies the preset directly, or
 * loads stored gains and saves them for that preset.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.selviro.lenyes.data.EqInfo;
import com.selviro.lenyes.database.entity.EqInfoEntity;

import app.audio.DeviceManager;
import app.eq.EqBands;
import app.product.ProductId;
import app.device2.EqModel;
import app.device2.EqModelImpl;
import app.voice.EqualizerPreset;

public class EqViewModel extends ViewModel {

    public final EqModel eqService  = new EqModelImpl();

    public MutableLiveData<EqInfo> eqInfo;

    public MutableLiveData<EqInfo> getEqInfo() {
        if (eqInfo == null) {
            eqInfo = new MutableLiveData<>();
            // The lambda's eqInfo shadows the field; postEqInfo writes to the field. The callback
            // is set before refreshEq() so EQ info that results from the refresh reaches it.
            eqService.setEqCallback(eqInfo -> postEqInfo((EqInfo) eqInfo));
            refreshEq();
        }
        return eqInfo;
    }

    /* ---------- 业务方法 ---------- */

    public void refreshEq()             { eqService.refreshEq(); }

    /**
     * Sends the gains through setBandGains, without the saveCurrentPreset call that applyAndSave
     * makes first.
     */
    public void applyGain(EqualizerPreset mode, float[] value) {
        eqService.setBandGains(mode, value);
    }

    /**
     * mode is stored as the device's current preset first, then its new band gains are saved.
     */
    public void applyAndSave(EqualizerPreset mode, float[] value) {
        eqService.saveCurrentPreset(mode);
        eqService.updateEq(mode, EqBands.BANDS, value);
    }

    public void saveCurrentPreset(EqualizerPreset mode) { eqService.saveCurrentPreset(mode); }

    public void applyPreset(EqualizerPreset mode, float[] value) {
        eqService.saveEqValues(EqBands.BANDS, value,mode);
    }

    public void loadEq(EqualizerPreset preset) {
        // Presets below 6 are applied directly. For example, value 6 on an S901 also goes to
        // applyEq, but value 6 on a product outside the six listed takes the load path.
        if (preset.getValue() >= 6) {
            int modelId = DeviceManager.getInstance().getCurrentDevice().getProductId();
            if (modelId == ProductId.LH27_ANC.getValue() ||
                    modelId == ProductId.S901.getValue() ||
                    modelId == ProductId.S872.getValue() ||
                    modelId == ProductId.S873.getValue() ||
                    modelId == ProductId.S875.getValue() ||
                    modelId == ProductId.S876.getValue()) {
                // 这些机型直接应用 EQ
                eqService.applyEq(preset);
            } else {
                eqService.loadEq(preset, new EqModel.EqLoadCallback() {

                    @Override
                    public void onEqLoaded(EqInfoEntity entity) {
                        // Copies the first BANDS.length stored gains into the array. A stored list
                        // shorter than BANDS would throw IndexOutOfBoundsException.
                        float[] gains = new float[EqBands.BANDS.length];
                        for (int i = 0; i < gains.length; i++) {
                            gains[i] = entity.getGain().get(i);
                        }
                        // serviceOf returns this ViewModel's own eqService field.
                        serviceOf(EqViewModel.this).saveEqValues(EqBands.BANDS, gains, preset);
                    }
                    @Override
                    public void onFail() {
                        // When loading fails, the preset is saved with DEFAULT_GAINS instead.
                        serviceOf(EqViewModel.this).saveEqValues(EqBands.BANDS, EqBands.DEFAULT_GAINS, preset);
                    }
                });
            }
        } else {
            eqService.applyEq(preset);
        }
    }

    /**
     * Calls reset(), not refreshEq().
     */
    @Override  public void onCleared() { super.onCleared(); eqService.reset(); }

    /* ---------- 内部小工具 ---------- */

    private void postEqInfo(EqInfo data) { eqInfo.postValue(data); }

    public static EqModel serviceOf(EqViewModel vm){ return vm.eqService; }
}
