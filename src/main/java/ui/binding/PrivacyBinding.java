/*
 * Inflates the privacy page and keeps only its back button; the rest of the layout is reached
 * through getRoot().
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View 绑定控制器 - 隐私页布局
 */
public final class PrivacyBinding implements ViewBinding {
    public final View root;
    public final View backButton;

    public PrivacyBinding(View root) {
        this.root = root;
        backButton = root.findViewById(ViewIds.backButton);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The root is returned detached, because the parent is null.
     */
    public static PrivacyBinding inflate(LayoutInflater inflater) {
        return new PrivacyBinding(inflater.inflate(LayoutIds.activity_privacy, null, false));
    }
}
