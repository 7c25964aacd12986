/*
 * Runs the sign-in screen: an account and password form, a guest sign-in keyed on the device's
 * ANDROID_ID, and a terms notice whose two coloured phrases open web pages. initData sets up the
 * theme, hint, text direction and notice. initListeners ties the checkbox to the agreed flag,
 * rechecks the login button after each edit of either field, and opens the other screens. login
 * validates the input locally and only then calls the UserViewModel. Its callbacks open the home
 * screen and store the "guess" flag on success, or report errors through showTip, which reuses one
 * ConfirmDialogFragment.
 */
package com.selviro.lenyes.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProvider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.binding.ActivityLoginBinding;

import com.selviro.lenyes.data.LoginResponse;
import com.selviro.lenyes.data.ResponseCode;
import com.selviro.lenyes.ui.base.BaseActivity;
import com.selviro.lib.util.AnimUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ThemeUtil;
import com.selviro.lib.util.ToastUtil;

import ui.dialog.ConfirmDialogFragment;

import java.util.Locale;

import app.res.DrawableRes;
import app.res.MiscIds;
import app.res.StringIds;

import app.viewmodel.UserViewModel;

public class loginActivity extends BaseActivity<ActivityLoginBinding> {
    /**
     * Mirrors the agreement checkbox. login refuses to send anything while this is false.
     */
    public boolean agreed = false;

    /**
     * Created lazily by showTipDialog and reused for every later tip.
     */
    public ConfirmDialogFragment dialog;
    public UserViewModel userViewModel;

    /**
     * Read once in initData and sent as the identifier for guest login.
     */
    public String androidId;

    @Override
    public void initData() {
        //获取安卓设备的唯一iD用于游客模式
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        // The button starts disabled. Only updateLoginButton, run after each edit, enables it.
        binding.loginButton.setEnabled(false);

        // When no night mode value has been stored, the system setting is followed.
        applyNightMode();

        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        //密码输入框的布局方向
        if (Locale.getDefault().getLanguage().equals("ar")) {
            // Arabic locales force right-to-left in the password field. Every other language
            // forces left-to-right rather than inheriting the layout's direction.
            binding.passwordLayout.getEditText().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            binding.passwordLayout.getEditText().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        binding.passwordLayout.getEditText().setHint(StringIds.hintPassword);

        binding.passwordLayout.getEditText().setHintTextColor(Color.parseColor("#C1C1C1"));

        //一级用户协议显示
        // The spans are built on agreementFullText below, and that text replaces what the view
        // held.
        String privacyPolicyText = getString(StringIds.privacyPolicyText);
        String serviceAgreementText = getString(StringIds.serviceAgreementText);
        String agreementText = getString(StringIds.agreementFullText);

        // Both phrases must occur in agreementFullText. Otherwise indexOf returns -1, and setSpan
        // with a negative start throws.
        int privacyPolicyStart = agreementText.indexOf(privacyPolicyText);
        int privacyPolicyEnd = privacyPolicyStart + privacyPolicyText.length();

        int serviceAgreementStart = agreementText.indexOf(serviceAgreementText);
        int serviceAgreementEnd = serviceAgreementStart + serviceAgreementText.length();

        SpannableString spannableString = new SpannableString(agreementText);

        // Each ClickableSpan opens its page in whatever app handles ACTION_VIEW. It keeps the rest
        // of super's link styling but turns the underline off.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://app.vendor.example/index.php/home/web/privacy?lang=zh"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);  // 移除下划线
            }
        }, privacyPolicyStart, privacyPolicyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://app.vendor.example/index.php/home/web/serviceAgree?lang=zh"));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);  // 移除下划线
            }
        }, serviceAgreementStart, serviceAgreementEnd, 0);

// Apply color to "隐私政策"
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8B83F1")), privacyPolicyStart, privacyPolicyEnd, 0);
// Apply color to "服务协议"
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#8B83F1")), serviceAgreementStart, serviceAgreementEnd, 0);

        // LinkMovementMethod passes taps on the text to the ClickableSpans. Without it the spans
        // are drawn but never fire.
        binding.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.agreementText.setText(spannableString);
    }

    @Override
    public void initListeners() {
        // 设置CheckBox的状态改变监听器
        binding.agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    agreed = true;
                } else {
                    agreed = false;
                }
            }
        });

        binding.forgotPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(loginActivity.this, ForgetPasswordActivity.class);
                startActivity(intent);
            }
        });

        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        binding.guestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A guest login uses the device ANDROID_ID. On success it opens home and marks
                // "guess" true; a refusal or a failed request shows its tip, as password login does.
                // Unlike password login, this screen is not finished.
                userViewModel.loginWithCode("3", androidId, new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        // A non-2xx response and a 2xx response with no body both end with a null
                        // body, which shows the network error. A body with a non-zero code shows
                        // that code's text from ResponseCode.
                        LoginResponse body = response.isSuccessful() ? (LoginResponse) response.body() : null;
                        if (body == null || body.getErrorCode() != 0) {
                            showTip(false, body == null ? getString(StringIds.networkError)
                                    : ResponseCode.getCodeString(loginActivity.this, body.getErrorCode()));
                            return;
                        }
                        Intent intent = new Intent(loginActivity.this, HomeActivity.class);

                        startActivity(intent);

                        // The stored guess flag is true after this path and false after password
                        // login, so it records which of the two succeeded last.
                        SpUtil.getInstance().putBoolean("guess", true);
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        showTip(false, getString(StringIds.networkError));
                    }
                });
            }
        });

        binding.registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(loginActivity.this, RegisterActivity.class);

                startActivity(intent);
            }
        });

        // One watcher serves both fields, and only afterTextChanged acts. The button state is
        // therefore rechecked after every edit to either field.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButton();
            }
        };

        binding.accountEdit.addTextChangedListener(watcher);
        binding.passwordLayout.getEditText().addTextChangedListener(watcher);

    }

    /**
     * Enables the button only when both fields hold at least one character. Their format is not
     * checked here but in login.
     */
    public final void updateLoginButton() {
        if (binding.accountEdit.getText().length() > 0
                && binding.passwordLayout.getEditText().getText().length() > 0) {
            binding.loginButton.setEnabled(true);

            binding.loginButton.setBackgroundResource(DrawableRes.buttonEnabled);
        } else {
            binding.loginButton.setEnabled(false);

            binding.loginButton.setBackgroundResource(DrawableRes.buttonDisabled);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public ActivityLoginBinding createBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    public final void applyNightMode() {
        ThemeUtil.changeNightMode(SpUtil.getInstance().getInt("night_mode_sp", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM));
    }

    /**
     * The checks run in order and stop at the first failure: account, then password, then
     * agreement. An unticked box is therefore reported only for otherwise valid input. The country
     * code 86 and way "1" are sent unchanged.
     */
    public final void login() {
        String account = String.valueOf(binding.accountEdit.getText());
        String password = String.valueOf(binding.passwordLayout.getEditText().getText());

        String code = "86";

        if (!StringUtil.isMatch(account, "^\\d{11}$")
                && !StringUtil.isMatch(account, "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")) {
            showTip(false, getString(StringIds.invalidAccount));
            return;
        }

        // The password must be a letter followed by 5 to 15 letters or digits, so 6 to 16
        // characters long. "a12345" passes, while "123456" (starts with a digit) and "abc12" (only
        // 5 characters) fail.
        if (!StringUtil.isMatch(password, "^[a-zA-Z][0-9a-zA-Z]{5,15}$")) {
            showTip(false, getString(StringIds.invalidPassword));
            return;
        }

        if (!agreed) {
            // Unlike the other checks, this one shakes the checkbox and shows a toast instead of
            // the tip dialog.
            AnimUtil.jitterView(binding.agreeCheckBox);

            ToastUtil.showToast(this, getString(StringIds.pleaseAgreeTerms));
            return;
        }

        String way = "1";
        userViewModel.loginWithCredentials(way, code, account, password, new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Success needs a 2xx response whose body has error code 0, and only then is home
                // opened and this screen finished. A 2xx response with a non-zero code shows that
                // code's message, and anything else shows the network error.
                if (response.isSuccessful()) {
                    LoginResponse body = (LoginResponse) response.body();
                    if (body != null && body.getErrorCode() == 0) {
                        Intent intent = new Intent(loginActivity.this, HomeActivity.class);

                        startActivity(intent);

                        SpUtil.getInstance().putBoolean("guess", false);

                        finish();
                    } else if (body != null) {
                        showTip(false, ResponseCode.getCodeString(loginActivity.this, body.getErrorCode()));
                    } else {
                        showTip(false, getString(StringIds.networkError));
                    }
                } else {
                    showTip(false, getString(StringIds.networkError));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                showTip(false, getString(StringIds.networkError));
            }
        });
    }

    public final void showTip(boolean positive, String message) {
        showTipDialog(positive, message, null);
    }

    public final void showTipDialog(boolean positive,
                                    String message,
                                    ConfirmDialogFragment.ConfirmDialogListener listener) {
        if (dialog == null) {
            dialog = new ConfirmDialogFragment();
        }
        // The dialog is shown only when it is not already added and resumed is true. Otherwise the
        // message is dropped rather than queued, so an error that arrives while the screen is
        // paused never appears. A true positive gives the success icon, and false gives the error
        // icon.
        if (!dialog.isAdded() && resumed) {
            dialog.setIconRes(positive ? MiscIds.iconSuccess : MiscIds.iconError);
            dialog.setShowCancelButton(false);
            dialog.setMessage(message);
            // Because the same instance is reused, a null listener leaves whatever listener the
            // dialog already had.
            if (listener != null) {
                dialog.setListener(listener);
            }

            dialog.show(getSupportFragmentManager(), tag);
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the home screen instead of calling super, so this activity is not finished
        // and stays on its task behind the launcher.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }
}
