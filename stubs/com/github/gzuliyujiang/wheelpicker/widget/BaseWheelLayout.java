// Small working replacement for the AndroidPicker WheelPicker library (com.github.gzuliyujiang.wheelpicker, JitPack only): the base of its wheel layouts, called members only.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of wheels. NumberPicker draws three rows with one paint and no curtain, so of the look
 * settings only the text colour, the text size and the indicator lines reach the wheels.
 */
public abstract class BaseWheelLayout extends LinearLayout {
    protected final List<WheelView> wheels = new ArrayList<>();

    public BaseWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    protected WheelView addWheel() {
        WheelView wheel = new WheelView(getContext());
        wheels.add(wheel);
        addView(wheel);
        return wheel;
    }

    public void setIndicatorEnabled(boolean enabled) {
        // Below API 29 NumberPicker has none of these setters, so on older systems the setting is
        // dropped here, while the library's own wheels take it on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            for (WheelView wheel : wheels) {
                wheel.setSelectionDividerHeight(enabled ? 2 : 0);
            }
        }
    }

    public void setTextColor(int color) {
        if (Build.VERSION.SDK_INT >= 29) {
            for (WheelView wheel : wheels) {
                wheel.setTextColor(color);
            }
        }
    }

    public void setTextSize(float px) {
        if (Build.VERSION.SDK_INT >= 29) {
            for (WheelView wheel : wheels) {
                wheel.setTextSize(px);
            }
        }
    }

    public void setSelectedTextColor(int color) {
    }

    public void setSelectedTextSize(float px) {
    }

    public void setSelectedTextBold(boolean bold) {
    }

    public void setCurtainEnabled(boolean enabled) {
    }

    public void setCurtainColor(int color) {
    }

    public void setCurtainCorner(int corner) {
    }

    public void setCurtainRadius(float radius) {
    }

    public void setAtmosphericEnabled(boolean enabled) {
    }

    public void setVisibleItemCount(int count) {
    }
}
