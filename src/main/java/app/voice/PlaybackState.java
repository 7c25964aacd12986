/*
 * Codes PAUSE as 0 and PLAY as 1; allValues returns a new array in declaration order.
 */
package app.voice;

//PlaybackState
public enum PlaybackState {
    PAUSE(0),
    PLAY(1);

    public final int value;

    PlaybackState(int value) {
        this.value = value;
    }

    public static PlaybackState[] allValues() {
        return new PlaybackState[]{PAUSE, PLAY};
    }

    public int getValue() {
        return this.value;
    }

}
