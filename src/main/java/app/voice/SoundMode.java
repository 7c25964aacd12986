/*
 * Codes sound modes as NORMAL 1 and GAME 2 and converts codes back to constants.
 */
package app.voice;

//SoundMode
public enum SoundMode {
    NORMAL(1),
    GAME(2);

    public final int value;

    SoundMode(int value) {
        this.value = value;
    }

    public static SoundMode[] allValues() {
        return new SoundMode[]{NORMAL, GAME};
    }

    public static SoundMode fromValue(int value) {
        for (SoundMode mode : values()) {
            if (mode.getValue() == value) {
                return mode;
            }
        }
        // Any other code, including 0, resolves to NORMAL.
        return NORMAL;
    }

    public int getValue() {
        return this.value;
    }
}
