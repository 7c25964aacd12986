/*
 * Inflates the action dialog layout and looks up its two action buttons and its close button once,
 * so callers use these fields instead of findViewById.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import app.res.LayoutIds;
import app.res.ViewIds;

/**
 * View 绑定控制器 - 底部操作对话框布局
 */
public final class ActionBinding implements ViewBinding {
    public final View root;
    public final Button firstActionButton;
    public final Button secondActionButton;
    public final Button closeButton;

    public ActionBinding(View root) {
        this.root = root;
        // Each lookup gives null if the layout lacks that id.
        firstActionButton = root.findViewById(ViewIds.firstActionButton);
        secondActionButton = root.findViewById(ViewIds.secondActionButton);
        closeButton = root.findViewById(ViewIds.closeButton);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * No parent is passed, so the root's layout attributes from XML take effect only through
     * whatever container it is later added to.
     */
    public static ActionBinding inflate(LayoutInflater inflater) {
        return new ActionBinding(inflater.inflate(LayoutIds.dialog_action, null, false));
    }
}
