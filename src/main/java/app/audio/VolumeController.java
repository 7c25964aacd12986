package app.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.selviro.lib.util.LogUtil;

import java.lang.ref.WeakReference;

/**
 * Controller to manage the system volume with the use of a BroadcastReceiver.
 *
 */
public class VolumeController {

    /**
     * Listener of events that happen to the system volume.
     *
     */
    public interface VolumeListener {
        /**
         * Raised when the system volume changes.
         *
         * @param value New value of the system volume
         */
        void onVolumeChanged(int value);
    }

    /**
     * BroadcastReceiver specialized into managing system volume changes.
     *
     */
    public static class VolumeReceiver extends BroadcastReceiver {

        public final WeakReference controller;

        public VolumeReceiver(VolumeController controller) {
            // The receiver holds the controller weakly, so a registered receiver does not keep it
            // alive; once it is collected, broadcasts are ignored.
            this.controller = new WeakReference(controller);
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            // Only changes to stream type 3, which is AudioManager.STREAM_MUSIC, are passed on, so
            // the listener sees media volume alone and not ring or alarm changes.
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())
                    && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC) {
                final VolumeController ctrl = (VolumeController) this.controller.get();
                if (ctrl == null)
                    return;

                final VolumeController.VolumeListener l = ctrl.getListener();
                if (l == null)
                    return;

                // The new value is read back from the stream, not from the intent; -1 means no
                // audio manager and is not reported.
                final int newValue = ctrl.getVolume();
                if (newValue >= 0) {
                    l.onVolumeChanged(newValue);
                }
            }
        }
    };

    public final Context context;

    public final AudioManager audioManager;

    public VolumeReceiver receiver;

    public VolumeListener listener;

    public boolean registered = false;

    public VolumeController(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Get the current system media volume.
     *
     * @return The media volume, or -1 if no audio manager could be retrieved
     */
    public int getVolume() {
        if (this.audioManager != null) {
            return this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return -1;
    }

    /**
     * Get the max media volume
     * @return media max volume, or standard 15 if no audio manager could be retrieved
     */
    public int getMaxVolume() {
        if (this.audioManager != null) {
            return this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        // A non-zero fallback keeps the percent division from dividing by zero.
        return 15;
    }

    public VolumeController.VolumeListener getListener() {
        return this.listener;
    }

    /**
     * Get the current system media volume
     *
     * @return The media volume as a percent of the max volume
     */
    public int getVolumePercent() {

        // Integer division truncates, e.g. 7 of 15 gives 700 / 15 = 46. With no audio manager this
        // is -1 * 100 / 15 = -6.
        return  ((getVolume() * 100) / getMaxVolume());
    }

    /**
     * Indicate if any music is currently playing
     *
     * @return True if any song is currently being played, false otherwise
     */
    public boolean isMusicPlaying() {
        if (this.audioManager == null)
            return false;

        return this.audioManager.isMusicActive();
    }

    /**
     * Register the receiver to the volume change broadcast
     */
    public void register() {
        this.receiver = new VolumeReceiver(this);

        final IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");

        this.context.registerReceiver(this.receiver, filter);

        this.registered = true;
    }

    public void setListener(VolumeController.VolumeListener listener) {
        this.listener = listener;
    }

    /**
     * Set the volume.
     *
     * @param value The new volume as a percent of the max volume
     */
    public void setVolumePercent(int value) {

        if (this.audioManager == null)
            return;

        // Percent is converted to volume steps and rounded, e.g. max 15 at 50% gives 7.5, which
        // rounds to 8. Flags 0 means no volume UI and no sound.
        this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(getMaxVolume() * 0.01f * value) , 0);
        LogUtil.info("SystemUtil" , ""+getMaxVolume()*0.01f);
    }

    /**
     * Unregister the volume receiver from volume change broadcasts.
     */
    public void unregister() {

        if (this.registered) {
            // Listener and flag are reset only if unregistering succeeds; on an exception the
            // state stays as it was.
            try {
                this.context.unregisterReceiver(this.receiver);
                this.listener = null;
                this.registered = false;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
