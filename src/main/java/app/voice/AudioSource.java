/*
 * Gives each audio source a fixed integer code, readable through value or getValue; allValues
 * builds a new array in declaration order on each call.
 */
package app.voice;

//AudioSource
public enum AudioSource {
    BT(0),
    USB(1),
    TF(2),
    LINEIN(3);

    public final int value;

    AudioSource(int value) {
        this.value = value;
    }

    public static AudioSource[] allValues() {
        return new AudioSource[]{BT, USB, TF, LINEIN};
    }

    public int getValue() {
        return this.value;
    }
}
