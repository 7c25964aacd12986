/*
 * The registration screen checks the account (eleven digits or an e-mail address) before asking
 * the view model to send a code. It checks account, code and password again before asking it to
 * register. Both requests answer through Retrofit callbacks: an error code of 0 in the body means
 * success, and any other outcome is turned into a message. Every message goes through one reused
 * ConfirmDialogFragment, which showMessage creates lazily. After a successful registration the
 * dialog's listener is set so that closing it ends the screen.
 */
package com.selviro.lenyes.ui;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.selviro.lenyes.data.CommonResponse;
import com.selviro.lenyes.data.ResponseCode;
import com.selviro.lenyes.ui.base.BaseActivity;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.StringUtil;

import constant.LanguageCodes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.binding.RegisterBinding;
import ui.dialog.ConfirmDialogFragment;

import app.res.MiscIds;
import app.res.StringIds;

import app.viewmodel.UserViewModel;

/**
 * Register with a phone number or e-mail: a code is sent to it, then the code and a password make
 * the account.
 */
public class RegisterActivity extends BaseActivity<RegisterBinding> {
    /**
     * Set in initData; the click handlers use it without a null check.
     */
    public UserViewModel viewModel;
    /**
     * Null until the first showMessage call; after that one instance serves every message.
     */
    public ConfirmDialogFragment messageDialog;

    @Override
    public RegisterBinding createBinding() {
        return RegisterBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // A ViewModelProvider scoped to this activity returns the same UserViewModel across
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public void initListeners() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.btnSendCode.setOnClickListener(this::onSendCodeClicked);
        binding.btnRegister.setOnClickListener(v -> register());
    }

    private void onSendCodeClicked(View view) {
        String account = String.valueOf(binding.etAccount.getText());
        if (!isAccount(account)) {
            showMessage(false, getString(StringIds.account_invalid));
            return;
        }
        // The server gets 1 when this activity's resources are in Chinese and 2 otherwise, so an
        // in-app language choice counts as well as the system one.
        String language = String.valueOf(LanguageCodes.getLanguageCode(MultiLanguageUtils.getAppLocale(this)));
        viewModel.sendVerifyCode("86", account, "1", language, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // body() is null when the HTTP status is not a success, which falls into the
                // failed branch with the generic text.
                CommonResponse res = (CommonResponse) response.body();
                if (res != null && res.getErrorCode() == 0) {
                    showMessage(true, getString(StringIds.verify_code_sent));
                } else {
                    // A body with a non-zero code shows that code's own text from ResponseCode.
                    showMessage(false, res == null ? getString(StringIds.verify_code_send_failed)
                            : ResponseCode.getCodeString(RegisterActivity.this, res.getErrorCode()));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                showMessage(false, getString(StringIds.verify_code_send_failed));
            }
        });
    }

    public final void register() {
        String account = String.valueOf(binding.etAccount.getText());
        String code = String.valueOf(binding.etVerifyCode.getText());
        String password = String.valueOf(binding.tilPassword.getEditText().getText());
        if (!isAccount(account)) {
            showMessage(false, getString(StringIds.account_invalid));
            return;
        }
        if (StringUtil.isNullOrEmpty(code)) {
            showMessage(false, getString(StringIds.verify_code_invalid));
            return;
        }
        // The password needs a letter first, then 5 to 15 letters or digits, which makes 6 to 16
        // characters in all: "a12345" passes, while "123456" and "abc12" fail.
        if (!StringUtil.isMatch(password, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
            showMessage(false, getString(StringIds.password_invalid));
            return;
        }
        // The code sent for registering goes in the scene field.
        viewModel.registerUser("86", account, code, password, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                CommonResponse res = (CommonResponse) response.body();
                if (res != null && res.getErrorCode() == 0) {
                    showMessage(true, getString(StringIds.register_success));
                    // The listener is set after showMessage, on the same shared dialog, so either
                    // button of the success message closes the screen.
                    messageDialog.setListener(new ConfirmDialogFragment.ConfirmDialogListener() {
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
                    // Failures here show the network-error text, while the send-code path uses its
                    // own failure text.
                    showMessage(false, res == null ? getString(StringIds.networkError)
                            : ResponseCode.getCodeString(RegisterActivity.this, res.getErrorCode()));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                showMessage(false, getString(StringIds.networkError));
            }
        });
    }

    private static boolean isAccount(String account) {
        return StringUtil.isMatch(account, "^\\d{11}$")
                || StringUtil.isMatch(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
    }

    public final void showMessage(boolean positive, String message) {
        if (messageDialog == null) {
            messageDialog = new ConfirmDialogFragment();
        }
        // Dropped while one shows, or once the screen has stopped (showing then would throw).
        if (messageDialog.isAdded() || getSupportFragmentManager().isStateSaved()) return;
        // The icon is chosen per call, and the cancel button is always hidden, so only the
        // positive button closes the dialog.
        messageDialog.setIconRes(positive ? MiscIds.iconSuccess : MiscIds.iconError);
        messageDialog.setShowCancelButton(false);
        messageDialog.setMessage(message);
        messageDialog.show(getSupportFragmentManager(), tag);
    }
}
