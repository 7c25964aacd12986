/*
 * Inflates the single text input dialog layout and caches its input field and its confirm and
 * cancel buttons.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View binding of the single text input dialog.
 */
public final class TextInputBinding implements ViewBinding {
    public final View root;
    public final EditText input;
    public final Button confirmButton;
    public final Button cancelButton;

    public TextInputBinding(View root) {
        this.root = root;
        // Null if the layout has no view with this id.
        input = root.findViewById(ViewIds.input);
        confirmButton = root.findViewById(ViewIds.confirmButton);
        cancelButton = root.findViewById(ViewIds.cancelButton);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflated without a parent, so the dialog that shows the root decides its size.
     */
    public static TextInputBinding inflate(LayoutInflater inflater) {
        return new TextInputBinding(inflater.inflate(LayoutIds.dialog_text_input, null, false));
    }
}
