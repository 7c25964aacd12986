/*
 * Codes noise control modes 0 to 2 and converts codes back through a search over values(), which
 * returns a new array on each call.
 */
package app.voice;

//NoiseControlMode
public enum NoiseControlMode {

    OFF(0),
    ANC(1),
    // 通透
    PASS(2);

    public final int value;

    NoiseControlMode(int value) {
        this.value = value;
    }

    public static NoiseControlMode[] allValues() {
        return new NoiseControlMode[]{OFF, ANC, PASS};
    }

    public static NoiseControlMode fromValue(int value) {
        for (NoiseControlMode mode : values()) {
            if (mode.getValue() == value) {
                return mode;
            }
        }
        // Any unmatched code falls back to OFF, the constant for code 0.
        return OFF;
    }

    public int getValue() {
        return this.value;
    }

}
