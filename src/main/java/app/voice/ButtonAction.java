/*
 * Maps button actions to integer codes that do not follow declaration order (ANC_MODE uses 255),
 * and converts codes back through a linear search over the cached VALUES array.
 */
package app.voice;

//ButtonAction
public enum ButtonAction {
    NONE(0),
    PLAY_OR_PAUSE(5),
    PREVIOUS_SONG(3),
    NEXT_SONG(4),
    GAME_MODE(11),
    VOICE_ASSISTANT(2),
    INCREASE_VOLUME(9),
    DECREASE_VOLUME(10),
    ANC_MODE(255),
    CALLBACK(8);

    public static final ButtonAction[] VALUES = values();
    public final int value;

    ButtonAction(int value) {
        this.value = value;
    }

    public static ButtonAction[] allValues() {
        return new ButtonAction[]{NONE, PLAY_OR_PAUSE, PREVIOUS_SONG, NEXT_SONG, GAME_MODE, VOICE_ASSISTANT, INCREASE_VOLUME, DECREASE_VOLUME, ANC_MODE, CALLBACK};
    }

    /**
     * Returns the first constant whose code matches; an unknown code such as 7 falls back to NONE,
     * which also owns code 0.
     */
    public static ButtonAction fromValue(int value) {
        for (ButtonAction action : VALUES) {
            if (action.getValue() == value) {
                return action;
            }
        }
        return NONE;
    }

    public int getValue() {
        return this.value;
    }
}
