/*
 * Binds the option picker layout, giving callers its root, a confirm TextView, a divider View and
 * an OptionWheelLayout from the wheelpicker library. inflate creates the tree and calls bind. bind
 * finds the three children in order and throws with the first missing id's resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View 绑定控制器 - 选项选择布局
 *
 * 使用方法：
 * OptionPickerBinding binding = OptionPickerBinding.inflate(LayoutInflater.from(context));
 * OptionPickerBinding binding = OptionPickerBinding.bind(view);
 */
public final class OptionPickerBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final TextView confirmText;

    public final View divider;

    public final OptionWheelLayout wheelLayout;

    /**
     * Takes values by position in the same order as the fields are declared, and bind follows that
     * order.
     */
    public OptionPickerBinding(ConstraintLayout root, TextView confirmText, View divider,OptionWheelLayout wheelLayout) {
        this.root = root;
        this.confirmText = confirmText;
        this.divider = divider;
        this.wheelLayout = wheelLayout;
    }

    // 返回根视图
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static OptionPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater's own attach flag is always false so the layout root is returned. A true
     * attachToParent needs a non-null parent.
     */
    public static OptionPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.optionPicker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The locals use names unlike the fields. They map by position to confirmText, divider and
     * wheelLayout. A miss at any step skips the remaining lookups.
     */
    public static OptionPickerBinding bind(View root) {
        int id;
        TextView tv_option_picker = null;
        View v_option_picker = null;
        OptionWheelLayout wl_option_picker = null;

        // 依次查找必需的子视图，任一缺失即跳出并报告其资源名
        MISSING_ID:
        {
            // confirmText comes from ViewIds.valueText, the same id TimePickerBinding and DetailBinding
            // also bind, so renaming it in one layout affects all three.
            id = ViewIds.valueText;
            tv_option_picker = (TextView) ViewBindings.findChildViewById(root, id);
            if (tv_option_picker == null) {
                break MISSING_ID;
            }

            // ViewIds.divider is the id DetailBinding binds as dividerTop. As a plain View it
            // needs no cast.
            id = ViewIds.divider;
            v_option_picker = ViewBindings.findChildViewById(root, id);
            if (v_option_picker == null) {
                break MISSING_ID;
            }

            // Cast to the library's OptionWheelLayout. Any other class under this id throws
            // ClassCastException.
            id = ViewIds.optionWheel;
            wl_option_picker = (OptionWheelLayout) ViewBindings.findChildViewById(root, id);
            if (wl_option_picker == null) {
                break MISSING_ID;
            }

            // Runs only after all three lookups succeed. The root cast throws if the layout root
            // is not a ConstraintLayout.
            return new OptionPickerBinding((ConstraintLayout)root,tv_option_picker, v_option_picker,wl_option_picker);
        }
        // For example, with no view under ViewIds.optionWheel, id still holds that value and the
        // message names it.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
