/*
 * Codes four voice prompts 0 to 3 in declaration order and converts codes back to constants.
 */
package app.voice;

//VoicePrompt
public enum VoicePrompt {
    VOICE1(0),
    VOICE2(1),
    VOICE3(2),
    VOICE4(3);

    public final int value;

    VoicePrompt(int value) {
        this.value = value;
    }

    public static VoicePrompt[] allValues() {
        return new VoicePrompt[]{VOICE1, VOICE2, VOICE3, VOICE4};
    }

    public static VoicePrompt fromValue(int value) {
        for (VoicePrompt prompt : values()) {
            if (prompt.value == value) {
                return prompt;
            }
        }
        // Codes outside 0 to 3 fall back to VOICE1, the constant for code 0.
        return VOICE1;
    }
}
