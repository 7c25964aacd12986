/*
 * Declares the data-binding base for the device_item layout, with typed icon, MAC and name views
 * plus an item slot that a concrete subclass fills through setItem. The inflate overloads go
 * through ViewDataBinding.inflateInternal, which inflates the layout and returns the binding
 * registered for it. That result is cast to this class, so the registered binding must be a
 * subclass of it.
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

public abstract class DeviceItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView macView;

    @NonNull
    public final TextView nameView;

    /**
     * Holds whatever setItem last stored; the field is public, so it can also be written directly.
     */
    public DeviceListItem item;

    /**
     * Receives views already located by the concrete binding; localFieldCount goes to the base
     * class as is.
     */
    public DeviceItemBinding(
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
    public static DeviceItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // the default component is looked up, but null is passed on
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    @NonNull
    public static DeviceItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent,
            @Nullable Object bindingComponent) {
        // When attachToParent is true, inflateInternal adds the new view to parent itself.
        return (DeviceItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.device_item,
                parent, attachToParent, bindingComponent
        );
    }
}
