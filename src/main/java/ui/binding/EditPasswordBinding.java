/*
 * Inflates the change-password screen and exposes its two password inputs, the show/hide toggle
 * for each, and the back and submit buttons. All views are resolved once in the constructor, so
 * activity code reads plain final fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View 绑定控制器 - 修改密码布局
 */
public final class EditPasswordBinding implements ViewBinding {
    public final View root;
    public final EditText newPasswordInput;
    public final EditText confirmPasswordInput;
    public final CompoundButton newPasswordToggle;
    public final CompoundButton confirmPasswordToggle;
    public final View backButton;
    public final Button submitButton;

    /**
     * Every lookup searches the whole tree under root; a missing id leaves that field null instead
     * of throwing, and nothing here checks for it.
     */
    public EditPasswordBinding(View root) {
        this.root = root;
        newPasswordInput = root.findViewById(ViewIds.newPasswordInput);
        confirmPasswordInput = root.findViewById(ViewIds.confirmPasswordInput);
        newPasswordToggle = root.findViewById(ViewIds.newPasswordToggle);
        confirmPasswordToggle = root.findViewById(ViewIds.confirmPasswordToggle);
        backButton = root.findViewById(ViewIds.backButton);
        submitButton = root.findViewById(ViewIds.submitButton);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static EditPasswordBinding inflate(LayoutInflater inflater) {
        // The root comes back unattached because the parent is null; getRoot() is the view to hand
        // to setContentView or another container.
        return new EditPasswordBinding(inflater.inflate(LayoutIds.activity_edit_password, null, false));
    }
}
