/*
 * Inflates the device popup layout and caches its connect and close controls, the device name text
 * and the device image.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View 绑定控制器 - 设备弹框布局
 */
public final class DevicePopupBinding implements ViewBinding {
    public final View root;
    /**
     * Both controls are typed as View, so any clickable view carrying these ids in the layout
     * fits.
     */
    public final View connectButton;
    public final View closeButton;
    public final TextView deviceNameText;
    public final ImageView deviceImage;

    public DevicePopupBinding(View root) {
        this.root = root;
        connectButton = root.findViewById(ViewIds.connectButton);
        closeButton = root.findViewById(ViewIds.closeButton);
        deviceNameText = root.findViewById(ViewIds.deviceNameText);
        deviceImage = root.findViewById(ViewIds.deviceImage);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflated without a parent, so the popup that hosts the root decides its layout.
     */
    public static DevicePopupBinding inflate(LayoutInflater inflater) {
        return new DevicePopupBinding(inflater.inflate(LayoutIds.dialog_device_popup, null, false));
    }
}
