/*
 * Pairs each button gesture with an integer code from 0 to 4 and converts codes back to constants.
 */
package app.voice;

//ButtonGesture
public enum ButtonGesture {
    NONE(0),
    CLICK(1),
    DOUBLE_CLICK(2),
    TRIPLE_HIT(3),
    LONG_PRESS(4);

    public static final ButtonGesture[] VALUES = values();

    public final int value;

    ButtonGesture(int value) {
        this.value = value;
    }

    public static ButtonGesture[] allValues() {
        return new ButtonGesture[]{NONE, CLICK, DOUBLE_CLICK, TRIPLE_HIT, LONG_PRESS};
    }

    /**
     * Linear search over VALUES; any code outside 0 to 4, such as 9, yields NONE, the same result
     * as code 0.
     */
    public static ButtonGesture fromValue(int value) {
        for (ButtonGesture gesture : VALUES) {
            if (gesture.getValue() == value) {
                return gesture;
            }
        }
        return NONE;
    }

    public int getValue() {
        return this.value;
    }
}
