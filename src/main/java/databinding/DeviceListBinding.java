/*
 * A hand-written view binding for the device-list layout. inflate builds the view tree, and the
 * constructor then looks up each child once by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View 绑定控制器 - 设备列表布局
 */
public final class DeviceListBinding implements ViewBinding {
    public final View root;
    public final View listContainer;
    public final ImageView emptyImage;
    public final RecyclerView deviceRecyclerView;

    public DeviceListBinding(View root) {
        this.root = root;
        // findViewById returns null for an id the layout lacks, so any of these fields can be
        // null.
        listContainer = root.findViewById(ViewIds.listContainer);
        emptyImage = root.findViewById(ViewIds.emptyImage);
        deviceRecyclerView = root.findViewById(ViewIds.deviceRecyclerView);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DeviceListBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent, so the root's layout parameters from XML are
        // ignored until the root is added to a container.
        return new DeviceListBinding(inflater.inflate(LayoutIds.fragment_device_list, null, false));
    }
}
