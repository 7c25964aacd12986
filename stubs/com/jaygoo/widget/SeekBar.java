// Small working replacement for the Jay-Goo RangeSeekBar widget (not served by the registries
// here): one thumb of a bar and its value.
package com.jaygoo.widget;

public class SeekBar {
    float progress;

    public float getProgress() {
        return progress;
    }
}
