// Replacement for the data-binding runtime (androidx.databinding:databinding-runtime, not served here), only the members the app's binding classes call: the layout-to-binding table the data-binding compiler generates for the app.
package androidx.databinding;

import android.view.View;

final class DataBinderMapperImpl {
    private DataBinderMapperImpl() {
    }

    /** The binding for a layout's root, chosen by the root's tag "layout/NAME_0". */
    static ViewDataBinding getDataBinder(DataBindingComponent component, View root) {
        // Chooses by the root's tag alone; the generated mapper first looks up the layout id.
        Object tag = root.getTag();
        if ("layout/device_item_0".equals(tag)) {
            return new ui.binding.DeviceItemBindingImpl(component, root);
        }
        throw new IllegalArgumentException("The tag for this layout is unknown: " + tag);
    }
}
