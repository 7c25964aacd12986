/*
 * Drives a device control screen: it observes the connection, name, battery, noise mode, work
 * mode, EQ, switch, playback, volume, voice prompt and source values of a DeviceViewModel and an
 * EqViewModel, and mirrors each into the bound views. User taps go the other way, usually through
 * rejectIfDisconnected first, and then either call a view model setter or start another activity.
 * When the connection becomes true, updateConnectionState sends a batch of device queries and
 * shows or hides whole layout sections by the current device's product id. updateSourceUi records
 * the reported source in sourceType, and the volume seek bar reads it to choose between phone
 * media volume and device volume. The listeners and onResume use viewModel, which initData
 * assigns, so initData must run before any of them fires.
 */
package app.device;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.audio.DeviceManager;
import base.BaseBindingFragment;
import ui.binding.DeviceControlBinding;
import com.selviro.lenyes.data.BatteryInfo;
import com.selviro.lenyes.data.DeviceInfo;
import com.selviro.lenyes.data.EqInfo;
import com.selviro.lenyes.ui.DeviceFindActivity;
import com.selviro.lenyes.ui.EqActivity;
import com.selviro.lenyes.ui.HomeActivity;
import com.selviro.lenyes.ui.KeySettingActivity;
import com.selviro.lenyes.ui.MicVoiceChangeActivtity;
import com.selviro.lenyes.ui.OtaUpgradeActivity;
import com.selviro.lenyes.ui.lightModeActivity;
import com.selviro.lenyes.ui.lightModeActivity2;
import com.selviro.lenyes.ui.lightModeActivity3;
import com.selviro.lenyes.ui.lightModeActivity4;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.ThemeUtil;
import com.selviro.lib.util.ToastUtil;
import ui.dialog.ConfirmDialogFragment;
import ui.dialog.ListPickerDialogFragment;
import ui.dialog.OptionSelectFragment;
import ui.dialog.TextInputDialogFragment;
import ui.dialog.UpgradeDialogFragment;
import ui.dialog.VoiceDialog;
import app.product.ProductId;
import app.res.MiscIds;
import app.res.StringIds;
import app.viewmodel.DeviceViewModel;
import app.viewmodel.EqViewModel;
import app.voice.AudioSource;
import app.voice.EqualizerPreset;
import app.voice.NoiseControlMode;
import app.voice.PlaybackState;
import app.voice.SoundMode;
import app.voice.ToggleState;
import app.voice.VoicePrompt;

import java.util.ArrayList;
import java.util.List;

/**
 * The binding and tag members used throughout are inherited from BaseBindingFragment, since this
 * class declares neither.
 */
public class DeviceControlFragment extends BaseBindingFragment<DeviceControlBinding> {
    /**
     * Assigned in initData and null until then; every listener, observer callback and onResume
     * dereferences it.
     */
    public DeviceViewModel viewModel;
    public EqViewModel eqViewModel;
    /**
     * Bound to the main looper, so refreshRunnable runs on the UI thread and may touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One instance is shared by showRenameFailedDialog and showRenamedDialog, so each of them
     * checks isAdded before reconfiguring and showing it.
     */
    public final ConfirmDialogFragment messageDialog = new ConfirmDialogFragment();
    public final TextInputDialogFragment renameDialog = new TextInputDialogFragment();
    public final UpgradeDialogFragment upgradeDialog = new UpgradeDialogFragment();
    public final ListPickerDialogFragment listPickerDialog = new ListPickerDialogFragment();
    /**
     * Replaced by a new OptionSelectFragment on every tap of layoutOptionSelect, so it holds only
     * the most recently shown dialog.
     */
    public OptionSelectFragment optionSelectDialog;
    /**
     * Reused across shows; updateVoicePromptUi writes the selected prompt into it even while it is
     * not on screen.
     */
    public VoiceDialog voicePromptDialog = new VoiceDialog();
    /**
     * Holds the last value delivered to updateSourceUi. It starts at the Java default of 0, so
     * before any source arrives the volume seek bar takes the phone media volume path.
     */
    public int sourceType;


    /**
     * Maps a preset to its display string. Any constant not listed falls to default and yields
     * null, and updateEqUi then passes that null to setText, which leaves the EQ name blank.
     */
    public final String getPresetLabel(EqualizerPreset preset) {
        return switch (preset) {
            case NATURE -> getString(StringIds.eq_nature);
            case ROCK_ROLL -> getString(StringIds.eq_rock_roll);
            case POP_MUSIC -> getString(StringIds.eq_pop);
            case CLASSIC_MUSIC -> getString(StringIds.eq_classic);
            case JAZZ -> getString(StringIds.eq_jazz);
            case COUNTRY_MUSIC -> getString(StringIds.eq_country);
            case CUSTOM1 -> getString(StringIds.eq_custom1);
            case CUSTOM2 -> getString(StringIds.eq_custom2);
            case CUSTOM3 -> getString(StringIds.eq_custom3);
            default -> null;
        };
    }

    /**
     * The inflater and container arguments are not used; the binding is built from the fragment's
     * own getLayoutInflater.
     */
    @Override
    public DeviceControlBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return DeviceControlBinding.inflate(getLayoutInflater());
    }

    /**
     * Boolean.TRUE.equals treats a connection value that has not arrived yet (null) the same as
     * false. Before the first update, for example, getValue() returns null and this returns true.
     */
    public final boolean isDisconnected() {
        return !Boolean.TRUE.equals(viewModel.getConnectionState().getValue());
    }

    /**
     * Returns true when the caller must stop, after showing the disconnected toast. Callers write
     * "if (rejectIfDisconnected()) return;" so that no command goes to the view model while
     * disconnected.
     */
    public final boolean rejectIfDisconnected() {
        if (isDisconnected()) {
            showDisconnectedToast();
            return true;
        }
        return false;
    }

    public final void showDisconnectedToast() {
        ToastUtil.showToast(getActivity(), getString(StringIds.device_disconnected_tip));
    }


    /**
     * Returning early while the shared dialog is already added keeps the same fragment instance
     * from being shown twice, which FragmentManager rejects. Only the OK button is shown because
     * setShowCancelButton is false.
     */
    public final void showRenameFailedDialog() {
        if (messageDialog.isAdded()) return;
        messageDialog.setTitle(getString(StringIds.disable_dialog_title));
        messageDialog.setMessage(getString(StringIds.disable_dialog_message));
        messageDialog.setShowCancelButton(false);
        messageDialog.show(getChildFragmentManager(), tag);
    }

    /**
     * Same guard and single-button setup as showRenameFailedDialog, but with the enable_dialog
     * title and message.
     */
    public final void showRenamedDialog() {
        if (messageDialog.isAdded()) return;
        messageDialog.setTitle(getString(StringIds.enable_dialog_title));
        messageDialog.setMessage(getString(StringIds.enable_dialog_message));
        messageDialog.setShowCancelButton(false);
        messageDialog.show(getChildFragmentManager(), tag);
    }

    public final void showRenameDialog() {
        // Same reuse rule as the message dialog. A new RenameDeviceCallback is attached on each
        // show, so it reports to this fragment.
        if (renameDialog.isAdded()) return;
        renameDialog.setListener(new RenameDeviceCallback(this));
        renameDialog.show(getChildFragmentManager(), tag);
    }

    /**
     * A disconnected device stops here. When no active device exists, the tip is only a toast:
     * setVoiceMode(ANC) is still called afterwards.
     */
    private void onAncClick(View v) {
        if (rejectIfDisconnected()) return;
        if (!viewModel.hasActiveDevice()) {
            ToastUtil.showToast(getContext(), getString(StringIds.device_not_active_tip));
        }
        viewModel.setVoiceMode(NoiseControlMode.ANC);
    }

    /**
     * Same flow as onAncClick, requesting NoiseControlMode.OFF.
     */
    private void onOffClick(View v) {
        if (rejectIfDisconnected()) return;
        if (!viewModel.hasActiveDevice()) {
            ToastUtil.showToast(getContext(), getString(StringIds.device_not_active_tip));
        }
        viewModel.setVoiceMode(NoiseControlMode.OFF);
    }

    /**
     * Same flow as onAncClick, requesting NoiseControlMode.PASS.
     */
    private void onPassClick(View v) {
        if (rejectIfDisconnected()) return;
        if (!viewModel.hasActiveDevice()) {
            ToastUtil.showToast(getContext(), getString(StringIds.device_not_active_tip));
        }
        viewModel.setVoiceMode(NoiseControlMode.PASS);
    }

    /**
     * The isPressed filter lets only user taps through. updateGameModeUi calls setChecked while
     * syncing from the device, and without this check that call would send setWorkMode straight
     * back.
     */
    private void onGameModeToggled(CompoundButton btn, boolean selected) {
        if (!btn.isPressed()) return;
        // When disconnected, the switch is flipped back so it keeps showing the device's unchanged
        // mode, and nothing is sent.
        if (rejectIfDisconnected()) {
            btn.setChecked(!btn.isChecked());
            return;
        }
        // isChecked already holds the state after the tap: checked sends GAME and unchecked sends
        // NORMAL.
        if (btn.isChecked()) {
            viewModel.setWorkMode(SoundMode.GAME);
        } else {
            viewModel.setWorkMode(SoundMode.NORMAL);
        }
    }

    /**
     * Same press filter and rollback as onGameModeToggled. Checked sends ToggleState.On and
     * unchecked sends ToggleState.OFF, and updateOnOffUi mirrors the device's reply.
     */
    private void onOnOffToggled(CompoundButton btn, boolean selected) {
        if (!btn.isPressed()) return;
        if (rejectIfDisconnected()) {
            btn.setChecked(!btn.isChecked());
            return;
        }
        if (btn.isChecked()) {
            viewModel.setSwitchState(ToggleState.On);
        } else {
            viewModel.setSwitchState(ToggleState.OFF);
        }
    }

    /**
     * Opens the rename input only while connected; RenameDeviceCallback receives the result.
     */
    private void onRenameClick(View v) {
        if (rejectIfDisconnected()) return;
        showRenameDialog();
    }

    @Override
    public void initData() {
        // Both view models are scoped to this fragment through ViewModelProvider(this), so they
        // live as long as the fragment and are not shared with the host activity.
        eqViewModel = new ViewModelProvider(this).get(EqViewModel.class);
        viewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        // Every connection change goes through updateConnectionState. A true value there starts
        // the full query batch and the per-product layout setup.
        viewModel.getConnectionState().observe(this, m -> updateConnectionState(m));
        viewModel.getDeviceName().observe(this, s -> updateDeviceName(s));
        // The name and dual-connection queries go out once here, and again on every later connect
        // in updateConnectionState.
        viewModel.refreshDeviceName();
        viewModel.queryDoubleConnection();
        viewModel.getBattery().observe(this, b -> updateBatteryUi(b));
        viewModel.getNoiseMode().observe(this, n -> updateAncModeUi(n));
        viewModel.getWorkMode().observe(this, s -> updateGameModeUi(s));
        eqViewModel.getEqInfo().observe(this, e -> updateEqUi(e));
        viewModel.getSwitchState().observe(this, r -> updateOnOffUi(r));
        viewModel.getPlayState().observe(this, l -> updatePlayButton(l));
        viewModel.getVolume().observe(this, c -> updateVolumeUi(c));
        viewModel.getVoicePrompt().observe(this, s -> updateVoicePromptUi(s));
        viewModel.getSource().observe(this, m -> updateSourceUi(m));
        // Posted a single time, 3000 ms after initData; run does not post itself again, so the
        // play button is synced from isMusicPlaying only once by this path.
        handler.postDelayed(refreshRunnable, 3000);


        // Disabled so the curve only shows the gains that updateEqUi passes to setValues.
        binding.eqCurveView.setEnabled(false);
    }


    @Override
    public void setListeners() {
        // None of the four source buttons checks the connection, and none highlights itself: the
        // highlight changes only when the source value comes back through updateSourceUi.
        binding.btnSourceBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.setSource(AudioSource.BT.getValue());
            }
        });
        binding.btnSourceUsb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.setSource(AudioSource.USB.getValue());
            }
        });
        binding.btnSourceTf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.setSource(AudioSource.TF.getValue());
            }
        });
        binding.btnSourceLineIn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewModel.setSource(AudioSource.LINEIN.getValue());
            }
        });
        // Only onStopTrackingTouch sends a command, so a drag produces one volume write when the
        // finger lifts, not one per progress step.
        binding.sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Source 0 (Bluetooth) sets the phone's media volume, other sources the device's own
                if (sourceType == 0) {
                    viewModel.setMediaVolume(seekBar.getProgress());
                    LogUtil.info(tag, seekBar.getProgress() + "");
                    viewModel.refreshMediaVolume();
                } else {
                    // The earphone reports its volume back by itself.
                    viewModel.setVolume(seekBar.getProgress());
                }

            }
        });

        // tvEqName and layoutEq both open EqActivity, with no connection check.
        binding.tvEqName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EqActivity.class);
                startActivity(intent);
            }
        });
        // Switches to page 0 only when the host is a HomeActivity; under any other host the tap
        // does nothing.
        binding.btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                if (activity instanceof HomeActivity) {
                    ((HomeActivity) activity).selectPage(0);
                }
            }
        });
        binding.layoutEq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EqActivity.class);
                startActivity(intent);
            }
        });
        binding.btnAnc.setOnClickListener(this::onAncClick);
        binding.btnAncOff.setOnClickListener(this::onOffClick);
        binding.btnPass.setOnClickListener(this::onPassClick);
        binding.swGameMode.setOnCheckedChangeListener(this::onGameModeToggled);
        binding.swOnOff.setOnCheckedChangeListener(this::onOnOffToggled);
        // Chooses the light mode screen by product id: S901 opens lightModeActivity, S872 opens
        // lightModeActivity2, S875 or S876 opens lightModeActivity4, and any other id opens
        // lightModeActivity3. Only the current device is checked for null here; the connection
        // state is not consulted.
        binding.layoutLightMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no current device only the disconnected tip shows.
                if (DeviceManager.getInstance().getCurrentDevice() == null) {
                    showDisconnectedToast();
                    return;
                }
                if (DeviceManager.getInstance().getCurrentDevice().getProductId() == ProductId.S901.getId()) {
                    Intent intent = new Intent(getActivity(), lightModeActivity.class);
                    startActivity(intent);
                } else if (DeviceManager.getInstance().getCurrentDevice().getProductId() == ProductId.S872.getId()) {
                    Intent intent = new Intent(getActivity(), lightModeActivity2.class);
                    startActivity(intent);
                } else if (DeviceManager.getInstance().getCurrentDevice().getProductId() == ProductId.S875.getId() || DeviceManager.getInstance().getCurrentDevice().getProductId() == ProductId.S876.getId()) {
                    Intent intent = new Intent(getActivity(), lightModeActivity4.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), lightModeActivity3.class);
                    startActivity(intent);
                }
            }
        });
        binding.layoutPassword.setOnClickListener(this::onRenameClick);
        // The key settings screen opens only while connected, unlike find device and OTA below,
        // which open without any check.
        binding.layoutKeySetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rejectIfDisconnected()) return;
                Intent intent = new Intent(getActivity(), KeySettingActivity.class);
                startActivity(intent);
            }
        });
        binding.layoutFindDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DeviceFindActivity.class);
                startActivity(intent);
            }
        });
        binding.layoutOta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OtaUpgradeActivity.class);
                startActivity(intent);
            }
        });
        // Both mode buttons pass a StringIds constant to setDeviceFunction and check no connection
        // state.
        binding.btnModePrimary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.setDeviceFunction(StringIds.mode_primary);
            }
        });
        binding.layoutMicVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MicVoiceChangeActivtity.class);
                startActivity(intent);
            }
        });
        binding.btnModeSecondary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.setDeviceFunction(StringIds.mode_secondary);
            }
        });
        binding.btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel.getPlayState().getValue() == PlaybackState.PLAY) {
                    viewModel.setPlayState(PlaybackState.PAUSE);
                }
                if (viewModel.getPlayState().getValue() == PlaybackState.PAUSE) {
                    viewModel.setPlayState(PlaybackState.PLAY);
                }


            }
        });
        // A fresh fragment has no tag before it is added, so getTag() passes null as the tag. The
        // dialog is shown on the parent fragment manager, not on getChildFragmentManager.
        binding.layoutOptionSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionSelectDialog = new OptionSelectFragment();
                optionSelectDialog.show(getParentFragmentManager(), optionSelectDialog.getTag());

            }
        });
        binding.layoutVoicePrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is reused: a second tap while it is open is dropped.
                if (voicePromptDialog.isAdded()) return;
                // The settings request goes out each time the dialog opens. A voice prompt value
                // that arrives later is handed to the dialog by updateVoicePromptUi.
                viewModel.requestSettings();
                voicePromptDialog.show(getParentFragmentManager(), voicePromptDialog.getTag());
            }
        });


    }

    /**
     * Runs 3 s after initData, by which time the view may be gone, so it acts only while the
     * fragment is added and binding is non-null.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAdded() && binding != null) {
                binding.btnPlay.setSelected(viewModel.isMusicPlaying());
            }
        }
    };

    @Override
    public void setupViews() {
        // Top padding equal to the status bar height keeps the content below the status bar.
        binding.getRoot().setPadding(0, ThemeUtil.getStatusBarHeight(requireContext()), 0, 0);
        // The Off button starts selected until the first noise mode value reaches updateAncModeUi
        // and resets all three.
        binding.btnAncOff.setSelected(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refreshed connection status reaches the screen through the observer registered in
        // initData, which then runs updateConnectionState.
        viewModel.refreshConnectStatus();
        viewModel.getBattery();
        viewModel.getPlayState();


    }

    // ================= UI =================

    public final void updateConnectionState(boolean m) {
        // The text resource and the selected state both follow the boolean, so the view can be
        // styled differently when connected.
        binding.tvConnectionState.setText(m ? StringIds.status_connected : StringIds.status_disconnected);
        binding.tvConnectionState.setSelected(m);
        // Each request below is fire-and-forget; its reply arrives through one of the observers
        // registered in initData, not through a return value.
        if (m) {
            viewModel.refreshDeviceName();
            viewModel.refreshBattery();
            viewModel.queryDoubleConnection();
            viewModel.requestStatus();
            viewModel.queryVoiceModes();
            eqViewModel.refreshEq();
            viewModel.requestDeviceState();
            viewModel.queryEarState();
            viewModel.refreshMediaVolume();
            viewModel.queryDeviceInfo();
            viewModel.resetDevice();
            // The active device layout is shown only when the view model reports an active device,
            // and hidden again when it does not.
            if (!viewModel.hasActiveDevice()) {
                binding.layoutActiveDevice.setVisibility(View.GONE);
            } else {
                binding.layoutActiveDevice.setVisibility(View.VISIBLE);

            }

            // Everything after this point needs a product id, so without a current device the
            // title, image, work mode query and section layout are all skipped.
            DeviceInfo info = DeviceManager.getInstance().getCurrentDevice();
            if(info ==null){
                return;
            }
            // The game mode the earphone is in (it needs the current device).
            viewModel.queryWorkMode();

            // Only Air_302 gets its own title; every other product uses the generic device title.
            if (ProductId.fromId(info.getProductId()) == ProductId.Air_302) {
                binding.tvDeviceTitle.setText(StringIds.device_title_air302);
            } else {
                binding.tvDeviceTitle.setText(StringIds.device_title);
            }
            binding.ivDevice.setImageResource(info.getImageResId());

            // Sets which sections are visible for each product family. A product not listed hits
            // default, and the visibilities stay as the layout or a previously connected device
            // left them.
            switch (ProductId.fromId(info.getProductId())) {
                // Air_301 shows only the key settings among the feature sections.
                case Air_301:
                    binding.layoutSourceSelect.setVisibility(View.GONE);
                    binding.layoutSpeakerSettings.setVisibility(View.GONE);
                    binding.layoutSpeakerControls.setVisibility(View.GONE);
                    binding.layoutNoiseControl.setVisibility(View.GONE);
                    binding.layoutAirFeature.setVisibility(View.GONE);
                    binding.layoutKeySetting.setVisibility(View.VISIBLE);
                    binding.layoutSoundEffect.setVisibility(View.GONE);
                    binding.layoutMicVoice.setVisibility(View.GONE);
                    binding.layoutVoicePrompt.setVisibility(View.GONE);
                    binding.tvBatteryTitle.setText(StringIds.battery_title);
                    binding.layoutOptionSelect.setVisibility(View.GONE);


                    break;
                // These Air products show noise control, key settings and the Air feature section,
                // and hide the speaker, source, sound effect, mic voice, voice prompt and option
                // select sections.
                case Air_100:
                case Air_101:
                case Air_201:
                case Air_203:
                case Air_205:
                case Air_302:
                    binding.layoutSourceSelect.setVisibility(View.GONE);
                    binding.layoutSpeakerSettings.setVisibility(View.GONE);
                    binding.layoutNoiseControl.setVisibility(View.VISIBLE);
                    binding.layoutKeySetting.setVisibility(View.VISIBLE);
                    binding.layoutAirFeature.setVisibility(View.VISIBLE);
                    binding.layoutSpeakerControls.setVisibility(View.GONE);
                    binding.layoutSoundEffect.setVisibility(View.GONE);
                    binding.layoutMicVoice.setVisibility(View.GONE);
                    binding.layoutVoicePrompt.setVisibility(View.GONE);
                    binding.tvBatteryTitle.setText(StringIds.battery_title);
                    binding.layoutOptionSelect.setVisibility(View.GONE);


                    break;
                // The ANC products show only noise control among the feature sections; key
                // settings and the Air feature section are hidden.
                case LH26_ANC:
                case LH27_ANC:
                case LH28_ANC:
                case LH61_ANC:
                    binding.layoutSourceSelect.setVisibility(View.GONE);
                    binding.layoutSpeakerSettings.setVisibility(View.GONE);
                    binding.layoutSpeakerControls.setVisibility(View.GONE);
                    binding.layoutKeySetting.setVisibility(View.GONE);
                    binding.layoutAirFeature.setVisibility(View.GONE);
                    binding.layoutNoiseControl.setVisibility(View.VISIBLE);
                    binding.layoutSoundEffect.setVisibility(View.GONE);
                    binding.layoutMicVoice.setVisibility(View.GONE);
                    binding.layoutVoicePrompt.setVisibility(View.GONE);
                    binding.tvBatteryTitle.setText(StringIds.battery_title);
                    binding.layoutOptionSelect.setVisibility(View.GONE);


                    break;
                // S872 and S873 show all speaker sections plus option select, mic voice and voice
                // prompt. All per-earbud and case battery views are hidden under the single
                // battery title.
                case S872:
                case S873:
                    binding.layoutOptionSelect.setVisibility(View.VISIBLE);
                    binding.tvBatteryTitle.setText(StringIds.battery_title_single);
                    binding.layoutMicVoice.setVisibility(View.VISIBLE);
                    binding.layoutVoicePrompt.setVisibility(View.VISIBLE);
                    binding.layoutSourceSelect.setVisibility(View.VISIBLE);
                    binding.layoutSoundEffect.setVisibility(View.VISIBLE);
                    binding.layoutSpeakerSettings.setVisibility(View.VISIBLE);
                    binding.layoutSpeakerControls.setVisibility(View.VISIBLE);
                    binding.layoutKeySetting.setVisibility(View.GONE);
                    binding.layoutAirFeature.setVisibility(View.GONE);
                    binding.layoutNoiseControl.setVisibility(View.GONE);
                    binding.tvBatteryCase.setVisibility(View.GONE);
                    binding.ivBatteryCase.setVisibility(View.GONE);
                    binding.layoutOptionSelect.setVisibility(View.VISIBLE);
                    binding.tvBatteryTitle.setText(StringIds.battery_title_single);
                    binding.tvBatteryLeft.setVisibility(View.GONE);
                    binding.tvBatteryRight.setVisibility(View.GONE);
                    binding.ivBatteryLeft.setVisibility(View.GONE);
                    binding.ivBatteryRight.setVisibility(View.GONE);


                    break;
                // The same speaker layout as S872, but mic voice, voice prompt and option select
                // are hidden. tvBatteryCase is not touched here; updateBatteryUi hides it for
                // these products.
                case S875:
                case S876:
                case S901:
                    binding.layoutSpeakerSettings.setVisibility(View.VISIBLE);
                    binding.layoutSourceSelect.setVisibility(View.VISIBLE);
                    binding.layoutSoundEffect.setVisibility(View.VISIBLE);
                    binding.layoutSpeakerControls.setVisibility(View.VISIBLE);
                    binding.layoutKeySetting.setVisibility(View.GONE);
                    binding.layoutAirFeature.setVisibility(View.GONE);
                    binding.layoutNoiseControl.setVisibility(View.GONE);
                    binding.layoutMicVoice.setVisibility(View.GONE);
                    binding.layoutVoicePrompt.setVisibility(View.GONE);
                    binding.tvBatteryTitle.setText(StringIds.battery_title_single);
                    binding.tvBatteryLeft.setVisibility(View.GONE);
                    binding.tvBatteryRight.setVisibility(View.GONE);
                    binding.ivBatteryLeft.setVisibility(View.GONE);
                    binding.layoutOptionSelect.setVisibility(View.GONE);
                    binding.ivBatteryRight.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else {
            // On disconnect the battery readings are reset to "-", and the host is cast to
            // HomeActivity to switch to page 0, so this branch requires a HomeActivity host.
            binding.tvBatteryTitle.setText(StringIds.battery_title);
            binding.tvBatteryLeft.setText("-");
            binding.tvBatteryRight.setText("-");

            binding.tvBatteryCase.setText("-");
            ((HomeActivity) getActivity()).selectPage(0);
            Log.i(tag, "回复22");


        }


    }

    public final void updateDeviceName(String s) {
        binding.tvDeviceName.setText(s);
    }

    public final void updateBatteryUi(BatteryInfo b) {
        // Battery layout depends on the product, so a battery update that arrives with no current
        // device changes nothing.
        DeviceInfo info = DeviceManager.getInstance().getCurrentDevice();
        if (info == null) return;

        ProductId productId = ProductId.fromId(info.getProductId());
        // LH27 shows only the case row, filled from the values of the BatteryInfo passed in.
        if (productId == ProductId.LH27_ANC) {
            binding.tvBatteryTitle.setText(StringIds.battery_title);
            binding.tvBatteryLeft.setText(b.getLeftBattery() + "%");
            binding.tvBatteryRight.setText(b.getCaseBattery() + "%");
            binding.tvBatteryCase.setText(b.getRightBattery() + "%");
            binding.tvBatteryLeft.setVisibility(View.GONE);
            binding.tvBatteryRight.setVisibility(View.GONE);
            binding.ivBatteryLeft.setVisibility(View.GONE);
            binding.ivBatteryRight.setVisibility(View.GONE);
            binding.tvBatteryCase.setVisibility(View.VISIBLE);
            binding.ivBatteryCase.setVisibility(View.VISIBLE);

        } else if (productId == ProductId.Air_100) {
            binding.tvBatteryTitle.setText(StringIds.battery_title);

            binding.tvBatteryCase.setVisibility(View.GONE);
            binding.ivBatteryCase.setVisibility(View.GONE);
            binding.tvBatteryCase.setVisibility(View.VISIBLE);
            binding.ivBatteryCase.setVisibility(View.VISIBLE);
            binding.tvBatteryLeft.setVisibility(View.VISIBLE);
            binding.tvBatteryRight.setVisibility(View.VISIBLE);
            binding.ivBatteryLeft.setVisibility(View.VISIBLE);
            binding.ivBatteryRight.setVisibility(View.VISIBLE);
            binding.tvBatteryLeft.setText(b.getLeftBattery() + "%");
            binding.tvBatteryRight.setText(b.getRightBattery() + "%");
            binding.tvBatteryCase.setText(b.getCaseBattery() + "%");
        } else if (productId == ProductId.S872 || productId == ProductId.S873 || productId == ProductId.S901 || productId == ProductId.S875 || productId == ProductId.S876) {
            binding.tvBatteryCase.setVisibility(View.GONE);
            binding.ivBatteryCase.setVisibility(View.GONE);
            binding.tvBatteryTitle.setText(StringIds.battery_title_single);
            binding.tvBatteryLeft.setVisibility(View.GONE);
            binding.tvBatteryRight.setVisibility(View.GONE);
            binding.ivBatteryLeft.setVisibility(View.GONE);
            binding.ivBatteryRight.setVisibility(View.GONE);


        } else if (productId == ProductId.LH26_ANC || productId == ProductId.LH28_ANC || productId == ProductId.LH61_ANC) {
            binding.tvBatteryTitle.setText(StringIds.battery_title);
            binding.tvBatteryLeft.setText(b.getRightBattery() + "%");
            binding.tvBatteryRight.setText(b.getCaseBattery() + "%");
            binding.tvBatteryCase.setText(b.getLeftBattery() + "%");
            binding.tvBatteryLeft.setVisibility(View.GONE);
            binding.tvBatteryRight.setVisibility(View.GONE);
            binding.ivBatteryLeft.setVisibility(View.GONE);
            binding.ivBatteryRight.setVisibility(View.GONE);
            binding.tvBatteryCase.setVisibility(View.VISIBLE);
            binding.ivBatteryCase.setVisibility(View.VISIBLE);


        } else {
            // Any other product shows left and right and hides the case row. Its case text is
            // still updated, for example left 75, right 70 and case 40 give "75%", "70%" and the
            // hidden "40%".
            binding.tvBatteryTitle.setText(StringIds.battery_title);
            binding.tvBatteryCase.setVisibility(View.GONE);
            binding.ivBatteryCase.setVisibility(View.GONE);
            binding.tvBatteryLeft.setVisibility(View.VISIBLE);
            binding.tvBatteryRight.setVisibility(View.VISIBLE);
            binding.ivBatteryLeft.setVisibility(View.VISIBLE);
            binding.ivBatteryRight.setVisibility(View.VISIBLE);
            binding.tvBatteryLeft.setText(b.getLeftBattery() + "%");
            binding.tvBatteryRight.setText(b.getRightBattery() + "%");

            binding.tvBatteryCase.setText(b.getCaseBattery() + "%");
        }
    }

    public final void updateAncModeUi(NoiseControlMode n) {
        // All three buttons are cleared first so exactly one is selected for ANC, OFF or PASS. Any
        // other mode leaves none selected.
        binding.btnAnc.setSelected(false);
        binding.btnAncOff.setSelected(false);
        binding.btnPass.setSelected(false);
        switch (n) {
            case ANC:
                binding.btnAnc.setSelected(true);
                break;
            case OFF:
                binding.btnAncOff.setSelected(true);
                break;
            case PASS:
                binding.btnPass.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * The setChecked calls here are programmatic, so onGameModeToggled ignores them through its
     * isPressed check.
     */
    public final void updateGameModeUi(SoundMode s) {
        if (s == SoundMode.GAME) {
            binding.swGameMode.setChecked(true);
        } else {
            binding.swGameMode.setChecked(false);
        }
    }

    public final void updateEqUi(EqInfo e) {
        // float[] is boxed into List<Float> for setValues, in order. For example, {1.5f, -2f}
        // becomes [1.5, -2.0].
        float[] gain = e.getGain();
        List<Float> list = new ArrayList<>();
        for (int i = 0; i < gain.length; i++) {
            list.add(gain[i]);
        }
        // A preset missing from getPresetLabel gives a null name, which clears the label while the
        // curve still updates.
        String name = getPresetLabel(e.getEqPreset());
        binding.tvEqName.setText(name);
        binding.eqCurveView.setValues(list);


    }

    public final void updateOnOffUi(ToggleState r) {
        // Only ToggleState.On checks the switch; OFF and any other value, including null, uncheck
        // it.
        if (r == ToggleState.On) {
            binding.swOnOff.setChecked(true);
        } else {
            binding.swOnOff.setChecked(false);

        }
    }

    public final void updatePlayButton(PlaybackState l) {
        // Any state other than PLAY, null included, shows the paused icon.
        if (l == PlaybackState.PLAY) {
            binding.btnPlay.setImageResource(MiscIds.ic_playing);
        } else {
            binding.btnPlay.setImageResource(MiscIds.ic_paused);
        }


    }

    public final void updateVolumeUi(int c) {
        LogUtil.info(tag, c + "");
        // A programmatic setProgress sends nothing back to the device, because onProgressChanged
        // is empty and only onStopTrackingTouch sends.
        binding.sbVolume.setProgress(c);

    }

    public final void updateVoicePromptUi(VoicePrompt s) {
        // The selection goes to the dialog whether or not it is showing, so it is already in place
        // when the dialog next opens.
        voicePromptDialog.setSelectedVoice(s);
    }


    public final void updateSourceUi(AudioSource m) {
        int type = m.getValue();
        // sourceType is saved before the highlight switch, so even a value outside 0 to 3 changes
        // how the next volume drag is routed.
        sourceType = type;
        switch (type) {
            // Each case selects one button and clears the other three; for example, 2 selects only
            // btnSourceTf. A value outside 0 to 3 leaves the previous highlight unchanged.
            case 0:
                binding.btnSourceBt.setSelected(true);
                binding.btnSourceUsb.setSelected(false);
                binding.btnSourceTf.setSelected(false);
                binding.btnSourceLineIn.setSelected(false);
                break;
            case 1:
                binding.btnSourceBt.setSelected(false);
                binding.btnSourceUsb.setSelected(true);
                binding.btnSourceTf.setSelected(false);
                binding.btnSourceLineIn.setSelected(false);
                break;
            case 2:
                binding.btnSourceBt.setSelected(false);
                binding.btnSourceUsb.setSelected(false);
                binding.btnSourceTf.setSelected(true);
                binding.btnSourceLineIn.setSelected(false);
                break;
            case 3:
                binding.btnSourceBt.setSelected(false);
                binding.btnSourceUsb.setSelected(false);
                binding.btnSourceTf.setSelected(false);
                binding.btnSourceLineIn.setSelected(true);

                break;
            default:
                break;
        }


    }
}
