/*
 * Inflates the confirm dialog layout and caches its icon, title, message, the confirm and cancel
 * buttons, and a divider, all looked up once in the constructor.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View 绑定控制器 - 确认对话框布局
 */
public final class ConfirmDialogBinding implements ViewBinding {
    public final View root;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView messageText;
    public final Button confirmButton;
    public final Button cancelButton;
    /**
     * Typed as a plain View, so callers can change only generic properties such as visibility
     * through it.
     */
    public final View buttonDivider;

    public ConfirmDialogBinding(View root) {
        this.root = root;
        iconImage = root.findViewById(ViewIds.iconImage);
        titleText = root.findViewById(ViewIds.titleText);
        messageText = root.findViewById(ViewIds.messageText);
        confirmButton = root.findViewById(ViewIds.confirmButton);
        cancelButton = root.findViewById(ViewIds.cancelButton);
        buttonDivider = root.findViewById(ViewIds.buttonDivider);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflated without a parent; the dialog that shows it decides its size.
     */
    public static ConfirmDialogBinding inflate(LayoutInflater inflater) {
        return new ConfirmDialogBinding(inflater.inflate(LayoutIds.dialog_confirm, null, false));
    }
}
