/*
 * A hand-written view binding for the change-email layout. Its fields give typed access to the two
 * inputs and three buttons, each found once by id in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View 绑定控制器 - 修改邮箱布局
 */
public final class EditEmailBinding implements ViewBinding {
    public final View root;
    public final EditText emailInput;
    public final EditText codeInput;
    /**
     * Typed as TextView, so callers can set its text; the other two buttons are plain Views.
     */
    public final TextView sendCodeButton;
    public final View verifyButton;
    public final View backButton;

    public EditEmailBinding(View root) {
        this.root = root;
        emailInput = root.findViewById(ViewIds.emailInput);
        codeInput = root.findViewById(ViewIds.codeInput);
        sendCodeButton = root.findViewById(ViewIds.sendCodeButton);
        verifyButton = root.findViewById(ViewIds.verifyButton);
        backButton = root.findViewById(ViewIds.backButton);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static EditEmailBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent, so the root's layout parameters from XML apply
        // only once it is attached.
        return new EditEmailBinding(inflater.inflate(LayoutIds.activity_edit_email, null, false));
    }
}
