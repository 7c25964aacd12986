/*
 * Binds one inflated layout's children to typed final fields and fails fast when any required
 * child is absent. inflate inflates the layout, optionally adds it to a parent and hands the root
 * to bind. bind looks up each child by id in a fixed order and stops at the first null, throwing
 * with that id's resource name. Only when every lookup succeeds does it cast the root to
 * ConstraintLayout and call the constructor, so a layout with another root type fails there with
 * ClassCastException.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View 绑定控制器 - 设备类型布局
 *
 * 使用方法：
 * ActivityDeviceTypeBinding binding = ActivityDeviceTypeBinding.inflate(LayoutInflater.from(context));
 * ActivityDeviceTypeBinding binding = ActivityDeviceTypeBinding.bind(view);
 */
public final class ActivityDeviceTypeBinding implements ViewBinding {

    /**
     * The declaration order here differs from the constructor parameters. Match the constructor
     * when passing views, not this list.
     */
    public final ConstraintLayout root;
    /**
     * When built through bind, no field is ever null, because bind throws before constructing if
     * any lookup returns null.
     */
    public final ConstraintLayout headerPanel;
    public final ConstraintLayout bodyPanel;
    public final ConstraintLayout footerPanel;

    public final ConstraintLayout sidePanel;
    public final ConstraintLayout actionPanel;
    public final ImageView logoImage;
    public final LinearLayout tabBar;
    public final ImageView avatarImage;
    public final ImageView bannerImage;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;

    /**
     * tabBar, avatarImage, bannerImage, logoImage and actionPanel come in a different order than
     * their fields. The three ImageView parameters can be swapped without a compile error, so keep
     * this order in step with the call in bind.
     */
    public ActivityDeviceTypeBinding(
            ConstraintLayout root,
            ConstraintLayout headerPanel,
            ConstraintLayout bodyPanel,
            ConstraintLayout footerPanel,
            ConstraintLayout sidePanel,
            LinearLayout tabBar,
            ImageView avatarImage,
            ImageView bannerImage,
            ImageView logoImage,
            ConstraintLayout actionPanel,
            AppCompatTextView primaryText,
            AppCompatTextView secondaryText
    ) {
        // The constructor does no checks. A direct caller may pass nulls, which bind never does.
        this.root = root;
        this.headerPanel = headerPanel;
        this.bodyPanel = bodyPanel;
        this.footerPanel = footerPanel;
        this.sidePanel = sidePanel;
        this.tabBar = tabBar;
        this.avatarImage = avatarImage;
        this.bannerImage = bannerImage;
        this.logoImage = logoImage;
        this.actionPanel = actionPanel;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    // 返回根视图
    @Override
    public ConstraintLayout getRoot() {
        // The return type narrows ViewBinding's getRoot to ConstraintLayout, so callers need no
        // cast.
        return root;
    }

    public static ActivityDeviceTypeBinding inflate(LayoutInflater inflater) {
        // No parent means nothing is attached and the root's layout_ attributes are not applied
        // until the caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    public static ActivityDeviceTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and then added only when asked. This way the bound root
        // is always the inflated ConstraintLayout and not the parent.
        View root = inflater.inflate(LayoutIds.profile, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or this call throws. The view is
            // added before bind runs, so it stays in the parent even if bind then throws for a
            // missing child.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step sets id before the lookup, so a null result can break out and still report which
     * view was missing.
     */
    public static ActivityDeviceTypeBinding bind(View root) {
        // Holds the id of the lookup in progress. After the labelled block it names the view that
        // came back null.
        int id;
        // The locals start as null only so they are definitely assigned. Each is overwritten by
        // its own lookup before it is used.
        ConstraintLayout headerPanel = null;
        ConstraintLayout bodyPanel = null;
        ConstraintLayout footerPanel = null;
        ConstraintLayout sidePanel=null;
        ImageView logoImage = null;
        LinearLayout tabBar = null;
        ImageView avatarImage = null;
        ImageView bannerImage = null;
        ConstraintLayout actionPanel = null;
        AppCompatTextView primaryText = null;
        AppCompatTextView secondaryText = null;

        // 依次查找必需的子视图，任一缺失即跳出并报告其资源名
        MISSING_ID:
        {
            // Lookups run in this fixed order, so only the first missing view is reported. For
            // example, with both headerPanel and tabBar absent, the message names headerPanel.
            id = ViewIds.headerPanel;
            // The cast comes before the null check. A null result passes the cast, but a view of
            // another class under this id throws ClassCastException here.
            headerPanel = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (headerPanel == null) {
                break MISSING_ID;
            }

            id = ViewIds.bodyPanel;
            bodyPanel = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (bodyPanel == null) {
                break MISSING_ID;
            }

            id = ViewIds.footerPanel;
            footerPanel = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (footerPanel == null) {
                break MISSING_ID;
            }

            id = ViewIds.sidePanel;
            sidePanel = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (sidePanel == null) {
                break MISSING_ID;
            }

            // tabBar is looked up before the three images and actionPanel. This follows the
            // constructor's order, not the field order.
            id = ViewIds.tabBar;
            tabBar = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (tabBar == null) {
                break MISSING_ID;
            }

            id = ViewIds.avatarImage;
            avatarImage = (ImageView) ViewBindings.findChildViewById(root, id);
            if (avatarImage == null) {
                break MISSING_ID;
            }

            id = ViewIds.bannerImage;
            bannerImage = (ImageView) ViewBindings.findChildViewById(root, id);
            if (bannerImage == null) {
                break MISSING_ID;
            }

            // logoImage is looked up after avatarImage and bannerImage, although its field is
            // declared before them.
            id = ViewIds.logoImage;
            logoImage = (ImageView) ViewBindings.findChildViewById(root, id);
            if (logoImage == null) {
                break MISSING_ID;
            }

            id = ViewIds.actionPanel;
            actionPanel = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (actionPanel == null) {
                break MISSING_ID;
            }

            id = ViewIds.primaryText;
            // A layout whose view under this id is a plain TextView rather than an
            // AppCompatTextView fails this cast with ClassCastException, not with the missing-view
            // message.
            primaryText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (primaryText == null) {
                break MISSING_ID;
            }

            id = ViewIds.secondaryText;
            secondaryText = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
            if (secondaryText == null) {
                break MISSING_ID;
            }

            // The arguments follow the constructor order. A mismatch among same-typed views
            // compiles but binds fields to the wrong views.
            return new ActivityDeviceTypeBinding(
                    (ConstraintLayout) root,
                    headerPanel,
                    bodyPanel,
                    footerPanel,
                    sidePanel,
                    tabBar,
                    avatarImage,
                    bannerImage,
                    logoImage,
                    actionPanel,
                    primaryText,
                    secondaryText
            );
        }
        // Reached only through a break. id is the id of the first lookup that returned null.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
