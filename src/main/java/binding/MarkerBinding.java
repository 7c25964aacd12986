/*
 * Inflates the map marker layout and caches its single icon view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View 绑定控制器 - 地图标记布局
 */
public final class MarkerBinding implements ViewBinding {
    public final View root;
    public final ImageView icon;

    public MarkerBinding(View root) {
        this.root = root;
        icon = root.findViewById(ViewIds.icon);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * No parent is passed, so the root stands alone until the caller uses it, for example as the
     * marker's view.
     */
    public static MarkerBinding inflate(LayoutInflater inflater) {
        return new MarkerBinding(inflater.inflate(LayoutIds.marker, null, false));
    }
}
