/*
 * Ten-band equaliser view built from vertical seek bars inflated into this frame. Each bar stores
 * gain plus 10 as its progress, so gains from -10 to 10 sit at progress 0 to 20 and progress 10
 * means zero gain. setValues writes clamped gains into the bars, getValues reads them back rounded
 * to whole steps, and setEnabled switches all the bars along with the frame. The bars report their
 * changes to this view, whose callbacks do nothing with them.
 */
package com.selviro.lenyes.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.VerticalRangeSeekBar;

import java.util.Arrays;
import java.util.List;

public class EqSeekBarView extends FrameLayout implements OnRangeChangedListener {

    /**
     * band0 to band9 take the layout ids eq_seek_bar_1 to eq_seek_bar_10 in order, so bandN shows
     * list index N.
     */
    public VerticalRangeSeekBar band0;

    public VerticalRangeSeekBar band1;

    public VerticalRangeSeekBar band2;

    public VerticalRangeSeekBar band3;

    public VerticalRangeSeekBar band4;

    public VerticalRangeSeekBar band5;

    public VerticalRangeSeekBar band6;

    public VerticalRangeSeekBar band7;

    public VerticalRangeSeekBar band8;

    public VerticalRangeSeekBar band9;


    public EqSeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EqSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Inflated with no parent and attached by addView at the end of this method, after every
        // bar is set up.
        View view = View.inflate(context, LayoutIds.view_eq_seek_bar, null);

        band0 = view.findViewById(ViewIds.eq_seek_bar_1);
        band1 = view.findViewById(ViewIds.eq_seek_bar_2);
        band2 = view.findViewById(ViewIds.eq_seek_bar_3);
        band3 = view.findViewById(ViewIds.eq_seek_bar_4);
        band4 = view.findViewById(ViewIds.eq_seek_bar_5);
        band5 = view.findViewById(ViewIds.eq_seek_bar_6);
        band6 = view.findViewById(ViewIds.eq_seek_bar_7);
        band7 = view.findViewById(ViewIds.eq_seek_bar_8);
        band8 = view.findViewById(ViewIds.eq_seek_bar_9);
        band9 = view.findViewById(ViewIds.eq_seek_bar_10);


        // 设置标签
        band0.setTag(0);
        // As with band0 above, each tag is the bar's index, the same as its position in setValues
        // and getValues, so a callback can tell which bar sent it from the view it receives.
        band1.setTag(1);
        band2.setTag(2);
        band3.setTag(3);
        band4.setTag(4);
        band5.setTag(5);
        band6.setTag(6);
        band7.setTag(7);
        band8.setTag(8);
        band9.setTag(9);

        // 进度 10 对应增益 0
        band0.setProgress(10);
        band1.setProgress(10);
        band2.setProgress(10);
        band3.setProgress(10);
        band4.setProgress(10);
        band5.setProgress(10);
        band6.setProgress(10);
        band7.setProgress(10);
        band8.setProgress(10);
        band9.setProgress(10);


        band0.setOnRangeChangedListener(this);
        band1.setOnRangeChangedListener(this);
        band2.setOnRangeChangedListener(this);
        band3.setOnRangeChangedListener(this);
        band4.setOnRangeChangedListener(this);
        band5.setOnRangeChangedListener(this);
        band6.setOnRangeChangedListener(this);
        band7.setOnRangeChangedListener(this);
        band8.setOnRangeChangedListener(this);
        band9.setOnRangeChangedListener(this);

        addView(view);
    }

    /**
     * Limits a gain to the range -10 to 10 before it becomes progress, so 15 becomes 10 and -12.5
     * becomes -10. A null value throws NullPointerException when it is unboxed for the comparison.
     */
    public float clampGain(Float value) {
        final float gain_min = -10f; // 最小增益
        final float gain_max = 10f;  // 最大增益
        if (value > gain_max) {
            return gain_max;
        } else if (value < gain_min) {
            return gain_min;
        } else {
            return value;
        }
    }

    public void setValues(List<Float> values) {
        // A list of fewer than ten values changes nothing, and entries after the tenth are
        // ignored. For example, a value of 3.4 passes clampGain unchanged and becomes progress
        // 13.4.
        if (values == null || values.isEmpty() || values.size() < 10) return;
        band0.setProgress(clampGain(values.get(0)) + 10);
        band1.setProgress(clampGain(values.get(1)) + 10);
        band2.setProgress(clampGain(values.get(2)) + 10);
        band3.setProgress(clampGain(values.get(3)) + 10);
        band4.setProgress(clampGain(values.get(4)) + 10);
        band5.setProgress(clampGain(values.get(5)) + 10);
        band6.setProgress(clampGain(values.get(6)) + 10);
        band7.setProgress(clampGain(values.get(7)) + 10);
        band8.setProgress(clampGain(values.get(8)) + 10);
        band9.setProgress(clampGain(values.get(9)) + 10);
    }

    private List<Float> getValues() {
        // Reads the left thumb of each bar, rounds its progress to the nearest integer and
        // subtracts 10. For example, progress 13.4 rounds to 13 and reads back as gain 3.0, so
        // fractional gains do not survive a round trip.
        return Arrays.asList(
                Math.round(band0.getLeftSeekBar().getProgress()) - 10f,
                Math.round(band1.getLeftSeekBar().getProgress()) - 10f,
                Math.round(band2.getLeftSeekBar().getProgress()) - 10f,
                Math.round(band3.getLeftSeekBar().getProgress()) - 10f,
                Math.round(band4.getLeftSeekBar().getProgress()) - 10f,
                Math.round(band5.getLeftSeekBar().getProgress()) - 10f,
                Math.round(band6.getLeftSeekBar().getProgress()) - 10f,
                Math.round(band7.getLeftSeekBar().getProgress()) - 10f,
                Math.round(band8.getLeftSeekBar().getProgress()) - 10f,
                Math.round(band9.getLeftSeekBar().getProgress()) - 10f
                );
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabling or disabling a parent does not reach its child views, so each bar is set to the
        // frame's state.
        band0.setEnabled(enabled);
        band1.setEnabled(enabled);
        band2.setEnabled(enabled);
        band3.setEnabled(enabled);
        band4.setEnabled(enabled);
        band5.setEnabled(enabled);
        band6.setEnabled(enabled);
        band7.setEnabled(enabled);
        band8.setEnabled(enabled);
        band9.setEnabled(enabled);
        Log.i("998998998", String.valueOf(enabled));
    }

    public void setOnListener(EqListener listener) {
    }

    public interface EqListener {
    }

    // 滑块回调，未处理
    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }
}
