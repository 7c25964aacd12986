// Small working replacement for the AndroidPicker WheelPicker library (com.github.gzuliyujiang.wheelpicker, JitPack only): the one-wheel option picker, called members only.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

public class OptionWheelLayout extends BaseWheelLayout {
    private final WheelView wheelView;

    public OptionWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheelView = addWheel();
    }

    public void setData(List<?> data) {
        wheelView.setData(data);
    }

    public void setDefaultPosition(int position) {
        wheelView.setValue(position);
    }

    public WheelView getWheelView() {
        return wheelView;
    }
}
