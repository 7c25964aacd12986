/*
 * Numbers equalizer presets 0 to 8 in declaration order, with three custom slots at 6 to 8, and
 * converts codes back to presets.
 */
package app.voice;

//EqualizerPreset
public enum EqualizerPreset {

    POP_MUSIC(0),
    NATURE(1),
    CLASSIC_MUSIC(2),
    ROCK_ROLL(3),
    JAZZ(4),
    COUNTRY_MUSIC(5),
    CUSTOM1(6),
    CUSTOM2(7),
    CUSTOM3(8);

    public static final EqualizerPreset[] VALUES = values();

    public final int value;

    EqualizerPreset(int value) {
        this.value = value;
    }

    public static EqualizerPreset[] allValues() {
        return new EqualizerPreset[]{POP_MUSIC, NATURE, CLASSIC_MUSIC, ROCK_ROLL, JAZZ, COUNTRY_MUSIC, CUSTOM1, CUSTOM2, CUSTOM3};
    }

    public static EqualizerPreset fromValue(int value) {
        for (EqualizerPreset preset : VALUES) {
            if (preset.getValue() == value) {
                return preset;
            }
        }
        // An unmatched code such as 9 or -1 yields NATURE (code 1), not the first constant
        // POP_MUSIC.
        return NATURE;
    }

    public int getValue() {
        return this.value;
    }
}
