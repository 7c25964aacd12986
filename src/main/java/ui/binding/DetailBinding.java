/*
 * Wraps the detail layout's view tree and exposes its thirteen required children, plus the root,
 * as public final fields so callers can use them without repeated lookups. Both inflate overloads
 * inflate the layout and hand the root to bind. bind finds every child by id in a fixed order and
 * builds the instance. If any child is absent, it throws instead of returning a partly filled
 * binding. Once built, the binding only holds references and keeps no other state.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View 绑定控制器 - 详情布局
 *
 * 使用方法：
 * DetailBinding binding = DetailBinding.inflate(LayoutInflater.from(context));
 * DetailBinding binding = DetailBinding.bind(view);
 */
public final class DetailBinding implements ViewBinding {

    /**
     * The exact view passed to bind, cast to ConstraintLayout. getRoot returns this same
     * reference.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout headerPanel;
    public final ConstraintLayout bodyPanel;
    public final TextView labelText;
    public final TextView cancelText;
    public final TextView closeText;
    public final TextView dateText;
    public final TextView upgradeText;
    public final TextView descText;
    public final TextView noteText;
    public final View dividerTop;
    public final View dividerMiddle;
    public final View dividerBottom;
    public final ImageView iconImage;

    /**
     * Parameters run root, two panels, iconImage, the seven TextViews, then the three dividers,
     * which is not the field order. bind passes values by position, so a reordering here must be
     * mirrored there. Because many parameters share the TextView type, the compiler cannot catch a
     * swap.
     */
    public DetailBinding(
            ConstraintLayout root,
            ConstraintLayout headerPanel,
            ConstraintLayout bodyPanel,
            ImageView iconImage,
            TextView cancelText,
            TextView closeText,
            TextView dateText,
            TextView upgradeText,
            TextView descText,
            TextView noteText,
            TextView labelText,
            View dividerTop,
            View dividerMiddle,
            View dividerBottom
    ) {
        this.root = root;
        this.headerPanel = headerPanel;
        this.bodyPanel = bodyPanel;
        this.iconImage = iconImage;
        this.cancelText = cancelText;
        this.closeText = closeText;
        this.dateText = dateText;
        this.upgradeText = upgradeText;
        this.descText = descText;
        this.noteText = noteText;
        this.labelText = labelText;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
    }

    // 返回根视图
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent and false, so the inflated root has no parent and is returned
     * unattached.
     */
    public static DetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so it returns the layout's own root rather than
     * parent. parent, when given, only supplies layout params. If attachToParent is true, parent
     * must be non-null or addView throws a NullPointerException.
     */
    public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookup happens after any addView, so a missing child throws while root stays added to
        // parent.
        return bind(root);
    }

    /**
     * Each lookup is followed by a null check that leaves the labelled block at the first gap, so
     * later children are never searched. Each cast throws ClassCastException if the found view has
     * another type. The root itself must be a ConstraintLayout.
     */
    public static DetailBinding bind(View root) {
        // Holds the id of the lookup in progress, so after a break it names exactly the child that
        // was not found.
        int id;
        ConstraintLayout headerPanel = null;
        ConstraintLayout bodyPanel = null;
        ImageView iconImage = null;
        TextView cancelText = null;
        TextView closeText = null;
        TextView dateText = null;
        TextView upgradeText = null;
        TextView descText = null;
        TextView noteText = null;
        TextView labelText = null;
        View dividerTop = null;
        View dividerMiddle = null;
        View dividerBottom = null;

        // 依次查找必需的子视图，任一缺失即跳出并报告其资源名
        MISSING_ID:
        {
            id = ViewIds.topPanel;
            headerPanel = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (headerPanel == null) {
                break MISSING_ID;
            }

            id = ViewIds.middlePanel;
            bodyPanel = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (bodyPanel == null) {
                break MISSING_ID;
            }

            id = ViewIds.iconImage;
            iconImage = (ImageView) ViewBindings.findChildViewById(root, id);
            if (iconImage == null) {
                break MISSING_ID;
            }

            id = ViewIds.titleText;
            cancelText = (TextView) ViewBindings.findChildViewById(root, id);
            if (cancelText == null) {
                break MISSING_ID;
            }

            // closeText uses ViewIds.captionText, the same id TimePickerBinding binds as
            // cancelText.
            id = ViewIds.captionText;
            closeText = (TextView) ViewBindings.findChildViewById(root, id);
            if (closeText == null) {
                break MISSING_ID;
            }

            id = ViewIds.dateText;
            dateText = (TextView) ViewBindings.findChildViewById(root, id);
            if (dateText == null) {
                break MISSING_ID;
            }

            // upgradeText uses ViewIds.valueText, which OptionPickerBinding and TimePickerBinding
            // also bind, to other fields.
            id = ViewIds.valueText;
            upgradeText = (TextView) ViewBindings.findChildViewById(root, id);
            if (upgradeText == null) {
                break MISSING_ID;
            }

            id = ViewIds.descText;
            descText = (TextView) ViewBindings.findChildViewById(root, id);
            if (descText == null) {
                break MISSING_ID;
            }

            id = ViewIds.noteText;
            noteText = (TextView) ViewBindings.findChildViewById(root, id);
            if (noteText == null) {
                break MISSING_ID;
            }

            id = ViewIds.labelText;
            labelText = (TextView) ViewBindings.findChildViewById(root, id);
            if (labelText == null) {
                break MISSING_ID;
            }

            // ViewIds.divider is the same id OptionPickerBinding reads into divider. Because the
            // field is a plain View, no cast is needed.
            id = ViewIds.divider;
            dividerTop = ViewBindings.findChildViewById(root, id);
            if (dividerTop == null) {
                break MISSING_ID;
            }

            id = ViewIds.dividerMiddle;
            dividerMiddle = ViewBindings.findChildViewById(root, id);
            if (dividerMiddle == null) {
                break MISSING_ID;
            }

            id = ViewIds.dividerBottom;
            dividerBottom = ViewBindings.findChildViewById(root, id);
            if (dividerBottom == null) {
                break MISSING_ID;
            }

            // Reached only when all thirteen lookups returned non-null. The root cast happens
            // here, after every child check.
            return new DetailBinding(
                    (ConstraintLayout) root,
                    headerPanel,
                    bodyPanel,
                    iconImage,
                    cancelText,
                    closeText,
                    dateText,
                    upgradeText,
                    descText,
                    noteText,
                    labelText,
                    dividerTop,
                    dividerMiddle,
                    dividerBottom
            );
        }
        // Reached only through a break. For example, if ViewIds.dateText is absent, the first five
        // lookups succeed and their results are dropped. id still equals ViewIds.dateText, so the
        // message names that resource.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
