/*
 * Holds a login layout's root and its controls, each found once by id in the constructor.
 * findViewById returns null for an absent id and nothing here checks for that, so a field may be
 * null. Each assignment casts to the field's type, so a view of another class under an id throws
 * ClassCastException while the binding is built.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View 绑定控制器 - 登录布局
 */
public final class ActivityLoginBinding implements ViewBinding {
    public final View root;
    public final Button loginButton;
    public final Button guestButton;
    public final Button registerButton;
    public final TextView forgotPasswordView;
    public final CheckBox agreeCheckBox;
    public final TextView agreementText;
    public final EditText accountEdit;
    /**
     * This is the TextInputLayout wrapper, not the text field inside it. The password text itself
     * is reached through the wrapper's getEditText.
     */
    public final TextInputLayout passwordLayout;

    public ActivityLoginBinding(View root) {
        this.root = root;
        loginButton = root.findViewById(ViewIds.loginButton);
        guestButton = root.findViewById(ViewIds.guestButton);
        registerButton = root.findViewById(ViewIds.registerButton);
        forgotPasswordView = root.findViewById(ViewIds.forgotPasswordView);
        agreeCheckBox = root.findViewById(ViewIds.agreeCheckBox);
        agreementText = root.findViewById(ViewIds.agreementText);
        accountEdit = root.findViewById(ViewIds.accountEdit);
        passwordLayout = root.findViewById(ViewIds.passwordLayout);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must set getRoot as content or
        // add it to a container.
        return new ActivityLoginBinding(inflater.inflate(LayoutIds.activity_login, null, false));
    }
}
