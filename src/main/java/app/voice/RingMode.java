/*
 * Codes ring modes as RINGING 1 and NORMAL 0 and converts codes back through the cached VALUES
 * array.
 */
package app.voice;

//RingMode
public enum RingMode {
    RINGING(1),
    NORMAL(0);

    public static final RingMode[] VALUES = values();

    public final int value;

    RingMode(int value) {
        this.value = value;
    }

    public static RingMode[] allValues() {
        return new RingMode[]{RINGING, NORMAL};
    }

    public static RingMode fromValue(int value) {
        for (RingMode mode : VALUES) {
            if (mode.value == value) {
                return mode;
            }
        }
        // Unlike the sibling enums, an unknown code returns null, so callers must check the result
        // before use.
        return null;
    }

}
