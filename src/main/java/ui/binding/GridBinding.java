/*
 * Binds the grid layout's root to its two required children: a GridLayout and a RecyclerView.
 * inflate builds the tree and defers to bind, which checks each child in turn and throws if one is
 * missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View 绑定控制器 - 网格视图布局
 *
 * 使用方法：
 * GridBinding binding = GridBinding.inflate(LayoutInflater.from(context));
 * GridBinding binding = GridBinding.bind(view);
 */
public final class GridBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final GridLayout gridLayout;

    public final RecyclerView listView;

    /**
     * Arguments are stored by position, and the order matches the call in bind.
     */
    public GridBinding(ConstraintLayout root, GridLayout gridLayout, RecyclerView listView) {
        this.root = root;
        this.gridLayout = gridLayout;
        this.listView = listView;
    }

    // 返回根视图
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static GridBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater so the return value is the layout root, then attaches manually.
     * A true flag needs a non-null parent.
     */
    public static GridBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks for gridLayout first, then the RecyclerView. The first miss stops the search.
     */
    public static GridBinding bind(View root) {
        int id;
        GridLayout gridLayout = null;
        RecyclerView listView = null;

        // 依次查找必需的子视图，任一缺失即跳出并报告其资源名
        MISSING_ID:
        {
            id = ViewIds.gridLayout;
            gridLayout = (GridLayout) ViewBindings.findChildViewById(root, id);
            if (gridLayout == null) {
                break MISSING_ID;
            }

            // listView is read from ViewIds.recyclerView, not ViewIds.listView as in ActivityEqBinding.
            id = ViewIds.recyclerView;
            listView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (listView == null) {
                break MISSING_ID;
            }

            // The root must be a ConstraintLayout, or this cast throws after both children were
            // found.
            return new GridBinding((ConstraintLayout)root,gridLayout,listView);
        }
        // For example, if the GridLayout is found but no view carries ViewIds.recyclerView, id is
        // left at that value and the message reports its resource name.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
