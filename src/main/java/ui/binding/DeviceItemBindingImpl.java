/*
 * Concrete binding for the device list item. It maps five views out of the inflated tree, tracks
 * pending work in a bit mask, and on each binding pass copies the item's image, MAC and name into
 * the views. setItem and invalidateAll set bits and request a rebind. executeBindings reads and
 * clears the mask under the same lock and, if either bit is set, picks the background and text
 * colors from the item's connected flag.
 */
package ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selviro.lenyes.data.DeviceListItem;

import app.res.ColorRes;
import app.res.DrawableRes;

public class DeviceItemBindingImpl extends DeviceItemBinding {
    /**
     * Null, so mapBindings gets no id-to-index table and relies only on the views it maps by tag.
     */
    public static final SparseIntArray sViewsWithIds = null;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout statusLayout;
    public long mDirtyFlags;

    public DeviceItemBindingImpl(DataBindingComponent component, @NonNull View root) {
        // mapBindings fills a five-slot array from the root; the next constructor picks views out
        // of it by index.
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    public DeviceItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 2 is the icon, 4 the MAC view and 3 the name view, passed in the base constructor's
        // parameter order rather than slot order.
        super(component, root, 0, (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
        mDirtyFlags = -1;
        // Clears the tag on each mapped view; the root then receives this binding through
        // setRootTag.
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusLayout = (ConstraintLayout) bindings[1];
        this.statusLayout.setTag(null);
        this.macView.setTag(null);
        this.nameView.setTag(null);
        this.setRootTag(root);
        // Sets bit 2, so the first pass refreshes all views even before any item is assigned.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask rather than OR-ing it; executeBindings treats bits 1 and 2
            // alike, so either causes a full refresh.
            mDirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from the moment any bit is set until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void setItem(@Nullable DeviceListItem Item) {
        // The item is stored before the flag is set, so the pass that sees bit 1 also reads this
        // item.
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Notifies observers of property id 1 before the rebind is requested.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear are done together under the lock, so a setItem that arrives during
        // this pass sets bit 1 again and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceListItem Item = this.item;
        // Keeps bits 1 and 2. For example, after construction plus one setItem the mask is 3, so
        // itemFlags is 3 and every view is refreshed.
        long itemFlags = dirtyFlags & 3;

        int imageRes = 0;
        String mac = null;
        String name = null;
        boolean connected = false;
        int nameTextColor = 0;
        int macTextColor = 0;
        Drawable backgroundDrawable = null;
        if (itemFlags != 0) {
            // For a null item the defaults stay in place: image 0, null texts and connected false,
            // so the disconnected drawable and colors are applied.
            if (Item != null) {
                imageRes = Item.getProductImageResId();
                mac = Item.getMac();
                connected = Item.isConnected();
                name = Item.getDeviceName();
            }
            if (itemFlags != 0) {
                if (connected) {
                    dirtyFlags |= 8;
                    dirtyFlags |= 32;
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 4;
                    dirtyFlags |= 16;
                    dirtyFlags |= 64;
                }
            }
            // The drawable is resolved with the status layout's context, and each color is
            // resolved through its own text view, choosing the connected or disconnected resource.
            backgroundDrawable = AppCompatResources.getDrawable(statusLayout.getContext(),
                    connected ? DrawableRes.bg_connected : DrawableRes.bg_disconnected);
            nameTextColor = ViewDataBinding.getColorFromResource(nameView,
                    connected ? ColorRes.text_connected : ColorRes.text_disconnected);
            macTextColor = ViewDataBinding.getColorFromResource(macView,
                    connected ? ColorRes.text_connected : ColorRes.text_disconnected);
        }
        // Same test as itemFlags, so the six view updates always run together or not at all.
        if ((dirtyFlags & 3) != 0) {
            this.icon.setImageResource(imageRes);
            ViewBindingAdapter.setBackground(statusLayout, backgroundDrawable);
            TextViewBindingAdapter.setText(macView, mac);
            macView.setTextColor(macTextColor);
            TextViewBindingAdapter.setText(nameView, name);
            nameView.setTextColor(nameTextColor);
        }
    }
}
