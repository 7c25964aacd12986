/*
 * Holds a device control page's root and more than forty child views, each found by id exactly
 * once in the constructor with no existence check. The fields fall into groups: buttons and layout
 * rows kept as plain Views, a volume SeekBar, text views for connection, device and battery state,
 * two CompoundButton switches, image views and an EqSeekBarView. findViewById returns null for an
 * absent id, so a layout that omits some of these ids leaves those fields null. Callers that touch
 * such fields must allow for that.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selviro.lenyes.util.EqSeekBarView;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View binding of the device control page (Home page 1).
 */
public final class DeviceControlBinding implements ViewBinding {
    public final View root;
    /**
     * The source, ANC, pass and mode buttons are plain Views. The layout may use any view class
     * for them, and only View methods such as click listeners or selected state are available
     * without a cast.
     */
    public final View btnSourceBt;
    public final View btnSourceUsb;
    public final View btnSourceTf;
    public final View btnSourceLineIn;
    public final View btnAnc;
    public final View btnAncOff;
    public final View btnPass;
    public final View btnModePrimary;
    public final View btnModeSecondary;
    /**
     * Each layout field is also a plain View and is kept only as a whole element, for example a
     * row to click or hide.
     */
    public final View layoutEq;
    public final View layoutLightMode;
    public final View layoutPassword;
    public final View layoutKeySetting;
    public final View layoutFindDevice;
    public final View layoutOta;
    public final View layoutMicVoice;
    public final View layoutOptionSelect;
    public final View layoutVoicePrompt;
    public final View layoutActiveDevice;
    public final View layoutSourceSelect;
    public final View layoutSpeakerSettings;
    public final View layoutNoiseControl;
    public final View layoutAirFeature;
    public final View layoutSpeakerControls;
    public final View layoutSoundEffect;
    public final View btnHome;
    /**
     * A framework SeekBar, so its progress is an int between the bar's minimum and maximum as set
     * in the layout or in code.
     */
    public final SeekBar sbVolume;
    public final TextView tvEqName;
    public final TextView tvConnectionState;
    public final TextView tvDeviceTitle;
    public final TextView tvDeviceName;
    public final TextView tvBatteryTitle;
    public final TextView tvBatteryLeft;
    public final TextView tvBatteryRight;
    public final TextView tvBatteryCase;
    /**
     * Both switches are CompoundButtons, so any checkable subclass works under these ids and their
     * state is read through isChecked.
     */
    public final CompoundButton swGameMode;
    public final CompoundButton swOnOff;
    public final ImageView btnPlay;
    public final ImageView ivDevice;
    public final ImageView ivBatteryLeft;
    public final ImageView ivBatteryRight;
    public final ImageView ivBatteryCase;
    /**
     * The view under this id must be an EqSeekBarView or a subclass. Anything else fails the
     * implicit cast with ClassCastException when the binding is built.
     */
    public final EqSeekBarView eqCurveView;

    public DeviceControlBinding(View root) {
        // Each lookup is independent. A missing id only nulls its own field and does not stop the
        // lookups after it.
        this.root = root;
        btnSourceBt = root.findViewById(ViewIds.btnSourceBt);
        btnSourceUsb = root.findViewById(ViewIds.btnSourceUsb);
        btnSourceTf = root.findViewById(ViewIds.btnSourceTf);
        btnSourceLineIn = root.findViewById(ViewIds.btnSourceLineIn);
        btnAnc = root.findViewById(ViewIds.btnAnc);
        btnAncOff = root.findViewById(ViewIds.btnAncOff);
        btnPass = root.findViewById(ViewIds.btnPass);
        btnModePrimary = root.findViewById(ViewIds.btnModePrimary);
        btnModeSecondary = root.findViewById(ViewIds.btnModeSecondary);
        layoutEq = root.findViewById(ViewIds.layoutEq);
        layoutLightMode = root.findViewById(ViewIds.layoutLightMode);
        layoutPassword = root.findViewById(ViewIds.layoutPassword);
        layoutKeySetting = root.findViewById(ViewIds.layoutKeySetting);
        layoutFindDevice = root.findViewById(ViewIds.layoutFindDevice);
        layoutOta = root.findViewById(ViewIds.layoutOta);
        layoutMicVoice = root.findViewById(ViewIds.layoutMicVoice);
        layoutOptionSelect = root.findViewById(ViewIds.layoutOptionSelect);
        layoutVoicePrompt = root.findViewById(ViewIds.layoutVoicePrompt);
        layoutActiveDevice = root.findViewById(ViewIds.layoutActiveDevice);
        layoutSourceSelect = root.findViewById(ViewIds.layoutSourceSelect);
        layoutSpeakerSettings = root.findViewById(ViewIds.layoutSpeakerSettings);
        layoutNoiseControl = root.findViewById(ViewIds.layoutNoiseControl);
        layoutAirFeature = root.findViewById(ViewIds.layoutAirFeature);
        layoutSpeakerControls = root.findViewById(ViewIds.layoutSpeakerControls);
        layoutSoundEffect = root.findViewById(ViewIds.layoutSoundEffect);
        btnHome = root.findViewById(ViewIds.btnHome);
        sbVolume = root.findViewById(ViewIds.sbVolume);
        tvEqName = root.findViewById(ViewIds.tvEqName);
        tvConnectionState = root.findViewById(ViewIds.tvConnectionState);
        tvDeviceTitle = root.findViewById(ViewIds.tvDeviceTitle);
        tvDeviceName = root.findViewById(ViewIds.tvDeviceName);
        tvBatteryTitle = root.findViewById(ViewIds.tvBatteryTitle);
        tvBatteryLeft = root.findViewById(ViewIds.tvBatteryLeft);
        tvBatteryRight = root.findViewById(ViewIds.tvBatteryRight);
        tvBatteryCase = root.findViewById(ViewIds.tvBatteryCase);
        swGameMode = root.findViewById(ViewIds.swGameMode);
        swOnOff = root.findViewById(ViewIds.swOnOff);
        btnPlay = root.findViewById(ViewIds.btnPlay);
        ivDevice = root.findViewById(ViewIds.ivDevice);
        ivBatteryLeft = root.findViewById(ViewIds.ivBatteryLeft);
        ivBatteryRight = root.findViewById(ViewIds.ivBatteryRight);
        ivBatteryCase = root.findViewById(ViewIds.ivBatteryCase);
        eqCurveView = root.findViewById(ViewIds.eqCurveView);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DeviceControlBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied. The
        // returned binding's root is not yet in any view tree.
        return new DeviceControlBinding(inflater.inflate(LayoutIds.fragment_device_control, null, false));
    }
}
