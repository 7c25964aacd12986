/*
 * Binds the time picker layout to its root, a TimeWheelLayout from the wheelpicker library and
 * three TextViews. inflate creates the tree and calls bind. bind looks the four children up in
 * order and throws with the resource name of the first one absent. The constructor's parameter
 * order is not its field order.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View 绑定控制器 - 时间选择布局
 *
 * 使用方法：
 * TimePickerBinding binding = TimePickerBinding.inflate(LayoutInflater.from(context));
 * TimePickerBinding binding = TimePickerBinding.bind(view);
 */
public final class TimePickerBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final TextView titleText;

    public final TextView cancelText;

    public final TextView confirmText;

    public final TimeWheelLayout timeWheel;

    /**
     * The parameter order (root, timeWheel, cancel, title, confirm) differs from the field order.
     * The call in bind must follow the parameters.
     */
    public TimePickerBinding(ConstraintLayout root, TimeWheelLayout timeWheel, TextView cancelText,
                              TextView titleText, TextView confirmText) {
        // Assignment is by name, so the body is correct for any order. Only the caller's argument
        // order decides which view lands in titleText and which in cancelText.
        this.root = root;
        this.timeWheel = timeWheel;
        this.titleText = titleText;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    // 返回根视图
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TimePickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout root is inflated unattached and added to parent only on request. A true flag with
     * a null parent throws.
     */
    public static TimePickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.timePicker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first missing or mistyped child. Successful lookups before it are discarded.
     */
    public static TimePickerBinding bind(View root) {
        int id;
        TimeWheelLayout timeWheel = null;
        TextView titleText = null;
        TextView cancelText = null;
        TextView confirmText = null;

        // 依次查找必需的子视图，任一缺失即跳出并报告其资源名
        MISSING_ID:
        {
            // The first lookup. A missing wheel means none of the TextViews are searched.
            id = ViewIds.timeWheel;
            timeWheel = (TimeWheelLayout) ViewBindings.findChildViewById(root, id);
            if (timeWheel == null) {
                break MISSING_ID;
            }

            // cancelText is bound from ViewIds.captionText, which DetailBinding also uses, for
            // closeText.
            id = ViewIds.captionText;
            cancelText = (TextView) ViewBindings.findChildViewById(root, id);
            if (cancelText == null) {
                break MISSING_ID;
            }

            // titleText is filled from ViewIds.cancelText, while the cancelText field came from
            // captionText above.
            id = ViewIds.cancelText;
            titleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break MISSING_ID;
            }

            // confirmText is read from ViewIds.valueText, the id OptionPickerBinding binds as
            // confirmText too.
            id = ViewIds.valueText;
            confirmText = (TextView) ViewBindings.findChildViewById(root, id);
            if (confirmText == null) {
                break MISSING_ID;
            }

            // Arguments follow the constructor's order, with cancelText third and titleText
            // fourth. Both are TextViews, so swapping them would still compile.
            return new TimePickerBinding((ConstraintLayout)root,timeWheel,cancelText, titleText, confirmText);
        }
        // For example, if ViewIds.valueText is absent, the three earlier lookups succeed, id keeps
        // that value, and the message names its resource.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
