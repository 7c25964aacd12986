/*
 * Inflates the key-setting screen and exposes, for the left and the right earpiece, one text per
 * gesture: click, double click, triple click, and long press. It also exposes a reset button for
 * each side and the back view. The eight gesture texts are where the chosen action for each
 * gesture is shown, and the two reset buttons each cover one side.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View 绑定控制器 - 按键设置布局
 */
public final class KeySettingBinding implements ViewBinding {
    public final View root;
    public final View ivBack;
    public final View btnResetLeft;
    public final View btnResetRight;
    /**
     * The left-side texts come first, then the right-side ones in the same gesture order, which
     * keeps the two sides parallel for code that fills them pairwise.
     */
    public final TextView tvLeftClick;
    public final TextView tvLeftDoubleClick;
    public final TextView tvLeftTripleClick;
    public final TextView tvLeftLongPress;
    public final TextView tvRightClick;
    public final TextView tvRightDoubleClick;
    public final TextView tvRightTripleClick;
    public final TextView tvRightLongPress;

    /**
     * All twelve lookups happen once here; any id the layout lacks gives a null field instead of
     * an error.
     */
    public KeySettingBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(ViewIds.ivBack);
        btnResetLeft = root.findViewById(ViewIds.btnResetLeft);
        btnResetRight = root.findViewById(ViewIds.btnResetRight);
        tvLeftClick = root.findViewById(ViewIds.tvLeftClick);
        tvLeftDoubleClick = root.findViewById(ViewIds.tvLeftDoubleClick);
        tvLeftTripleClick = root.findViewById(ViewIds.tvLeftTripleClick);
        tvLeftLongPress = root.findViewById(ViewIds.tvLeftLongPress);
        tvRightClick = root.findViewById(ViewIds.tvRightClick);
        tvRightDoubleClick = root.findViewById(ViewIds.tvRightDoubleClick);
        tvRightTripleClick = root.findViewById(ViewIds.tvRightTripleClick);
        tvRightLongPress = root.findViewById(ViewIds.tvRightLongPress);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static KeySettingBinding inflate(LayoutInflater inflater) {
        // Returns a binding whose root is detached, because the parent is null, for the activity
        // to set as its content.
        return new KeySettingBinding(inflater.inflate(LayoutIds.activity_key_setting, null, false));
    }
}
