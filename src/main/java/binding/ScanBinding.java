/*
 * Inflates the scan screen layout and caches its back control, the device list and the loading
 * indicator.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View 绑定控制器 - 扫描设备布局
 */
public final class ScanBinding implements ViewBinding {
    public final View root;
    public final View backButton;
    /**
     * The list whose adapter and layout manager the screen must set itself; this binding sets
     * neither.
     */
    public final RecyclerView recyclerView;
    public final View loadingIcon;

    public ScanBinding(View root) {
        this.root = root;
        backButton = root.findViewById(ViewIds.backButton);
        recyclerView = root.findViewById(ViewIds.recyclerView);
        loadingIcon = root.findViewById(ViewIds.loadingIcon);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflated without a parent, so the caller attaches the root itself.
     */
    public static ScanBinding inflate(LayoutInflater inflater) {
        return new ScanBinding(inflater.inflate(LayoutIds.activity_scan, null, false));
    }
}
