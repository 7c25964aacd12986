/*
 * Mutable bean filled through setters. freq and gain are set separately, and nothing here checks
 * that their lengths match.
 */
package com.selviro.lenyes.data;

import app.voice.EqualizerPreset;

/**
 * An equalizer setting as the screens show it: the preset, its name, whether it is the chosen one,
 * and the band frequencies and gains.
 */
public class EqInfo {
    private EqualizerPreset eqPreset;
    private String name;
    /**
     * Unset means false, so the entry is not the chosen one until setSelect(true) is called.
     */
    private boolean select;
    /**
     * Held as arrays here, while EqInfoEntity stores the same band data as lists.
     */
    private int[] freq;
    private float[] gain;

    public EqualizerPreset getEqPreset() {
        return eqPreset;
    }

    public void setEqPreset(EqualizerPreset eqPreset) {
        this.eqPreset = eqPreset;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int[] getFreq() {
        return freq;
    }

    public void setFreq(int[] freq) {
        this.freq = freq;
    }

    public float[] getGain() {
        return gain;
    }

    public void setGain(float[] gain) {
        this.gain = gain;
    }
}
