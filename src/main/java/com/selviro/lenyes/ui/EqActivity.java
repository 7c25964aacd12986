/*
 * Runs the equalizer screen. Each EqualizerPreset is wrapped in an EqInfo and split by name into a
 * built-in list for the grid and a custom list for the list view. Tapping a preset in either
 * adapter records it and asks EqViewModel to save and load it. The eqInfo LiveData observed in
 * initData drives onPresetSelected, which marks the selection and sets the ten band sliders. The
 * sliders are editable only for CUSTOM1–3. Releasing a slider saves all ten gains and reloads the
 * preset, and tapping the tag row resets a custom preset to flat.
 */
package com.selviro.lenyes.ui;

import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import androidx.lifecycle.ViewModelProvider;

import com.selviro.lenyes.data.EqInfo;
import com.selviro.lenyes.ui.base.BaseActivity;
import com.selviro.lib.util.LogUtil;

import adapter.EqPresetAdapter;
import app.voice.EqualizerPreset;
import app.product.ProductId;
import ui.binding.ActivityEqBinding;
import app.audio.DeviceManager;
import app.res.StringIds;
import app.viewmodel.EqViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EqActivity extends BaseActivity<ActivityEqBinding> {

    public EqViewModel viewModel;

    /**
     * presetList feeds the grid and customList the list view; onPresetSelected rewrites the select
     * flag in both.
     */
    public List<EqInfo> presetList;
    public List<EqInfo> customList;
    public EqPresetAdapter presetAdapter;
    public EqPresetAdapter customAdapter;
    /**
     * Set by the adapter listeners and by onPresetSelected, and read by the tag-row reset. It is
     * null until one of them runs.
     */
    public EqualizerPreset currentPreset;

    @Override
    public ActivityEqBinding createBinding() {
        return ActivityEqBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(this).get(EqViewModel.class);
        // onPresetSelected reads presetList and both adapters, which are built below. LiveData
        // delivers to this observer only once the activity is at least started, and then with any
        // value it already holds.
        viewModel.getEqInfo().observe(this, this::onPresetSelected);

        presetList = new ArrayList<>();
        EqualizerPreset[] presets = EqualizerPreset.values();
        for (EqualizerPreset preset : presets) {
            Log.i("99998888", preset.toString());
            EqInfo eqInfo = new EqInfo();
            eqInfo.setEqPreset(preset);
            eqInfo.setName(getPresetName(preset));
            // A preset counts as built-in when its display name matches none of the three custom
            // names. The second loop keeps exactly the complement, so each preset lands in one
            // list.
            if (!eqInfo.getName().equals(getString(StringIds.customPreset1))
                    && !eqInfo.getName().equals(getString(StringIds.customPreset2))
                    && !eqInfo.getName().equals(getString(StringIds.customPreset3))) {
                presetList.add(eqInfo);
            }
        }

        customList = new ArrayList<>();
        for (EqualizerPreset preset : presets) {
            Log.i("99998888", preset.toString());
            EqInfo eqInfo = new EqInfo();
            eqInfo.setEqPreset(preset);
            eqInfo.setName(getPresetName(preset));
            if (eqInfo.getName().equals(getString(StringIds.customPreset1))
                    || eqInfo.getName().equals(getString(StringIds.customPreset2))
                    || eqInfo.getName().equals(getString(StringIds.customPreset3))) {
                customList.add(eqInfo);
            }
        }

        Log.i("99998888", presetList.toString());

        presetAdapter = new EqPresetAdapter(presetList);
        presetAdapter.setOnPresetSelectListener(new EqPresetAdapter.OnPresetSelectListener() {
            @Override
            public void onSelect(EqualizerPreset preset) {
                // Both adapters share this behavior: remember the preset, have the view model
                // persist the choice, then load that preset's data.
                currentPreset = preset;
                viewModel.saveCurrentPreset(currentPreset);
                viewModel.loadEq(currentPreset);
            }
        });
        binding.gridView.setAdapter(presetAdapter);
        customAdapter = new EqPresetAdapter(customList);
        binding.listView.setAdapter(customAdapter);
        customAdapter.setOnPresetSelectListener(new EqPresetAdapter.OnPresetSelectListener() {
            @Override
            public void onSelect(EqualizerPreset preset) {
                currentPreset = preset;
                viewModel.saveCurrentPreset(currentPreset);
                viewModel.loadEq(currentPreset);
            }
        });

        // Acts only on CUSTOM1–3. It zeroes all ten bands on the sliders, saves them, then pushes
        // them to the device. Clicks on other presets do nothing.
        binding.tagRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPreset == EqualizerPreset.CUSTOM1 || currentPreset == EqualizerPreset.CUSTOM2 || currentPreset == EqualizerPreset.CUSTOM3) {
                    // A gain of 0 maps to the slider midpoint, progress 50; the sliders show it
                    // before the save, so the next release saves the reset curve.
                    float[] sliderGains = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                    setSliderGains(sliderGains);
                    viewModel.applyAndSave(currentPreset, sliderGains);
                    // The five listed product IDs receive the reset curve through applyGain; any
                    // other connected product gets it through applyPreset.
                    if (DeviceManager.getInstance().getCurrentDevice().getProductId() == ProductId.S901.getId()
                            || DeviceManager.getInstance().getCurrentDevice().getProductId() == ProductId.S872.getId()
                            || DeviceManager.getInstance().getCurrentDevice().getProductId() == ProductId.S873.getId()
                            || DeviceManager.getInstance().getCurrentDevice().getProductId() == ProductId.S875.getId()
                            || DeviceManager.getInstance().getCurrentDevice().getProductId() == ProductId.S876.getId()) {
                        viewModel.applyGain(currentPreset, sliderGains);
                    } else {
                        viewModel.applyPreset(currentPreset, sliderGains);
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListeners() {
        binding.imageView.setOnClickListener(this::onBackClicked);
        binding.headerInclude.band1SeekBar.setOnSeekBarChangeListener(seekBarListener);
        binding.headerInclude.band2SeekBar.setOnSeekBarChangeListener(seekBarListener);
        binding.headerInclude.band3SeekBar.setOnSeekBarChangeListener(seekBarListener);
        binding.headerInclude.band4SeekBar.setOnSeekBarChangeListener(seekBarListener);
        binding.headerInclude.band5SeekBar.setOnSeekBarChangeListener(seekBarListener);
        binding.headerInclude.band6SeekBar.setOnSeekBarChangeListener(seekBarListener);
        binding.headerInclude.band7SeekBar.setOnSeekBarChangeListener(seekBarListener);
        binding.headerInclude.band8SeekBar.setOnSeekBarChangeListener(seekBarListener);
        binding.headerInclude.band9SeekBar.setOnSeekBarChangeListener(seekBarListener);
        binding.headerInclude.band10SeekBar.setOnSeekBarChangeListener(seekBarListener);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Only the release of a slider acts, so a drag produces one save rather than one per progress
     * step.
     */
    public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Returns early while the view model holds no EqInfo yet. Otherwise all ten sliders
            // are read, not just the moved one, saved under the current preset and reloaded.
            EqInfo currentEq = viewModel.getEqInfo().getValue();
            if (currentEq == null) return;
            viewModel.applyAndSave(currentEq.getEqPreset(), readSliderGains());
            viewModel.loadEq(currentEq.getEqPreset());
        }
    };

    /**
     * onPresetSelected turns the sliders on for custom presets and off for built-in ones, so
     * built-in curves cannot be dragged.
     */
    public final void setEqControlsEnabled(boolean enabled) {
        Log.i("998899889988", String.valueOf(enabled));
        binding.headerInclude.band1SeekBar.setEnabled(enabled);
        binding.headerInclude.band2SeekBar.setEnabled(enabled);
        binding.headerInclude.band3SeekBar.setEnabled(enabled);
        binding.headerInclude.band4SeekBar.setEnabled(enabled);
        binding.headerInclude.band5SeekBar.setEnabled(enabled);
        binding.headerInclude.band6SeekBar.setEnabled(enabled);
        binding.headerInclude.band7SeekBar.setEnabled(enabled);
        binding.headerInclude.band8SeekBar.setEnabled(enabled);
        binding.headerInclude.band9SeekBar.setEnabled(enabled);
        binding.headerInclude.band10SeekBar.setEnabled(enabled);
    }

    // Maps a gain in [-10, 10] to seek bar progress in [0, 100]
    public final int gainToProgress(float gain) {
        // Example: gain 2.5 gives (12.5 / 20) * 100 = 62.5, cast down to 62; gain -10 gives 0 and
        // gain 10 gives 100. Gains outside [-10, 10] give progress outside [0, 100].
        return (int) ((gain - (-10)) / 20 * 100);
    }

    /**
     * The names returned here also decide which list each preset joins in initData. Any value
     * without a case returns null.
     */
    public final String getPresetName(EqualizerPreset preset) {
        switch (preset) {
            case NATURE:
                return getString(StringIds.natureName);
            case ROCK_ROLL:
                return getString(StringIds.rockRollName);
            case POP_MUSIC:
                return getString(StringIds.popMusicName);
            case CLASSIC_MUSIC:
                return getString(StringIds.classicMusicName);
            case JAZZ:
                return getString(StringIds.jazzName);
            case COUNTRY_MUSIC:
                return getString(StringIds.countryMusicName);
            case CUSTOM1:
                return getString(StringIds.customPreset1);
            case CUSTOM2:
                return getString(StringIds.customPreset2);
            case CUSTOM3:
                return getString(StringIds.customPreset3);
            default:
                return null;
        }
    }

    /**
     * Inverse of gainToProgress in steps of 0.2 per progress unit. Progress 62 gives 62 * 0.01 *
     * 20 - 10 = 2.4, so a gain of 2.5 comes back as 2.4 after one round trip.
     */
    public final float progressToGain(int progress) {
        return (float) (progress * 0.01 * 20 - 10);
    }

    /**
     * Band order matches setSliderGains: index 0 is band1 and index 9 is band10.
     */
    public final float[] readSliderGains() {
        return new float[]{
                progressToGain(binding.headerInclude.band1SeekBar.getProgress()),
                progressToGain(binding.headerInclude.band2SeekBar.getProgress()),
                progressToGain(binding.headerInclude.band3SeekBar.getProgress()),
                progressToGain(binding.headerInclude.band4SeekBar.getProgress()),
                progressToGain(binding.headerInclude.band5SeekBar.getProgress()),
                progressToGain(binding.headerInclude.band6SeekBar.getProgress()),
                progressToGain(binding.headerInclude.band7SeekBar.getProgress()),
                progressToGain(binding.headerInclude.band8SeekBar.getProgress()),
                progressToGain(binding.headerInclude.band9SeekBar.getProgress()),
                progressToGain(binding.headerInclude.band10SeekBar.getProgress())
        };
    }

    /**
     * Expects at least ten gains; a shorter array throws ArrayIndexOutOfBoundsException before the
     * remaining bands are set.
     */
    public final void setSliderGains(float[] gains) {
        LogUtil.info(tag, "setEqView data =" + Arrays.toString(gains));
        binding.headerInclude.band1SeekBar.setProgress(gainToProgress(gains[0]));
        binding.headerInclude.band2SeekBar.setProgress(gainToProgress(gains[1]));
        binding.headerInclude.band3SeekBar.setProgress(gainToProgress(gains[2]));
        binding.headerInclude.band4SeekBar.setProgress(gainToProgress(gains[3]));
        binding.headerInclude.band5SeekBar.setProgress(gainToProgress(gains[4]));
        binding.headerInclude.band6SeekBar.setProgress(gainToProgress(gains[5]));
        binding.headerInclude.band7SeekBar.setProgress(gainToProgress(gains[6]));
        binding.headerInclude.band8SeekBar.setProgress(gainToProgress(gains[7]));
        binding.headerInclude.band9SeekBar.setProgress(gainToProgress(gains[8]));
        binding.headerInclude.band10SeekBar.setProgress(gainToProgress(gains[9]));
    }

    /**
     * Driven by the eqInfo LiveData. The select flags change on the list items themselves, so both
     * adapters must be notified before their rows redraw. The sliders are set last from the
     * preset's gains.
     */
    public final void onPresetSelected(EqInfo selected) {
        currentPreset = selected.getEqPreset();
        if (currentPreset == EqualizerPreset.CUSTOM1 || currentPreset == EqualizerPreset.CUSTOM2 || currentPreset == EqualizerPreset.CUSTOM3) {
            setEqControlsEnabled(true);
        } else {
            setEqControlsEnabled(false);
        }

        // Only the item whose preset equals currentPreset gets select true. A preset found in
        // neither list leaves every flag false.
        for (EqInfo eqInfo : presetList) {
            if (eqInfo.getEqPreset() == currentPreset) {
                eqInfo.setSelect(true);
            } else {
                eqInfo.setSelect(false);
            }
        }

        for (EqInfo eqInfo : customList) {
            if (eqInfo.getEqPreset() == currentPreset) {
                eqInfo.setSelect(true);
            } else {
                eqInfo.setSelect(false);
            }
        }

        Log.i("99898998", presetList.toString());

        presetAdapter.notifyDataSetChanged();
        customAdapter.notifyDataSetChanged();

        // Setting progress here does not save anything, because the slider listener acts only when
        // a touch ends.
        setSliderGains(selected.getGain());
    }

}
