// Small working replacement for the AndroidPicker WheelPicker library (com.github.gzuliyujiang.wheelpicker, JitPack only): the hour/minute/second picker, called members only.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

/**
 * Hour, minute and second wheels, each followed by its label. The range's ends bound the minutes
 * of its first and last hour.
 */
public class TimeWheelLayout extends BaseWheelLayout {
    private final WheelView hourWheel, minuteWheel, secondWheel;
    private final TextView hourLabelView, minuteLabelView, secondLabelView;
    private TimeEntity start = TimeEntity.target(0, 0, 0), end = TimeEntity.target(23, 59, 59);

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        hourWheel = addWheel();
        hourLabelView = addLabel();
        minuteWheel = addWheel();
        minuteLabelView = addLabel();
        secondWheel = addWheel();
        secondLabelView = addLabel();
        for (WheelView wheel : wheels) {
            wheel.setFormatter(value -> String.format("%02d", value));
        }
        hourWheel.setMaxValue(23);
        minuteWheel.setMaxValue(59);
        secondWheel.setMaxValue(59);
        hourWheel.setOnValueChangedListener((picker, oldValue, newValue) -> limitMinutes());
    }

    private TextView addLabel() {
        TextView label = new TextView(getContext());
        addView(label);
        return label;
    }

    /**
     * Bounds only the minutes, and only when the hour wheel moves. The second wheel stays 0 to 59
     * even at the range's first and last minute, unlike the library's layout, which also limits
     * the seconds there.
     */
    private void limitMinutes() {
        int hour = hourWheel.getValue();
        minuteWheel.setMaxValue(hour == end.getHour() ? end.getMinute() : 59);
        minuteWheel.setMinValue(hour == start.getHour() ? start.getMinute() : 0);
    }

    public void setTimeLabel(CharSequence hour, CharSequence minute, CharSequence second) {
        hourLabelView.setText(hour);
        minuteLabelView.setText(minute);
        secondLabelView.setText(second);
    }

    public void setRange(TimeEntity start, TimeEntity end) {
        this.start = start;
        this.end = end;
        hourWheel.setMinValue(start.getHour());
        hourWheel.setMaxValue(end.getHour());
        limitMinutes();
    }

    /** Values outside the range end up at its nearest end. */
    public void setDefaultValue(TimeEntity value) {
        hourWheel.setValue(value.getHour());
        limitMinutes();
        minuteWheel.setValue(value.getMinute());
        secondWheel.setValue(value.getSecond());
    }

    public int getSelectedHour() {
        return hourWheel.getValue();
    }

    public int getSelectedMinute() {
        return minuteWheel.getValue();
    }

    public int getSelectedSecond() {
        return secondWheel.getValue();
    }

    public TextView getHourLabelView() {
        return hourLabelView;
    }

    public TextView getMinuteLabelView() {
        return minuteLabelView;
    }
}
