/*
 * Tags an ear side with an integer code (LEFT 1, RIGHT 2, ALL 0) and converts codes back to
 * constants.
 */
package app.voice;

//EarSide
public enum EarSide {
    LEFT(1),
    RIGHT(2),
    ALL(0);

    public static final EarSide[] VALUES = values();

    public final int value;

    EarSide(int value) {
        this.value = value;
    }

    public static EarSide[] allValues() {
        return new EarSide[]{LEFT, RIGHT, ALL};
    }

    public static EarSide fromValue(int value) {
        for (EarSide side : VALUES) {
            if (side.getValue() == value) {
                return side;
            }
        }
        // Unknown codes, such as 5, resolve to ALL, so they cannot be told apart from code 0.
        return ALL;
    }

    public int getValue() {
        return this.value;
    }

}
