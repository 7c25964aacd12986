// Replacement for the data-binding runtime (androidx.databinding:databinding-runtime, not served here), only the members the app's binding classes call: the base class of generated bindings.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the root view; bindings are executed on the main thread after requestRebind, or at once
 * by executePendingBindings.
 */
public abstract class ViewDataBinding implements ViewBinding {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private final View root;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean rebindPosted;
    private final Runnable rebind = () -> {
        rebindPosted = false;
        executePendingBindings();
    };

    /**
     * The component and localFieldCount are dropped; the library keeps them and makes one observer
     * slot per field.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected void requestRebind() {
        if (!rebindPosted) {
            rebindPosted = true;
            main.post(rebind);
        }
    }

    /**
     * Empty, unlike the library's, which notifies registered property callbacks.
     */
    public void notifyPropertyChanged(int fieldId) {
    }

    protected void setRootTag(View view) {
        // Sets the plain tag, replacing the layout tag; the library keeps the binding under a
        // keyed tag.
        view.setTag(this);
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    /**
     * The views of a layout by their index: the root, tagged "layout/NAME_0", is index 0; views
     * tagged "binding_N" are index N.
     */
    protected static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
                                          Object includes, SparseIntArray viewsWithIds) {
        // includes and viewsWithIds are ignored, so views known only by id or from included
        // layouts stay null, unlike the library.
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, boolean isRoot) {
        Object tag = view.getTag();
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout")) {
            bindings[0] = view;
        } else if (tag instanceof String && ((String) tag).startsWith(BINDING_TAG_PREFIX)) {
            bindings[Integer.parseInt(((String) tag).substring(BINDING_TAG_PREFIX.length()))] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, false);
            }
        }
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
                                                                   ViewGroup parent, boolean attachToParent,
                                                                   Object bindingComponent) {
        View root = inflater.inflate(layoutId, parent, false);
        @SuppressWarnings("unchecked")
        T binding = (T) DataBinderMapperImpl.getDataBinder((DataBindingComponent) bindingComponent, root);
        if (attachToParent) {
            parent.addView(root);
        }
        return binding;
    }
}
