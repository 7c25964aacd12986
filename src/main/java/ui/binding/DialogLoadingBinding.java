/*
 * Wraps a loading dialog layout's root and its one spinner view, found by id in the constructor.
 * spinner is a plain View and is null if the layout lacks that id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View 绑定控制器 - 加载对话框布局
 */
public final class DialogLoadingBinding implements ViewBinding {
    public final View root;
    public final View spinner;

    public DialogLoadingBinding(View root) {
        this.root = root;
        spinner = root.findViewById(ViewIds.spinner);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogLoadingBinding inflate(LayoutInflater inflater) {
        return new DialogLoadingBinding(inflater.inflate(LayoutIds.dialog_loading, null, false));
    }
}
