/*
 * Inflates the map-navigation dialog layout and keeps references to its cancel button and its
 * three navigation buttons. The views are looked up once, so callers can attach click handlers
 * without searching the tree again.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View 绑定控制器 - 地图导航弹窗布局
 */
public final class DialogMapNavBinding implements ViewBinding {
    public final View root;
    public final View cancelButton;
    public final View autonaviButton;
    public final View baiduButton;
    public final View tencentButton;

    /**
     * findViewById returns null for an id the layout lacks, so any of these fields can be null if
     * the layout and ViewIds drift apart.
     */
    public DialogMapNavBinding(View root) {
        this.root = root;
        cancelButton = root.findViewById(ViewIds.cancelButton);
        autonaviButton = root.findViewById(ViewIds.autonaviButton);
        baiduButton = root.findViewById(ViewIds.baiduButton);
        tencentButton = root.findViewById(ViewIds.tencentButton);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogMapNavBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned root is unattached and its XML
        // layout parameters are not applied until a container adds it.
        return new DialogMapNavBinding(inflater.inflate(LayoutIds.dialog_map_nav, null, false));
    }
}
