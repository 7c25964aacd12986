/*
 * Inflates the change-phone-number screen and holds its phone and code inputs, the send-code and
 * verify controls, and the back button. One constructor pass fills every field from the root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View 绑定控制器 - 修改手机号布局
 */
public final class EditPhoneBinding implements ViewBinding {
    public final View root;
    public final EditText phoneInput;
    public final EditText codeInput;
    public final TextView sendCodeButton;
    public final View verifyButton;
    public final View backButton;

    /**
     * sendCodeButton is typed TextView, so callers can change its text, such as a countdown,
     * without a cast; a null result from findViewById is kept as is.
     */
    public EditPhoneBinding(View root) {
        this.root = root;
        phoneInput = root.findViewById(ViewIds.phoneInput);
        codeInput = root.findViewById(ViewIds.codeInput);
        sendCodeButton = root.findViewById(ViewIds.sendCodeButton);
        verifyButton = root.findViewById(ViewIds.verifyButton);
        backButton = root.findViewById(ViewIds.backButton);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static EditPhoneBinding inflate(LayoutInflater inflater) {
        // The parent is null and nothing is attached, so the caller decides where the returned
        // root goes.
        return new EditPhoneBinding(inflater.inflate(LayoutIds.activity_edit_phone, null, false));
    }
}
