// Small working replacement for the Jay-Goo RangeSeekBar widget (not served by the registries
// here): the same bar standing upright, its minimum at the bottom.
package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;

public class VerticalRangeSeekBar extends RangeSeekBar {
    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    float fraction(float x, float y) {
        return 1 - y / Math.max(1, getHeight());
    }
}
