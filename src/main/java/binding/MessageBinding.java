/*
 * Inflates the message dialog layout and caches its icon, title, message, the positive and
 * negative buttons, and the divider between them.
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
 * View 绑定控制器 - 消息对话框布局
 */
public final class MessageBinding implements ViewBinding {
    public final View root;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView messageText;
    public final Button positiveButton;
    public final Button negativeButton;
    /**
     * Typed as a plain View, so callers can change only generic properties such as visibility
     * through it.
     */
    public final View buttonDivider;

    public MessageBinding(View root) {
        this.root = root;
        iconImage = root.findViewById(ViewIds.iconImage);
        titleText = root.findViewById(ViewIds.titleText);
        messageText = root.findViewById(ViewIds.messageText);
        positiveButton = root.findViewById(ViewIds.positiveButton);
        negativeButton = root.findViewById(ViewIds.negativeButton);
        buttonDivider = root.findViewById(ViewIds.buttonDivider);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflated without a parent; the dialog that shows the root decides its size.
     */
    public static MessageBinding inflate(LayoutInflater inflater) {
        return new MessageBinding(inflater.inflate(LayoutIds.dialog_message, null, false));
    }
}
