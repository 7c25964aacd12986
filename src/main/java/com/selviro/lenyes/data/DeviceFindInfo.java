/*
 * Immutable pair of ring states, left then right, fixed at construction.
 */
package com.selviro.lenyes.data;

import app.voice.RingMode;

/**
 * The find-me ring state of each ear.
 */
public class DeviceFindInfo {
    private final RingMode leftState;
    private final RingMode rightState;

    public DeviceFindInfo(RingMode leftState, RingMode rightState) {
        this.leftState = leftState;
        this.rightState = rightState;
    }

    public RingMode getLeftState() {
        return leftState;
    }

    public RingMode getRightState() {
        return rightState;
    }

    @Override
    public String toString() {
        // Uses each RingMode's own toString and prints "null" for a missing side, as in "left X,
        // right null".
        return "left " + leftState + ", right " + rightState;
    }
}
