/*
 * Inflates the registration screen and holds the account and code inputs, the send-code and
 * register buttons, the back image, and a single password field. There is no confirmation field
 * here, so the screen reads one password only.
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
 * View 绑定控制器 - 注册布局
 */
public final class RegisterBinding implements ViewBinding {
    public final View root;
    public final ImageView ivBack;
    public final EditText etAccount;
    public final EditText etVerifyCode;
    public final Button btnSendCode;
    /**
     * Stored as the TextInputLayout wrapper; the tests and the screen reach the text through
     * getEditText().
     */
    public final TextInputLayout tilPassword;
    public final Button btnRegister;

    /**
     * Each field is filled once from root; an id missing from the layout leaves its field null.
     */
    public RegisterBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(ViewIds.ivBack);
        etAccount = root.findViewById(ViewIds.etAccount);
        etVerifyCode = root.findViewById(ViewIds.etVerifyCode);
        btnSendCode = root.findViewById(ViewIds.btnSendCode);
        tilPassword = root.findViewById(ViewIds.tilPassword);
        btnRegister = root.findViewById(ViewIds.btnRegister);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static RegisterBinding inflate(LayoutInflater inflater) {
        // The parent is null, so the root comes back unattached and ready for setContentView.
        return new RegisterBinding(inflater.inflate(LayoutIds.activity_register, null, false));
    }
}
