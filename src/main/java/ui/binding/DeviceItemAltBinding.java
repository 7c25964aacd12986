/*
 * Declares the data-binding base for the device_item_alt layout: three typed views, an item slot,
 * and an abstract setItem for the concrete binding to implement. inflate delegates to
 * ViewDataBinding.inflateInternal, which builds the layout and returns the binding object
 * registered for it. The result is cast to this type, so that registered binding must extend this
 * class.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selviro.lenyes.data.DeviceListItem;

import app.res.LayoutIds;

public abstract class DeviceItemAltBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView macView;

    @NonNull
    public final TextView nameView;

    /**
     * Written by setItem implementations; the field is public and can also be assigned directly.
     */
    public DeviceListItem item;

    /**
     * The view references are passed in by the concrete binding, which locates them;
     * localFieldCount is forwarded unchanged to the base class.
     */
    public DeviceItemAltBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView icon,
            TextView macView,
            TextView nameView) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.macView = macView;
        this.nameView = nameView;
    }

    public abstract void setItem(@Nullable DeviceListItem item);

    @NonNull
    public static DeviceItemAltBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // the default component is looked up, but null is passed on
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    @NonNull
    public static DeviceItemAltBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent,
            @Nullable Object bindingComponent) {
        // inflateInternal attaches to parent itself when attachToParent is true.
        return (DeviceItemAltBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.device_item_alt, parent, attachToParent, bindingComponent);
    }
}
