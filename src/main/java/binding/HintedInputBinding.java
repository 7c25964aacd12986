/*
 * Inflates the hinted input dialog layout and caches its title, its editable input and its confirm
 * and cancel buttons.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View 绑定控制器 - 输入对话框布局
 */
public final class HintedInputBinding implements ViewBinding {
    public final View root;
    public final TextView titleText;
    /**
     * The EditText the caller reads when the confirm button is pressed.
     */
    public final EditText inputText;
    public final Button confirmButton;
    public final Button cancelButton;

    public HintedInputBinding(View root) {
        this.root = root;
        titleText = root.findViewById(ViewIds.titleText);
        inputText = root.findViewById(ViewIds.inputText);
        confirmButton = root.findViewById(ViewIds.confirmButton);
        cancelButton = root.findViewById(ViewIds.cancelButton);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflated without a parent, so the dialog hosting the root decides its size.
     */
    public static HintedInputBinding inflate(LayoutInflater inflater) {
        return new HintedInputBinding(inflater.inflate(LayoutIds.dialog_hinted_input, null, false));
    }
}
