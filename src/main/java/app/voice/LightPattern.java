/*
 * Gives six light patterns the codes 0 to 5, matching declaration order; no lookup from a code
 * back to a pattern is provided.
 */
package app.voice;

public enum LightPattern {
    Light1(0),
    Light2(1),
    Light3(2),
    Light4(3),
    Light5(4),
    Light6(5);

    public final int value;

    LightPattern(int value) {
        this.value = value;
    }

    public static LightPattern[] allValues() {
        return new LightPattern[]{Light1, Light2, Light3, Light4, Light5, Light6};
    }

    public int getValue() {
        return this.value;
    }
}
