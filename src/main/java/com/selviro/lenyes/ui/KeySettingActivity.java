/*
 * Shows and edits which action each earbud gesture triggers, for four gestures on each side. The
 * view model's UiInfo LiveData drives bindFunctionLabels, which refreshes all eight labels, and
 * onResume asks the view model to start UI updates. Tapping a label opens the shared
 * ListPickerDialogFragment filled from UiInfo's function list, and the chosen row is written back
 * with setKeyAction. The reset buttons write a fixed set of defaults for one side, chosen by the
 * productId read in initData.
 */
package com.selviro.lenyes.ui;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.selviro.lenyes.data.UiInfo;
import com.selviro.lenyes.ui.base.BaseActivity;

import app.product.ProductId;

import ui.binding.KeySettingBinding;

import ui.dialog.ListPickerDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.voice.ButtonAction;
import app.voice.ButtonGesture;
import app.voice.EarSide;

import app.audio.DeviceManager;

import app.res.ColorRes;
import app.res.StringIds;

import app.viewmodel.UiInfoViewModel;

public class KeySettingActivity extends BaseActivity<KeySettingBinding> {

    public UiInfoViewModel viewModel;
    /**
     * One picker instance serves all eight gestures, and showFunctionPicker refills its items and
     * listener before each show.
     */
    public final ListPickerDialogFragment pickerDialog = new ListPickerDialogFragment();

    public int productId;

    @Override
    public KeySettingBinding createBinding() {
        return KeySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {

        // Read once here and used by both reset handlers and the game-mode label. The current
        // device must exist at this point, because its result is dereferenced directly.
        productId = DeviceManager.getInstance().getCurrentDevice().getProductId();

        viewModel = new ViewModelProvider(this).get(UiInfoViewModel.class);
        // Bound to the activity's lifecycle, so labels update only while the screen is started,
        // and the observer goes away when it is destroyed.
        viewModel.getUiInfo().observe(this, info -> bindFunctionLabels(info));
    }


    @Override
    public void initListeners() {

        // Resets the left side with four setKeyAction calls. Air_205 gets volume down, play/pause,
        // voice assistant and previous song. Other products get play/pause, previous song and
        // voice assistant, plus a long press that depends on the product.
        binding.btnResetLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(productId==ProductId.Air_205.getId()){

                    viewModel.setKeyAction(EarSide.LEFT, ButtonGesture.CLICK, ButtonAction.DECREASE_VOLUME);
                    viewModel.setKeyAction(EarSide.LEFT, ButtonGesture.DOUBLE_CLICK, ButtonAction.PLAY_OR_PAUSE);
                    viewModel.setKeyAction(EarSide.LEFT, ButtonGesture.TRIPLE_HIT, ButtonAction.VOICE_ASSISTANT);
                    viewModel.setKeyAction(EarSide.LEFT, ButtonGesture.LONG_PRESS, ButtonAction.PREVIOUS_SONG);
                }else{

                    viewModel.setKeyAction(EarSide.LEFT, ButtonGesture.CLICK, ButtonAction.PLAY_OR_PAUSE);
                    viewModel.setKeyAction(EarSide.LEFT, ButtonGesture.DOUBLE_CLICK, ButtonAction.PREVIOUS_SONG);
                    viewModel.setKeyAction(EarSide.LEFT, ButtonGesture.TRIPLE_HIT, ButtonAction.VOICE_ASSISTANT);

                    // S901, Air_301 and Air_203 get no long-press action, and every other
                    // non-Air_205 product gets ANC mode.
                    if(productId == ProductId.S901.getId() || productId==ProductId.Air_301.getId() || productId==ProductId.Air_203.getId()){

                        viewModel.setKeyAction(EarSide.LEFT, ButtonGesture.LONG_PRESS, ButtonAction.NONE);

                    }else{

                        viewModel.setKeyAction(EarSide.LEFT, ButtonGesture.LONG_PRESS, ButtonAction.ANC_MODE);

                    }

                }

            }
        });

        // Same structure as the left reset, with volume up and next song in place of volume down
        // and previous song.
        binding.btnResetRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(productId==ProductId.Air_205.getId()){

                    viewModel.setKeyAction(EarSide.RIGHT, ButtonGesture.CLICK, ButtonAction.INCREASE_VOLUME);
                    viewModel.setKeyAction(EarSide.RIGHT, ButtonGesture.DOUBLE_CLICK, ButtonAction.PLAY_OR_PAUSE);
                    viewModel.setKeyAction(EarSide.RIGHT, ButtonGesture.TRIPLE_HIT, ButtonAction.VOICE_ASSISTANT);
                    viewModel.setKeyAction(EarSide.RIGHT, ButtonGesture.LONG_PRESS, ButtonAction.NEXT_SONG);
                }else{

                    viewModel.setKeyAction(EarSide.RIGHT, ButtonGesture.CLICK, ButtonAction.PLAY_OR_PAUSE);
                    viewModel.setKeyAction(EarSide.RIGHT, ButtonGesture.DOUBLE_CLICK, ButtonAction.NEXT_SONG);
                    viewModel.setKeyAction(EarSide.RIGHT, ButtonGesture.TRIPLE_HIT, ButtonAction.VOICE_ASSISTANT);

                    if(productId==ProductId.S901.getId() || productId==ProductId.Air_301.getId() || productId==ProductId.Air_203.getId()){

                        viewModel.setKeyAction(EarSide.RIGHT, ButtonGesture.LONG_PRESS, ButtonAction.NONE);

                    }else{

                        viewModel.setKeyAction(EarSide.RIGHT, ButtonGesture.LONG_PRESS, ButtonAction.ANC_MODE);

                    }

                }

            }
        });

        binding.ivBack.setOnClickListener(this::onBackClicked);

        binding.tvLeftClick.setOnClickListener(this::onLeftClickPressed);

        binding.tvLeftDoubleClick.setOnClickListener(this::onLeftDoubleClickPressed);

        binding.tvLeftTripleClick.setOnClickListener(this::onLeftTripleClickPressed);

        binding.tvLeftLongPress.setOnClickListener(this::onLeftLongPressed);

        binding.tvRightClick.setOnClickListener(this::onRightClickPressed);

        binding.tvRightDoubleClick.setOnClickListener(this::onRightDoubleClickPressed);

        binding.tvRightTripleClick.setOnClickListener(this::onRightTripleClickPressed);

        binding.tvRightLongPress.setOnClickListener(this::onRightLongPressed);
    }

    @Override
    public void initView() {

        getWindow().setStatusBarColor(getColor(ColorRes.status_bar));
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Every picker passes the gesture's current action from UiInfo (null before it arrived), so
     * the preselected row is the actual setting.
     */
    private void onLeftClickPressed(View view) {
        showFunctionPicker(EarSide.LEFT, ButtonGesture.CLICK, currentFunction(UiInfo::getLeftOneClickFunction));
    }

    private void onLeftDoubleClickPressed(View view) {
        showFunctionPicker(EarSide.LEFT, ButtonGesture.DOUBLE_CLICK, currentFunction(UiInfo::getLeftTwoClickFunction));
    }

    private void onLeftTripleClickPressed(View view) {
        showFunctionPicker(EarSide.LEFT, ButtonGesture.TRIPLE_HIT, currentFunction(UiInfo::getLeftThreeClickFunction));
    }

    private void onLeftLongPressed(View view) {
        showFunctionPicker(EarSide.LEFT, ButtonGesture.LONG_PRESS, currentFunction(UiInfo::getLeftLongClickFunction));
    }

    private void onRightClickPressed(View view) {
        showFunctionPicker(EarSide.RIGHT, ButtonGesture.CLICK, currentFunction(UiInfo::getRightOneClickFunction));
    }

    private void onRightDoubleClickPressed(View view) {
        showFunctionPicker(EarSide.RIGHT, ButtonGesture.DOUBLE_CLICK, currentFunction(UiInfo::getRightTwoClickFunction));
    }

    private void onRightTripleClickPressed(View view) {
        showFunctionPicker(EarSide.RIGHT, ButtonGesture.TRIPLE_HIT, currentFunction(UiInfo::getRightThreeClickFunction));
    }

    private void onRightLongPressed(View view) {
        showFunctionPicker(EarSide.RIGHT, ButtonGesture.LONG_PRESS, currentFunction(UiInfo::getRightLongClickFunction));
    }

    /**
     * Returns null until the first UiInfo has arrived, and so does the picker's preselection.
     */
    private ButtonAction currentFunction(java.util.function.Function<UiInfo, ButtonAction> function) {
        UiInfo info = viewModel.getUiInfo().getValue();
        return info == null ? null : function.apply(info);
    }

    /**
     * A null action shows the "none" label. Game mode has a separate label for Air_302.
     */
    public final int getFunctionNameRes(ButtonAction action) {
        if (action == null) {
            return StringIds.function_none;
        }
        switch (action) {
            case NONE:
                return StringIds.function_none;
            case PLAY_OR_PAUSE:
                return StringIds.function_play_pause;
            case PREVIOUS_SONG:
                return StringIds.function_previous_song;
            case NEXT_SONG:
                return StringIds.function_next_song;
            case VOICE_ASSISTANT:
                return StringIds.function_voice_assistant;
            case ANC_MODE:
                return StringIds.function_anc_mode;
            case CALLBACK:
                return StringIds.function_callback;
            case INCREASE_VOLUME:
                return StringIds.function_volume_up;
            case DECREASE_VOLUME:
                return StringIds.function_volume_down;
            case GAME_MODE:

                if(productId==ProductId.Air_302.getId()){

                    return StringIds.function_game_mode_air_302;

                }else{

                    return StringIds.function_game_mode;
                }

        }
        // Reached only for an enum constant that has no case above, which then shows the "none"
        // label.
        return StringIds.function_none;
    }

    public final void showFunctionPicker(EarSide side, ButtonGesture gesture, ButtonAction current) {
        // A picker already on screen, a screen that is not resumed, or one that is destroyed makes
        // the tap do nothing.
        if (pickerDialog.isAdded() || !resumed || isDestroyed()) {
            return;
        }
        UiInfo info = viewModel.getUiInfo().getValue();
        if (info == null) {
            return;
        }
        List<ButtonAction> functionList = info.getUiFunctionList();
        // Without a function list there is nothing to offer, so no dialog opens.
        if (functionList == null || functionList.isEmpty()) {
            return;
        }
        // indexOf gives -1 when current is null or is not one of the offered actions.
        int selectedIndex = functionList.indexOf(current);
        // Labels are built in the same order as functionList, so the index the picker returns
        // points back to the matching action.
        List<String> items = new ArrayList<>();
        for (ButtonAction action : functionList) {
            items.add(getString(getFunctionNameRes(action)));

        }
        pickerDialog.setItems(items);
        // The lambda captures this call's list, so a UiInfo update while the dialog is open does
        // not change which action an index maps to.
        pickerDialog.setListener((index, value) -> onFunctionPicked(functionList, side, gesture, index, value));
        pickerDialog.setDefaultPosition(selectedIndex);
        pickerDialog.show(getSupportFragmentManager(), tag);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so updates are requested again each time the screen comes back
        // to the foreground.
        viewModel.startUiUpdates();
    }

    private void onFunctionPicked(List<ButtonAction> functionList, EarSide side, ButtonGesture gesture, int index, String value) {
        // The index comes from the items built from this same list, so it stays within its bounds.
        ButtonAction action = functionList.get(index);
        viewModel.setKeyAction(side, gesture, action);
    }

    /**
     * Each label is rebuilt from the latest UiInfo, so an action set through a picker or a reset
     * shows up once the view model publishes it.
     */
    public final void bindFunctionLabels(UiInfo info) {
        binding.tvLeftClick.setText(getFunctionNameRes(info.getLeftOneClickFunction()));
        binding.tvLeftDoubleClick.setText(getFunctionNameRes(info.getLeftTwoClickFunction()));
        binding.tvLeftTripleClick.setText(getFunctionNameRes(info.getLeftThreeClickFunction()));
        binding.tvLeftLongPress.setText(getFunctionNameRes(info.getLeftLongClickFunction()));
        binding.tvRightClick.setText(getFunctionNameRes(info.getRightOneClickFunction()));
        binding.tvRightDoubleClick.setText(getFunctionNameRes(info.getRightTwoClickFunction()));
        binding.tvRightTripleClick.setText(getFunctionNameRes(info.getRightThreeClickFunction()));
        binding.tvRightLongPress.setText(getFunctionNameRes(info.getRightLongClickFunction()));
    }
}
