/*
 * Plays the find-me ring as a ToneGenerator tone. The generator field serves as both the resource
 * and the ringing flag, so isRinging is true exactly while a generator exists.
 */
package app.audio;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The find-me ring: a ringing tone on the media stream, which the connected earphones play, until
 * it is stopped.
 */
public class RingController {
    private static final RingController instance = new RingController();
    private ToneGenerator tone;

    public static RingController getInstance() {
        return instance;
    }

    public boolean isRinging() {
        return tone != null;
    }

    public void setRinging(boolean ringing) {
        if (!ringing) {
            stopRinging();
        } else if (tone == null) {
            tone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
            tone.startTone(ToneGenerator.TONE_SUP_RINGTONE);
        }
    }

    public void stopRinging() {
        if (tone != null) {
            tone.stopTone();
            // Released and cleared, so the next setRinging(true) creates a new generator.
            tone.release();
            tone = null;
        }
    }
}
