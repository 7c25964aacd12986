/*
 * Finds three item views of a settings layout by id once, in the constructor. They are kept as
 * plain Views, so any view class works under those ids. A missing id leaves its field null rather
 * than throwing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View 绑定控制器 - 更多设置布局
 */
public final class ActivityMoreSettingsBinding implements ViewBinding {
    public final View root;
    public final View itemHome;
    public final View itemDeviceFind;
    public final View itemLanguage;

    public ActivityMoreSettingsBinding(View root) {
        this.root = root;
        itemHome = root.findViewById(ViewIds.itemHome);
        itemDeviceFind = root.findViewById(ViewIds.itemDeviceFind);
        itemLanguage = root.findViewById(ViewIds.itemLanguage);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityMoreSettingsBinding inflate(LayoutInflater inflater) {
        return new ActivityMoreSettingsBinding(inflater.inflate(LayoutIds.activity_more_settings, null, false));
    }
}
