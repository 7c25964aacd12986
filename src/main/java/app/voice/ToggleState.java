/*
 * Codes OFF as 0 and On as 1, with allValues returning a new array in declaration order.
 */
package app.voice;

//ToggleState
public enum ToggleState {
    OFF(0),
    On(1);

    public final int value;

    ToggleState(int value) {
        this.value = value;
    }

    public static ToggleState[] allValues() {
        return new ToggleState[]{OFF, On};
    }

    public int getValue() {
        return this.value;
    }


}
