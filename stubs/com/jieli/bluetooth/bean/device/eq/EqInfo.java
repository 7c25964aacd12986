// Stand-in for the JieLi RCSP SDK (vendor AAR, not served): an equalizer setting: mode, band frequencies and gains.
package com.jieli.bluetooth.bean.device.eq;

public class EqInfo {
    private int mode;
    private int[] freqs = new int[0];
    private byte[] value = new byte[0];

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int[] getFreqs() {
        return freqs;
    }

    public void setFreqs(int[] freqs) {
        this.freqs = freqs;
    }

    public int getCount() {
        return value.length;
    }

    public byte[] getValue() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }
}
