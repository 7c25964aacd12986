/*
 * Lets the user view and set a light colour on the device through four RangeSeekBars (red, green,
 * blue and brightness), each with a number label beside it. Values come in from the brightness
 * LiveData of DeviceViewModel, and updateLightColor copies them into the labels and bar positions.
 * Values go out only when a finger is released from a bar; the matching listener then sends all
 * four bars to setEqualizer. The listeners use voiceViewModel, which initData assigns, and that
 * view model is the only state the incoming and outgoing paths share.
 */
package com.selviro.lenyes.ui;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.DeviceViewModel;
import app.voice.LightColorBrightness;

import com.selviro.lenyes.ui.base.BaseActivity;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import ui.binding.ActivityMicVoiceChangeBinding;

/**
 * Screen with red, green, blue and brightness seek bars. Every change on any bar sends all four
 * current values together through setEqualizer.
 */
public class MicVoiceChangeActivtity extends BaseActivity<ActivityMicVoiceChangeBinding> {

    /**
     * Obtained through ViewModelProvider with this activity as owner, so the same DeviceViewModel
     * instance is returned across configuration changes of this activity.
     */
    public DeviceViewModel voiceViewModel;

    @Override
    public void initData() {
        voiceViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        // The observer is tied to this activity's lifecycle, so it delivers only while the screen
        // is started, and it calls updateLightColor for each new value.
        voiceViewModel.getBrightness().observe(this, this::updateLightColor);

        // Runs after the observer above is attached. Until the brightness LiveData delivers a
        // value, the bars and labels keep their layout defaults.
        voiceViewModel.queryStatus();
    }

    @Override
    public void setListeners() {
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.sbRed.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar rangeSeekBar, float v, float v1, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean b) {

            }

            // Only the release reacts; the other two do nothing. The same body is repeated for all four bars, so a
            // change to one copy must be made to each.
            @Override
            public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean b) {
                // The label shows the touched bar's progress cut to an int and then made positive,
                // so a progress of -12.7 becomes -12 and then 12. The label is set before the send
                // below.
                binding.tvRed.setText(String.valueOf(Math.abs((int)rangeSeekBar.getLeftSeekBar().getProgress())));

                // All four bars are read, not just the one that moved, because setEqualizer always
                // takes the full set.
                float red = binding.sbRed.getLeftSeekBar().getProgress();
                float green = binding.sbGreen.getLeftSeekBar().getProgress();
                float blue = binding.sbBlue.getLeftSeekBar().getProgress();
                float brightness = binding.sbBrightness.getLeftSeekBar().getProgress();

                // Math.abs runs before the int cast here, the reverse of the label line, but the
                // result is the same: -12.7 gives 12.7 and then 12, and 127.9 gives 127.
                voiceViewModel.setEqualizer((int) Math.abs(red), (int) Math.abs(green), (int) Math.abs(blue), (int) Math.abs(brightness));
            }
        });
        binding.sbGreen.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar rangeSeekBar, float v, float v1, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean b) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean b) {
                // Only tvGreen changes here. The other three labels keep whatever updateLightColor
                // or their own bar's release last wrote.
                binding.tvGreen.setText(String.valueOf(Math.abs((int)rangeSeekBar.getLeftSeekBar().getProgress())));

                float red = binding.sbRed.getLeftSeekBar().getProgress();
                float green = binding.sbGreen.getLeftSeekBar().getProgress();
                float blue = binding.sbBlue.getLeftSeekBar().getProgress();
                float brightness = binding.sbBrightness.getLeftSeekBar().getProgress();

                voiceViewModel.setEqualizer((int) Math.abs(red), (int) Math.abs(green), (int) Math.abs(blue), (int) Math.abs(brightness));
            }
        });
        binding.sbBlue.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar rangeSeekBar, float v, float v1, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean b) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean b) {
                binding.tvBlue.setText(String.valueOf(Math.abs((int)rangeSeekBar.getLeftSeekBar().getProgress())));

                float red = binding.sbRed.getLeftSeekBar().getProgress();
                float green = binding.sbGreen.getLeftSeekBar().getProgress();
                float blue = binding.sbBlue.getLeftSeekBar().getProgress();
                float brightness = binding.sbBrightness.getLeftSeekBar().getProgress();

                voiceViewModel.setEqualizer((int) Math.abs(red), (int) Math.abs(green), (int) Math.abs(blue), (int) Math.abs(brightness));
            }
        });
        binding.sbBrightness.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar rangeSeekBar, float v, float v1, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean b) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean b) {
                binding.tvBrightness.setText(String.valueOf(Math.abs((int)rangeSeekBar.getLeftSeekBar().getProgress())));

                float red = binding.sbRed.getLeftSeekBar().getProgress();
                float green = binding.sbGreen.getLeftSeekBar().getProgress();
                float blue = binding.sbBlue.getLeftSeekBar().getProgress();
                float brightness = binding.sbBrightness.getLeftSeekBar().getProgress();

                voiceViewModel.setEqualizer((int) Math.abs(red), (int) Math.abs(green), (int) Math.abs(blue), (int) Math.abs(brightness));
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public ActivityMicVoiceChangeBinding createBinding() {
        return ActivityMicVoiceChangeBinding.inflate(getLayoutInflater());
    }

    /**
     * Writes one LightColorBrightness value into all four labels and then into all four bar
     * positions. Any onRangeChanged callback the bars raise for these moves reaches an empty body,
     * so no setEqualizer call comes from it.
     */
    public final void updateLightColor(LightColorBrightness brightness) {
        binding.tvRed.setText(String.valueOf(brightness.getRed()));
        binding.tvGreen.setText(String.valueOf(brightness.getGreen()));
        binding.tvBlue.setText(String.valueOf(brightness.getBlue()));
        binding.tvBrightness.setText(String.valueOf(brightness.getBrightness()));

        binding.sbRed.setProgress(brightness.getRed());
        binding.sbGreen.setProgress(brightness.getGreen());
        binding.sbBlue.setProgress(brightness.getBlue());
        binding.sbBrightness.setProgress(brightness.getBrightness());
    }

    private void onBackClick(View v) {
        finish();
    }

}
