/*
 * Inflates the forgot-password screen and keeps its account and code inputs, the send-code and
 * reset buttons, the back image, and two password fields. The password fields are stored as their
 * TextInputLayout wrappers, so the typed text is reached through getEditText(), as the tests do.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View 绑定控制器 - 找回密码布局
 */
public final class ForgetPasswordBinding implements ViewBinding {
    public final View root;
    public final ImageView ivBack;
    public final Button btnSendCode;
    public final Button btnReset;
    public final EditText etAccount;
    public final EditText etVerifyCode;
    public final TextInputLayout tilPassword;
    public final TextInputLayout tilConfirmPassword;

    /**
     * The lookups run once; if an id is absent from the layout, the field stays null for the life
     * of the binding.
     */
    public ForgetPasswordBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(ViewIds.ivBack);
        btnSendCode = root.findViewById(ViewIds.btnSendCode);
        btnReset = root.findViewById(ViewIds.btnReset);
        etAccount = root.findViewById(ViewIds.etAccount);
        etVerifyCode = root.findViewById(ViewIds.etVerifyCode);
        // These two are wrappers, not text fields; a caller that needs the string must go through
        // getEditText(), which is how the tests fill both before pressing reset.
        tilPassword = root.findViewById(ViewIds.tilPassword);
        tilConfirmPassword = root.findViewById(ViewIds.tilConfirmPassword);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ForgetPasswordBinding inflate(LayoutInflater inflater) {
        // Inflating without a parent returns the detached layout root, ready for setContentView.
        return new ForgetPasswordBinding(inflater.inflate(LayoutIds.activity_forget_password, null, false));
    }
}
