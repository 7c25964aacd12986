// Small working replacement for the Jay-Goo RangeSeekBar widget (not served by the registries
// here): a horizontal bar with one thumb between android:min and android:max (default 0..100),
// moved by touch or setProgress, reporting through OnRangeChangedListener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    /**
     * There is only one thumb, so the listener's right value is always max, while the library's
     * bar in range mode has a second, right thumb.
     */
    private final SeekBar leftSeekBar = new SeekBar();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float min;
    private final float max;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bounds come from android:min and android:max, while the library reads its own
        // rsb_min and rsb_max attributes.
        min = attrs == null ? 0 : attrs.getAttributeIntValue(ANDROID, "min", 0);
        max = attrs == null ? 100 : attrs.getAttributeIntValue(ANDROID, "max", 100);
        leftSeekBar.progress = min;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public void setProgress(float value) {
        leftSeekBar.progress = Math.max(min, Math.min(max, value));
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.progress, max, false);
        }
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Share of the bar's length, 0..1, that a touch at (x, y) stands for. */
    float fraction(float x, float y) {
        return x / Math.max(1, getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float f = Math.max(0, Math.min(1, fraction(event.getX(), event.getY())));
        leftSeekBar.progress = min + f * (max - min);
        if (listener != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                listener.onStartTrackingTouch(this, true);
            }
            listener.onRangeChanged(this, leftSeekBar.progress, max, true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                listener.onStopTrackingTouch(this, true);
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float f = (leftSeekBar.progress - min) / Math.max(1, max - min);
        boolean vertical = this instanceof VerticalRangeSeekBar;
        float length = vertical ? getHeight() : getWidth();
        float across = (vertical ? getWidth() : getHeight()) / 2f;
        float at = vertical ? length * (1 - f) : length * f;
        paint.setStrokeWidth(6);
        paint.setColor(Color.LTGRAY);
        line(canvas, vertical, 0, length, across);
        paint.setColor(isEnabled() ? Color.rgb(0x8B, 0x83, 0xF1) : Color.GRAY);
        line(canvas, vertical, vertical ? at : 0, vertical ? length : at, across);
        canvas.drawCircle(vertical ? across : at, vertical ? at : across, 14, paint);
    }

    private void line(Canvas canvas, boolean vertical, float from, float to, float across) {
        if (vertical) {
            canvas.drawLine(across, from, across, to, paint);
        } else {
            canvas.drawLine(from, across, to, across, paint);
        }
    }
}
