/*
 * Provides two fire-and-forget property animations on a view. Neither animator is returned, so
 * callers cannot stop them through this class.
 */
package com.selviro.lib.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public final class AnimUtil {
    private AnimUtil() {
    }

    /** A short horizontal shake that points the user at a view. */
    public static void jitterView(View view) {
        // The offsets are in pixels; the last value, 0, puts the view back where it was after 400
        // ms.
        ObjectAnimator.ofFloat(view, "translationX", 0, 12, -12, 8, -8, 0).setDuration(400).start();
    }

    /** Turns the view round without end, one turn per given seconds. */
    public static void startRotateAnimation(View view, float seconds) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        animator.setDuration((long) (seconds * 1000));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Linear timing keeps the speed even, so there is no slowdown where one turn joins the
        // next; 1.5 seconds gives a 1500 ms turn.
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }
}
