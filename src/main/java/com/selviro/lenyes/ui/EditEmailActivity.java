/*
 * Changes the account's email by means of a verification code. Send-code reads the email field and
 * calls sendVerifyCode. If the server accepts, VerifyCodeCallback disables the send button and
 * starts a 60-second countdown, and the countdown re-enables the button when it finishes. The
 * verify button is enabled only while the email is non-empty and the code has exactly four
 * characters. Pressing it validates both fields and calls editEmail, and the result appears in one
 * reused message dialog that closes the screen on success.
 */
package com.selviro.lenyes.ui;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.selviro.lenyes.data.CommonResponse;
import com.selviro.lenyes.data.ResponseCode;
import com.selviro.lenyes.ui.base.BaseActivity;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import constant.LanguageCodes;
import databinding.EditEmailBinding;
import ui.dialog.ConfirmDialogFragment;
import app.res.DrawableRes;
import app.res.StringIds;
import app.viewmodel.UserViewModel;

public class EditEmailActivity extends BaseActivity<EditEmailBinding> {
    /**
     * Set in initData, so initData has to run before any click handler, because all of them call
     * into it.
     */
    public UserViewModel viewModel;
    /**
     * Created on the first message in showDialog and reused after that, so its listener and
     * isAdded state carry over between messages.
     */
    public ConfirmDialogFragment messageDialog;
    
    private void onBackClick(View view) {
        finish();
    }

    /**
     * The code is checked before the email, so when both are bad the user sees only the empty-code
     * message.
     */
    private void onVerifyClick(View view) {
        String email = String.valueOf(binding.emailInput.getText());
        String verifyCode = String.valueOf(binding.codeInput.getText());
        if (StringUtil.isNullOrEmpty(verifyCode)) {
            showMessage(false, getString(StringIds.VERIFY_CODE_EMPTY));
            return;
        }
        if (!StringUtil.isMatch(email, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
            showMessage(false, getString(StringIds.EMAIL_INVALID));
            return;
        }

        // A successful call hands its result on, cast to CommonResponse, to handleResponse, which
        // checks the server's error code.
        viewModel.editEmail("", email, verifyCode, new UserViewModel.UserCallback() {
            @Override
            public void onSuccess(Object data) {
                handleResponse((CommonResponse) data);
            }

            @Override
            public void onFail() {
                showMessage(false, getString(StringIds.CHANGE_FAILED));
            }
        });
    }

    private void onSendCodeClick(View view) {
        String email = String.valueOf(binding.emailInput.getText());
        // This check is looser than the regex at submit: "abcd" gets a code sent here but is
        // rejected as invalid when verify is pressed.
        if (!StringUtil.isNullOrEmpty(email) && email.length() >= 4) {
            viewModel.sendVerifyCode("",
                    email,
                    "3",
                    String.valueOf(LanguageCodes.getLanguageCode(MultiLanguageUtils.getAppLocale(this))),
                    new VerifyCodeCallback(this)
            );
        } else {
            showMessage(false, getString(StringIds.EMAIL_INVALID));
        }
    }

    /**
     * Runs 60000 ms in steps of 1000 ms, and the same instance is started again on each successful
     * send.
     */
    public final CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 42500 ms left shows as "42".
            String timeLeft = String.valueOf(millisUntilFinished / 1000);
            // A tick that arrives after the binding is gone is skipped.
            if (binding == null) return;
            binding.sendCodeButton.setText(getString(StringIds.RESEND_COUNTDOWN, timeLeft));
            binding.sendCodeButton.setBackground(null);
        }

        @Override
        public void onFinish() {
            if (binding == null) return;
            // Undoes what the successful send in VerifyCodeCallback did, disabling the button and
            // clearing its background through the ticks.
            binding.sendCodeButton.setEnabled(true);
            binding.sendCodeButton.setText(StringIds.GET_CODE);
            binding.sendCodeButton.setBackgroundResource(DrawableRes.BUTTON_SEND_CODE);
        }
    };

    @Override
    public void initData() {

        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    /**
     * Handles the sendVerifyCode response. It reaches the screen's binding, timer and dialogs
     * through the activity it was built with.
     */
    public static class VerifyCodeCallback implements Callback {

        public final EditEmailActivity activity;

        public VerifyCodeCallback(EditEmailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Call call, Response apiResponse) {
            LogUtil.info(activity.tag, "sendVerifyCode "+apiResponse);
            // There are four outcomes. Error code 0 disables sending and starts the countdown, a
            // null body and an HTTP failure both give the generic failure text, and any other code
            // is shown as the text ResponseCode gives for it.
            if (apiResponse.isSuccessful()) {
                CommonResponse res = (CommonResponse) apiResponse.body();
                LogUtil.info(activity.tag, "sendVerifyCode = "+res);
                if (res != null && res.getErrorCode() == 0) {
                    // The button is disabled before the timer starts, so it stays unusable until
                    // onFinish turns it back on.
                    activity.binding.sendCodeButton.setEnabled(false);
                    activity.countDownTimer.start();
                    activity.showMessage(true, activity.getString(StringIds.CODE_SENT));
                } else if (res == null) {
                    activity.showMessage(false, activity.getString(StringIds.CODE_SEND_FAILED));
                } else {
                    activity.showMessage(false, ResponseCode.getCodeString(activity, res.getErrorCode()));
                }
            } else {
                activity.showMessage(false,activity.getString(StringIds.CODE_SEND_FAILED));
            }
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            LogUtil.info(activity.tag, "sendVerifyCode error "+t);
            // A network failure gives the same message as an unsuccessful HTTP response.
            activity.showMessage(false,activity.getString(StringIds.CODE_SEND_FAILED));
        }
    }

    @Override
    public void initListeners() {
        // Both fields share one watcher, so editing either one re-evaluates the verify button.
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        };

        binding.emailInput.addTextChangedListener(textWatcher);
        binding.codeInput.addTextChangedListener(textWatcher);

        binding.backButton.setOnClickListener(this::onBackClick);
        binding.verifyButton.setOnClickListener(this::onVerifyClick);
        binding.sendCodeButton.setOnClickListener(this::onSendCodeClick);
    }

    @Override
    public void initView() {
        // Sets the starting button state, disabled while both fields are empty.
        updateSubmitButton();
    }

    public final void updateSubmitButton() {
        // Example: any email with code "123" leaves verify disabled, and the same email with
        // "1234" enables it.
        if (binding.emailInput.getText().length() > 0 && binding.codeInput.getText().length() == 4) {
            binding.verifyButton.setEnabled(true);
            binding.verifyButton.setBackgroundResource(DrawableRes.BUTTON_ENABLED);
        } else {
            binding.verifyButton.setEnabled(false);
            binding.verifyButton.setBackgroundResource(DrawableRes.BUTTON_DISABLED);
        }
    }

    private void handleResponse(CommonResponse res) {
        // On success both dialog callbacks finish the screen, so closing the dialog either way
        // leaves it.
        if (res.getErrorCode() == 0) {
            showDialog(true, getString(StringIds.CHANGE_SUCCESS), new ConfirmDialogFragment.ConfirmDialogListener() {
                @Override
                public void onPositive() {
                    finish();
                }

                @Override
                public void onNegative() {
                    finish();
                }
            });
        } else {
            showMessage(false, ResponseCode.getCodeString(this, res.getErrorCode()));
        }
    }

    @Override
    public EditEmailBinding createBinding() {
        return EditEmailBinding.inflate(getLayoutInflater());
    }

    public final void showMessage(boolean success, String message) {
        // A null listener leaves in place whatever listener an earlier showDialog call set on the
        // shared fragment.
        showDialog(success, message, null);
    }

    public final void showDialog(boolean success, String message, ConfirmDialogFragment.ConfirmDialogListener listener) {
        if (messageDialog == null) {
            messageDialog = new ConfirmDialogFragment();
        }
        // A message that arrives while another is still showing, or once the screen has stopped
        // (showing then would throw), is dropped.
        if (messageDialog.isAdded() || getSupportFragmentManager().isStateSaved()) return;

        // 根据结果设置图标
        messageDialog.setIconRes(success ? DrawableRes.ICON_SUCCESS : DrawableRes.ICON_ERROR);

        // Only one button is shown, so plain messages have a single way to close.
        messageDialog.setShowCancelButton(false);
        messageDialog.setMessage(message);

        if (listener != null) messageDialog.setListener(listener);

        messageDialog.show(getSupportFragmentManager(), tag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A countdown still running would keep ticking on this closed screen.
        countDownTimer.cancel();
    }
}
