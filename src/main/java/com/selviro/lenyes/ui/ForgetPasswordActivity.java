/*
 * Lets a user request a verification code for an account and then set a new password with it. One
 * TextWatcher on all four fields calls updateSubmitButtonState, so the reset button is enabled
 * only while every field has text. Sending a code goes through viewModel.sendVerifyCode with a
 * VerifyCodeCallback; on success that callback disables the send button and starts
 * verifyCodeTimer, which relabels the button each second and re-enables it after 60 seconds. Reset
 * first checks the fields locally and then calls viewModel.resetPassword. Every result is shown
 * through the single messageDialog that showMessageWithCallback creates and reuses.
 */
package com.selviro.lenyes.ui;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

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

import ui.binding.ForgetPasswordBinding;

import ui.dialog.ConfirmDialogFragment;

import app.res.DrawableRes;
import app.res.MiscIds;
import app.res.StringIds;

import app.viewmodel.UserViewModel;

public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordBinding> {

    public UserViewModel viewModel;
    public ConfirmDialogFragment messageDialog;

    /**
     * Runs for 60 000 ms and ticks every 1 000 ms, so the send button counts down from about 59 to
     * 0 before onFinish restores it.
     */
    public final CountDownTimer verifyCodeTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates the remaining time, so 5 999 ms shows as "5".
            String seconds = String.valueOf(millisUntilFinished / 1000);
            // A tick can still arrive after binding has been cleared, and this check drops it.
            if (binding == null) return;
            binding.btnSendCode.setText(getString(StringIds.resend_countdown, seconds));
        }

        @Override
        public void onFinish() {
            if (binding == null) return;
            binding.btnSendCode.setEnabled(true);
            binding.btnSendCode.setText(StringIds.get_verify_code);
        }
    };

    @Override
    public void initData() {
        // 更新 TextInputLayout 的 hint
        binding.tilPassword.getEditText().setHint(StringIds.password_hint);
        binding.tilPassword.getEditText().setHintTextColor(Color.parseColor("#C1C1C1"));
        binding.tilConfirmPassword.getEditText().setHint(StringIds.confirm_password_hint);
        binding.tilConfirmPassword.getEditText().setHintTextColor(Color.parseColor("#C1C1C1"));

        // The provider is scoped to this activity, so both network calls below share this one
        // UserViewModel.
        viewModel = new ViewModelProvider(this).get(UserViewModel.class);
    }

    @Override
    public void initListeners() {
        // 返回按钮点击事件
        binding.ivBack.setOnClickListener(this::onBackClicked);

        // 获取验证码按钮点击事件
        binding.btnSendCode.setOnClickListener(this::onSendCodeClicked);

        // 重置密码按钮点击事件
        binding.btnReset.setOnClickListener(this::onResetClicked);

        // Only afterTextChanged does any work, so an edit in any of the four fields rechecks the
        // reset button.
        TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButtonState();
            }
        };

        binding.etAccount.addTextChangedListener(textWatcher);
        binding.etVerifyCode.addTextChangedListener(textWatcher);
        binding.tilPassword.getEditText().addTextChangedListener(textWatcher);
        binding.tilConfirmPassword.getEditText().addTextChangedListener(textWatcher);
    }

    @Override
    public void initView() {
        // Runs the check once at start, so an empty form begins with the reset button disabled and
        // shown with the disabled background.
        updateSubmitButtonState();
    }

    /**
     * Only checks that the fields are non-empty, and the format rules are left to
     * submitPasswordReset. The enabled state and the background drawable are always switched
     * together.
     */
    public final void updateSubmitButtonState() {

        if(binding.etAccount.getText().length()>0 && binding.etVerifyCode.getText().length()>0 && binding.tilPassword.getEditText().getText().length()>0 && binding.tilConfirmPassword.getEditText().getText().length()>0){

            binding.btnReset.setEnabled(true);

            binding.btnReset.setBackgroundResource(DrawableRes.btn_enabled_bg);
        }else{

            binding.btnReset.setEnabled(false);

            binding.btnReset.setBackgroundResource(DrawableRes.btn_disabled_bg);

        }

    }

    @Override
    public ForgetPasswordBinding createBinding() {
        return ForgetPasswordBinding.inflate(getLayoutInflater());
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onSendCodeClicked(View view) {
        String account = String.valueOf(binding.etAccount.getText());
        // Area code and account type are fixed values that go with every code request.
        int areaCode = 86;

        String accountType = "2";
        // The language sent with the request comes from the app's own locale, not from the system
        // locale.
        String language = String.valueOf(LanguageCodes.getLanguageCode(MultiLanguageUtils.getAppLocale(this)));
        String areaCodeStr = String.valueOf(areaCode);

        // Only an empty account is rejected here, and the phone or email format checks in
        // submitPasswordReset do not apply to sending a code.
        if(account.equals("")){

            showMessage(false, getString(StringIds.account_empty));

            return;
        }

        // The callback receives this activity so it can reach the binding, the timer and
        // showMessage.
        viewModel.sendVerifyCode(areaCodeStr, account, accountType, language, new VerifyCodeCallback(this));
    }


    private void onResetClicked(View view) {
        submitPasswordReset();
    }

    /**
     * Checks run in order (account, code, password, match), and the first failure shows its
     * message and returns, so the user sees one error at a time.
     */
    public final void submitPasswordReset() {
        // 获取输入值
        int areaCode = 86;
        String account = String.valueOf(binding.etAccount.getText());
        String verifyCode = String.valueOf(binding.etVerifyCode.getText());

        EditText passwordEditText = binding.tilPassword.getEditText();
        EditText confirmPasswordEditText = binding.tilConfirmPassword.getEditText();
        String password = String.valueOf(passwordEditText.getText());
        String confirmPassword = String.valueOf(confirmPasswordEditText.getText());

        // 1. 验证 account（电子邮件或手机号）
        String accountRegex = "^\\d{11}$"; // 检查是否是11位数字（手机号）
        String emailRegex = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$"; // 简单的邮箱验证正则
        if (!StringUtil.isMatch(account, accountRegex) && !StringUtil.isMatch(account, emailRegex)) {
            showMessage(false, getString(StringIds.account_invalid));
            return;
        }

        // 2. 检查验证码是否为空或长度是否符合要求
        if (StringUtil.isNullOrEmpty(verifyCode) || verifyCode.length() < 4) {
            showMessage(false, getString(StringIds.verify_code_invalid));
            return;
        }

        // 3. 检查密码是否符合要求
        String pwdRegex = "^[a-zA-Z][0-9a-zA-Z]{5,15}$";
        if (!StringUtil.isMatch(password, pwdRegex)) {
            showMessage(false, getString(StringIds.password_invalid));
            return;
        }

        // 4. 确保两次输入的密码一致
        if (!password.equals(confirmPassword)) {
            showMessage(false, getString(StringIds.password_mismatch));
            return;
        }

        // 调用 ViewModel 中的重置密码方法
        viewModel.resetPassword(String.valueOf(areaCode), account, verifyCode, password, password, new Callback() {
            @Override
            public void onResponse(Call call, Response result) {
                // There are three failure paths: a non-success HTTP status, a null body, or a
                // non-zero error code. Only the non-zero code gets a specific message, mapped by
                // ResponseCode.
                if (result.isSuccessful()) {
                    CommonResponse res = (CommonResponse) result.body();
                    if (res != null && res.getErrorCode() == 0) {
                        // 成功重置密码
                        showMessageWithCallback(true, getString(StringIds.reset_password_success), new ConfirmDialogFragment.ConfirmDialogListener() {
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
                        // 处理 ErrorCode 非 0 或无响应体的情况
                        showMessage(false, res == null ? getString(StringIds.reset_password_failed)
                                : ResponseCode.getCodeString(ForgetPasswordActivity.this, res.getErrorCode()));
                    }
                } else {
                    // 处理失败响应
                    showMessage(false, getString(StringIds.reset_password_failed));
                }
            }

            @Override
            public void onFailure(Call call, Throwable e) {
                // 处理网络错误或其他异常
                showMessage(false, getString(StringIds.reset_password_failed));
            }
        });
    }

    public final void showMessage(boolean success, String msg) {
        // Passing null keeps whatever listener the dialog already holds (see the check before
        // setListener).
        showMessageWithCallback(success, msg, null);
    }

    public final void showMessageWithCallback(boolean success, String msg, ConfirmDialogFragment.ConfirmDialogListener listener) {
        if (messageDialog == null) {
            // The dialog is created on first use and then reused for every later message.
            messageDialog = new ConfirmDialogFragment();
        }

        // A message that arrives while the dialog is showing, or once the screen has stopped
        // (showing then would throw), is dropped, not queued.
        if (messageDialog.isAdded() || getSupportFragmentManager().isStateSaved()) return;

        int iconId = success ? MiscIds.ic_success : MiscIds.ic_failure;
        messageDialog.setIconRes(iconId);
        // Messages always show a single confirm button.
        messageDialog.setShowCancelButton(false);
        messageDialog.setMessage(msg);

        // setListener is skipped for null, so a listener set by an earlier call stays attached.
        if (listener != null) {
            messageDialog.setListener(listener);
        }

        messageDialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Static, so it holds this explicit activity reference instead of an implicit outer one. It
     * reaches the binding, the timer and showMessage through that reference.
     */
    public static class VerifyCodeCallback implements Callback {

        private final ForgetPasswordActivity activity;

        public VerifyCodeCallback(ForgetPasswordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(Call call, Response result) {
            if (result.isSuccessful()) {
                CommonResponse res = (CommonResponse) result.body();
                // The response is logged before the null check, so a null body logs as "null".
                LogUtil.info(activity.tag, "sendVerifyCode = " + res);
                if (res != null && res.getErrorCode() == 0) {
                    // 发送成功
                    activity.binding.btnSendCode.setEnabled(false);
                    activity.verifyCodeTimer.start();
                    activity.showMessage(true, activity.getString(StringIds.verify_code_sent));
                } else {
                    // A null body gets the generic failure text, while a non-zero error code is
                    // mapped to its own message, the same way as in the reset flow.
                    activity.showMessage(false, res == null ? activity.getString(StringIds.verify_code_send_failed)
                            : ResponseCode.getCodeString(activity, res.getErrorCode()));
                }
            } else {
                // 请求失败
                activity.showMessage(false, activity.getString(StringIds.verify_code_send_failed));
            }
        }

        @Override
        public void onFailure(Call call, Throwable e) {
            // 网络错误或异常
            LogUtil.debug(activity.tag, "error = " + e.getMessage());
            activity.showMessage(false, activity.getString(StringIds.verify_code_send_failed));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A countdown still running would keep ticking on this closed screen.
        verifyCodeTimer.cancel();
    }
}
