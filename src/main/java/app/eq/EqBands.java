/*
 * Holds the ten band centres, from 31 Hz up to 16 kHz, and a gain array left all zero as the flat
 * curve.
 */
package app.eq;

/**
 * The ten equalizer bands: their centre frequencies (Hz) and the flat curve a slot starts from.
 */
public final class EqBands {
    public static final int[] FREQUENCIES = {31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000};
    /**
     * The same array object as FREQUENCIES, not a copy, so a write through either name shows in
     * both.
     */
    public static final int[] BANDS = FREQUENCIES;
    public static final float[] DEFAULT_GAINS = new float[FREQUENCIES.length];

    private EqBands() {
    }
}
