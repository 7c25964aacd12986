/*
 * Changes the account phone number in two steps: request a verification code for the typed number,
 * then submit number and code through UserViewModel.editPhone. Both steps require exactly 11
 * digits in the phone field. When the code request succeeds, SendCodeCallback disables the send
 * button and starts the 60-second countDownTimer. The timer shows the remaining seconds on the
 * button and re-enables it at the end. Replies from both steps appear in the single reused
 * messageDialog, and a successful phone change closes the screen once its dialog is dismissed.
 */
package com.selviro.lenyes.ui;

import android.os.CountDownTimer;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.selviro.lenyes.data.CommonResponse;
import com.selviro.lenyes.data.ResponseCode;
import com.selviro.lenyes.ui.base.BaseActivity;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.StringUtil;

import constant.LanguageCodes;
import ui.binding.EditPhoneBinding;
import ui.dialog.ConfirmDialogFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.res.DrawableRes;
import app.res.StringIds;
import app.viewmodel.UserViewModel;

public class EditPhoneActivity extends BaseActivity<EditPhoneBinding> {

    public UserViewModel viewModel;
    public ConfirmDialogFragment messageDialog;

    /**
     * Runs 60000 ms with a tick each 1000 ms. Only SendCodeCallback starts it, and onDestroy
     * cancels it.
     */
    public final CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates: 59400 ms left shows 59, and 800 ms left shows 0.
            String seconds = String.valueOf(millisUntilFinished / 1000);
            // Returns without touching the button when no binding is present.
            if (binding == null) return;
            binding.sendCodeButton.setText(getString(StringIds.resendCountdown, seconds));
        }

        @Override
        public void onFinish() {
            if (binding == null) return;
            // Re-enables the button that SendCodeCallback disabled before starting the count, and
            // restores its plain resend label.
            binding.sendCodeButton.setEnabled(true);
            binding.sendCodeButton.setText(StringIds.resendCode);
        }
    };

    @Override
    public EditPhoneBinding createBinding() {
        return EditPhoneBinding.inflate(getLayoutInflater());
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
        binding.backButton.setOnClickListener(this::onBackClicked);
        binding.verifyButton.setOnClickListener(this::onVerifyClicked);
        binding.sendCodeButton.setOnClickListener(this::onGetCodeClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onVerifyClicked(View view) {
        // The country code is a fixed string, not read from the screen.
        String countryCode = "86";
        String phone = String.valueOf(binding.phoneInput.getText());
        String code = String.valueOf(binding.codeInput.getText());

        // The code is checked first, so an empty code reports that error even when the phone is
        // also invalid.
        if (StringUtil.isNullOrEmpty(code)) {
            showMessage(false, getString(StringIds.codeRequired));
            return;
        }
        // The pattern needs exactly eleven digits and nothing else: "12345678901" passes, while
        // ten digits, twelve digits or a leading "+" fail.
        if (StringUtil.isNullOrEmpty(phone) || !StringUtil.isMatch(phone, "^\\d{11}$")) {
            showMessage(false, getString(StringIds.phoneInvalid));
            return;
        }

        // The callback binds to this activity so the reply can show dialogs and finish the screen.
        viewModel.editPhone(countryCode, phone, code, new ChangePhoneCallback(this));
    }

    private void onGetCodeClicked(View view) {
        String countryCode = "86";
        String phone = String.valueOf(binding.phoneInput.getText());

        // Same phone check as in onVerifyClicked. On failure no request is sent, so the countdown
        // does not start.
        if (StringUtil.isNullOrEmpty(phone) || !StringUtil.isMatch(phone, "^\\d{11}$")) {
            showMessage(false, getString(StringIds.phoneInvalid));
            return;
        }

        // Sends the fixed country code, the phone, the fixed "3" argument and the app locale's
        // language code as a string. The reply arrives in SendCodeCallback.
        viewModel.sendVerifyCode(countryCode, phone,
                "3",
                String.valueOf(LanguageCodes.getLanguageCode(MultiLanguageUtils.getAppLocale(this))),
                new SendCodeCallback(this));
    }

    /**
     * Handles the editPhone result. onSuccess casts the data to CommonResponse, treats error code
     * 0 as success and otherwise shows the text ResponseCode gives for the code.
     */
    public class ChangePhoneCallback implements UserViewModel.UserCallback {
        private final EditPhoneActivity owner;

        public ChangePhoneCallback(EditPhoneActivity owner) {
            this.owner = owner;
        }

        @Override
        public void onSuccess(Object data) {
            handleResponse((CommonResponse) data);
        }

        @Override
        public void onFail() {
            owner.showMessage(false, owner.getString(StringIds.operationFailed));
        }

        public void handleResponse(CommonResponse response) {
            if (response.getErrorCode() == 0) {
                // On success the dialog carries a dismiss listener, so either button closes the
                // screen. Failures keep the screen open for another try.
                owner.showDialog(true, owner.getString(StringIds.operationSuccess),
                        new ChangePhoneDismissListener(this));
            } else {
                owner.showMessage(false, ResponseCode.getCodeString(owner, response.getErrorCode()));
            }
        }

        public class ChangePhoneDismissListener implements ConfirmDialogFragment.ConfirmDialogListener {
            private final ChangePhoneCallback callback;

            public ChangePhoneDismissListener(ChangePhoneCallback callback) {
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
     * Raw Retrofit callback for the code request. A reply outside the 2xx range, an empty body and
     * a transport failure all show the same send-failed text. A body with a non-zero error code
     * shows that code's own text.
     */
    public class SendCodeCallback implements Callback {
        private final EditPhoneActivity owner;

        public SendCodeCallback(EditPhoneActivity owner) {
            this.owner = owner;
        }

        @Override
        public void onResponse(Call call, Response response) {
            if (response.isSuccessful()) {
                CommonResponse commonResponse = (CommonResponse) response.body();
                LogUtil.info(owner.tag,  "sendVerifyCode = " + commonResponse);
                if (commonResponse == null) {
                    owner.showMessage(false, owner.getString(StringIds.codeSendFailed));
                } else if (commonResponse.getErrorCode() != 0) {
                    owner.showMessage(false, ResponseCode.getCodeString(owner,  commonResponse.getErrorCode()));
                } else {
                    // Disabling first keeps the button from sending again while the countdown
                    // runs; onFinish re-enables it.
                    binding.sendCodeButton.setEnabled(false);
                    countDownTimer.start();
                    owner.showMessage(true, owner.getString(StringIds.codeSent));
                }
            } else {
                owner.showMessage(false, owner.getString(StringIds.codeSendFailed));
            }
        }

        @Override
        public void onFailure(Call call, Throwable throwable) {
            owner.showMessage(false, owner.getString(StringIds.codeSendFailed));
        }
    }

    /**
     * Shows a message with no listener, so dismissing it keeps the screen open.
     */
    public final void showMessage(boolean success, String message) {
        showDialog(success, message, null);
    }

    /**
     * The single dialog is reused. Messages are dropped while it is added or once the screen has
     * stopped (showing then would throw), and an earlier non-null listener stays attached.
     */
    public final void showDialog(boolean success, String message, ConfirmDialogFragment.ConfirmDialogListener listener) {
        if (messageDialog == null) {
            messageDialog = new ConfirmDialogFragment();
        }
        if (messageDialog.isAdded() || getSupportFragmentManager().isStateSaved()) return;
        messageDialog.setIconRes(success ? DrawableRes.baseline_success : DrawableRes.baseline_error);
        messageDialog.setShowCancelButton(false);
        messageDialog.setMessage(message);
        if (listener != null) {
            messageDialog.setListener(listener);
        }
        messageDialog.show(getSupportFragmentManager(), tag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A countdown still running would keep ticking on this closed screen.
        countDownTimer.cancel();
    }
}
