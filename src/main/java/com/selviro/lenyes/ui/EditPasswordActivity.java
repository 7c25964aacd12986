/*
 * Lets the user enter and confirm a new password, with show/hide toggles on both fields, and sends
 * it through UserViewModel.editPassword. One shared TextWatcher keeps the submit button enabled
 * only while both fields hold text. Submitting first checks each value against the password
 * pattern. ChangePasswordCallback turns the reply into a message in the reused messageDialog. On
 * success it attaches a dismiss listener that closes the screen from either dialog button.
 */
package com.selviro.lenyes.ui;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelProvider;

import com.selviro.lenyes.data.CommonResponse;
import com.selviro.lenyes.data.ResponseCode;
import com.selviro.lenyes.ui.base.BaseActivity;
import com.selviro.lib.util.StringUtil;

import ui.binding.EditPasswordBinding;
import ui.dialog.ConfirmDialogFragment;
import app.res.DrawableRes;
import res.ImageRes;
import app.res.StringIds;
import app.viewmodel.UserViewModel;

public class EditPasswordActivity extends BaseActivity<EditPasswordBinding> {

    /**
     * Obtained in initData from the activity's ViewModelProvider and used by onSubmitClicked to
     * send the change.
     */
    public UserViewModel viewModel;
    /**
     * Null until the first showDialog call creates it; every later message reuses the same
     * instance.
     */
    public ConfirmDialogFragment messageDialog;

    @Override
    public EditPasswordBinding createBinding() {
        return EditPasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListeners() {
        // One watcher serves both inputs; afterTextChanged recomputes from both fields, so it does
        // not matter which field fired.
        TextWatcher textWatcher = new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        };
        binding.newPasswordInput.addTextChangedListener(textWatcher);
        binding.confirmPasswordInput.addTextChangedListener(textWatcher);
        binding.backButton.setOnClickListener(this::onBackClicked);
        binding.newPasswordToggle.setOnCheckedChangeListener(this::onNewPasswordToggled);
        binding.confirmPasswordToggle.setOnCheckedChangeListener(this::onConfirmPasswordToggled);
        binding.submitButton.setOnClickListener(this::onSubmitClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onNewPasswordToggled(CompoundButton buttonView, boolean isChecked) {
        // Only a change made while the user is pressing the toggle gets past this line; a
        // programmatic setChecked call leaves the input type and icon alone.
        if (!buttonView.isPressed()) return;

        if (isChecked) {
            // Checked means plain visible text, paired with the visible-state background;
            // unchecked restores masked input and the hidden-state background.
            binding.newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.newPasswordToggle.setBackgroundResource(ImageRes.brand_password_visible_bg);
        } else {
            binding.newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.newPasswordToggle.setBackgroundResource(ImageRes.brand_password_hidden_bg);
        }
        // Puts the cursor after the last character once the input type has been switched, so
        // typing continues at the end of the text.
        binding.newPasswordInput.setSelection(binding.newPasswordInput.getText().length());
    }

    private void onConfirmPasswordToggled(CompoundButton buttonView, boolean isChecked) {
        // Same pressed-only guard and visibility switch as the new-password toggle, applied to the
        // confirmation field and its own toggle.
        if (!buttonView.isPressed()) return;

        if (isChecked) {
            binding.confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.confirmPasswordToggle.setBackgroundResource(ImageRes.brand_password_visible_bg);
        } else {
            binding.confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.confirmPasswordToggle.setBackgroundResource(ImageRes.brand_password_hidden_bg);
        }
        binding.confirmPasswordInput.setSelection(binding.confirmPasswordInput.getText().length());
    }

    private void onSubmitClicked(View view) {
        String newPw = String.valueOf(binding.newPasswordInput.getText());
        String confirmPw = String.valueOf(binding.confirmPasswordInput.getText());

        // A letter followed by 5 to 15 letters or digits
        if (!StringUtil.isMatch(newPw, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
            showMessage(false, getString(StringIds.passwordRuleError));
            return;
        }
        // The confirmation must pass the same pattern: "a12345" (6 characters) passes, "123456"
        // fails on its leading digit, and a 17-character value fails on length. Either failure
        // shows the same rule message and stops before any request.
        if (!StringUtil.isMatch(confirmPw, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
            showMessage(false, getString(StringIds.passwordRuleError));
            return;
        }

        // Both values go to the view model as typed. The callback is bound to this activity so its
        // replies can show dialogs and finish the screen.
        viewModel.editPassword(newPw, confirmPw, new ChangePasswordCallback(this));
    }

    /**
     * Runs from the watcher after every edit in either field. Example: new "abc" with an empty
     * confirmation leaves the button disabled with the disabled background; one character typed
     * into the confirmation enables it.
     */
    public final void updateSubmitButton() {
        boolean allFilled = binding.newPasswordInput.getText().length() > 0
                && binding.confirmPasswordInput.getText().length() > 0;
        binding.submitButton.setEnabled(allFilled);
        binding.submitButton.setBackgroundResource(
                allFilled ? DrawableRes.brand_button_bg : DrawableRes.brand_disabled_button_bg);
    }

    /**
     * Receives the editPassword result. onSuccess expects a CommonResponse; error code 0 counts as
     * success, and any other code is shown using the text ResponseCode gives for it.
     */
    public class ChangePasswordCallback implements UserViewModel.UserCallback {
        private final EditPasswordActivity owner;

        public ChangePasswordCallback(EditPasswordActivity owner) {
            this.owner = owner;
        }

        @Override
        public void onSuccess(Object data) {
            handleResponse((CommonResponse) data);
        }

        @Override
        public void onFail() {
            // A failed call shows the generic failure text and leaves the screen open for another
            // attempt.
            owner.showMessage(false, owner.getString(StringIds.operationFailed));
        }

        public void handleResponse(CommonResponse response) {
            if (response.getErrorCode() == 0) {
                // Only the success dialog carries a listener, so only after a success does
                // dismissing it by either button close the screen.
                owner.showDialog(true, owner.getString(StringIds.operationSuccess),
                        new ChangePasswordDismissListener(this));
            } else {
                owner.showMessage(false, ResponseCode.getCodeString(owner, response.getErrorCode()));
            }
        }

        /**
         * Holds the callback rather than the activity and reaches the activity through
         * callback.owner. Both buttons finish it.
         */
        public class ChangePasswordDismissListener implements ConfirmDialogFragment.ConfirmDialogListener {
            private final ChangePasswordCallback callback;

            public ChangePasswordDismissListener(ChangePasswordCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onNegative() {
                callback.owner.finish();
            }

            @Override
            public void onPositive() {
                callback.owner.finish();
            }
        }
    }

    /**
     * Error or info text with no listener attached, so dismissing it does not close the screen.
     */
    public final void showMessage(boolean success, String message) {
        showDialog(success, message, null);
    }

    /**
     * Fills the one reused dialog with an icon chosen by success, the message and a single button,
     * then shows it under this activity's tag.
     */
    public final void showDialog(boolean success, String message, ConfirmDialogFragment.ConfirmDialogListener listener) {
        if (messageDialog == null) {
            messageDialog = new ConfirmDialogFragment();
        }
        // Showing a fragment that is already added, or once the screen has stopped, throws, so
        // this guard is required.
        if (messageDialog.isAdded() || getSupportFragmentManager().isStateSaved()) return;
        messageDialog.setIconRes(success ? DrawableRes.baseline_success : DrawableRes.baseline_error);
        messageDialog.setShowCancelButton(false);
        messageDialog.setMessage(message);
        if (listener != null) {
            messageDialog.setListener(listener);
        }
        messageDialog.show(getSupportFragmentManager(), tag);
    }
}
