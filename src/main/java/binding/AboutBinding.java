/*
 * Wraps the about page's inflated root view and looks up no child views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;

/**
 * View 绑定控制器 - 关于页布局
 */
public final class AboutBinding implements ViewBinding {
    public final View root;

    public AboutBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflated without a parent, so the caller attaches the root itself, for example with
     * setContentView.
     */
    public static AboutBinding inflate(LayoutInflater inflater) {
        return new AboutBinding(inflater.inflate(LayoutIds.activity_about, null, false));
    }
}
