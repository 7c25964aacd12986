/*
 * Holds a screen's root with four RangeSeekBars and four TextViews for red, green, blue and
 * brightness, plus a back view, each found by id once in the constructor. Nothing here links a bar
 * to its text or sets ranges, so that wiring is left to the caller. A missing id leaves its field
 * null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.jaygoo.widget.RangeSeekBar;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View binding of the light colour and brightness screen.
 */
public final class ActivityMicVoiceChangeBinding implements ViewBinding {
    public final View root;
    /**
     * Typed as plain View, so any view class under this id is accepted.
     */
    public final View ivBack;
    public final RangeSeekBar sbRed;
    public final RangeSeekBar sbGreen;
    public final RangeSeekBar sbBlue;
    public final RangeSeekBar sbBrightness;
    public final TextView tvRed;
    public final TextView tvGreen;
    public final TextView tvBlue;
    public final TextView tvBrightness;

    public ActivityMicVoiceChangeBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(ViewIds.ivBack);
        sbRed = root.findViewById(ViewIds.sbRed);
        sbGreen = root.findViewById(ViewIds.sbGreen);
        sbBlue = root.findViewById(ViewIds.sbBlue);
        sbBrightness = root.findViewById(ViewIds.sbBrightness);
        tvRed = root.findViewById(ViewIds.tvRed);
        tvGreen = root.findViewById(ViewIds.tvGreen);
        tvBlue = root.findViewById(ViewIds.tvBlue);
        tvBrightness = root.findViewById(ViewIds.tvBrightness);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityMicVoiceChangeBinding inflate(LayoutInflater inflater) {
        // Inflated detached from any parent, so nothing is attached yet.
        return new ActivityMicVoiceChangeBinding(inflater.inflate(LayoutIds.activity_mic_voice_change, null, false));
    }
}
