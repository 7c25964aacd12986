/*
 * Binds one layout's children, including a nested HeaderBinding built from an included layout, to
 * typed final fields. inflate inflates the layout detached, optionally adds it to the parent and
 * passes the root to bind. bind resolves each id in turn, breaking out on the first null so that
 * the final throw can name it. Only after every lookup succeeds does it build the binding, with
 * the root cast to ConstraintLayout. Several fields read ids with different names, so a field's
 * name does not tell which id it comes from.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View 绑定控制器 - 均衡器布局
 *
 * 使用方法：
 * ActivityEqBinding binding = ActivityEqBinding.inflate(LayoutInflater.from(context));
 * ActivityEqBinding binding = ActivityEqBinding.bind(view);
 */
public final class ActivityEqBinding implements ViewBinding {

    /**
     * This is the view passed to bind, cast to ConstraintLayout. getRoot returns it.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout toolbarPanel;
    public final ConstraintLayout contentPanel;
    /**
     * headerInclude is a nested binding built from an included layout, not a View. Its children
     * are bound by HeaderBinding.bind.
     */
    public final HeaderBinding headerInclude;
    public final ImageView imageView;

    /**
     * tagRow must be a LinearLayout in the layout. Any other ViewGroup under that id fails the
     * cast in bind with ClassCastException.
     */
    public final LinearLayout tagRow;

    public final ConstraintLayout footerPanel;
    /**
     * listView and gridView are both RecyclerViews and are told apart only by the ids bind reads
     * them from.
     */
    public final RecyclerView listView;
    public final RecyclerView gridView;
    public final ConstraintLayout emptyPanel;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;
    public final TextView timeText;
    public final TextView statusText;
    /**
     * The dividers are typed as plain View, so any view class under their ids is accepted.
     */
    public final View topDivider;
    public final View bottomDivider;

    public ActivityEqBinding(
            ConstraintLayout root,
            ConstraintLayout toolbarPanel,
            ConstraintLayout contentPanel,
            HeaderBinding headerInclude,
            ImageView imageView,
            LinearLayout tagRow,
            ConstraintLayout footerPanel,
            RecyclerView listView,
            RecyclerView gridView,
            ConstraintLayout emptyPanel,
            TextView titleText,
            TextView subtitleText,
            TextView countText,
            TextView timeText,
            TextView statusText,
            View topDivider,
            View bottomDivider
    ) {
        // No checks are made here. Only bind guarantees that every argument is non-null.
        this.root = root;
        this.toolbarPanel = toolbarPanel;
        this.contentPanel = contentPanel;
        this.headerInclude = headerInclude;
        this.imageView = imageView;
        this.tagRow = tagRow;
        this.footerPanel = footerPanel;
        this.listView = listView;
        this.gridView = gridView;
        this.emptyPanel = emptyPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    // 返回根视图
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityEqBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing, so the root's layout_ attributes are not
        // applied until the caller adds the view to a container.
        return inflate(inflater, null, false);
    }

    public static ActivityEqBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the equalizer root. With attachToParent true,
        // parent must be non-null.
        View root = inflater.inflate(LayoutIds.home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If attachToParent was true, the view is already in parent when bind runs, and it stays
        // there if bind throws.
        return bind(root);
    }

    public static ActivityEqBinding bind(View root) {
        // Set just before each lookup. After the labelled block it holds the id whose lookup came
        // back null.
        int id;
        // The locals start as null only so they are definitely assigned. Each is replaced by its
        // lookup before it is used.
        ConstraintLayout toolbarPanel = null;
        ConstraintLayout contentPanel = null;
        HeaderBinding headerInclude = null;
        ImageView imageView = null;
        LinearLayout tagRow = null;
        ConstraintLayout footerPanel = null;
        RecyclerView listView = null;
        RecyclerView gridView = null;
        ConstraintLayout emptyPanel = null;
        TextView titleText = null;
        TextView subtitleText = null;
        TextView countText = null;
        TextView timeText = null;
        TextView statusText = null;
        View topDivider = null;
        View bottomDivider = null;

        // 依次查找必需的子视图，任一缺失即跳出并报告其资源名
        MISSING_ID:
        {
            // The order of lookups decides which id is reported when several are missing. For
            // example, with both listView and statusText absent, the message names listView.
            id = ViewIds.toolbarPanel;
            // A null result passes this cast. A non-null view of another class throws
            // ClassCastException here instead of reaching the missing-view message.
            toolbarPanel = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (toolbarPanel == null) {
                break MISSING_ID;
            }

            // contentPanel is read from ViewIds.mainPanel. Several other fields below also take
            // ids with different names.
            id = ViewIds.mainPanel;
            contentPanel = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (contentPanel == null) {
                break MISSING_ID;
            }

            // Only the include's root is checked for null here. An exception thrown inside
            // HeaderBinding.bind is not caught here, so it leaves this method without the
            // missing-id message.
            id = ViewIds.headerInclude;
            View headerView = ViewBindings.findChildViewById(root, id);
            if (headerView == null) {
                break MISSING_ID;
            }
            // HeaderBinding.bind runs before any later id is checked. A failure inside it
            // therefore surfaces even when views further down are also missing.
            headerInclude = HeaderBinding.bind(headerView);

            // imageView shares ViewIds.mainIcon with MapSettingsBinding's backIcon.
            id = ViewIds.mainIcon;
            // imageView must be an ImageView or a subclass, or the cast throws.
            imageView = (ImageView) ViewBindings.findChildViewById(root, id);
            if (imageView == null) {
                break MISSING_ID;
            }

            id = ViewIds.tagRow;
            tagRow = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (tagRow == null) {
                break MISSING_ID;
            }

            // footerPanel comes from ViewIds.footerContainer and emptyPanel from
            // ViewIds.bottomPanel, which MapSettingsBinding binds as bottomPanel.
            id = ViewIds.footerContainer;
            footerPanel = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (footerPanel == null) {
                break MISSING_ID;
            }

            id = ViewIds.listView;
            listView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (listView == null) {
                break MISSING_ID;
            }

            id = ViewIds.gridView;
            gridView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (gridView == null) {
                break MISSING_ID;
            }

            id = ViewIds.bottomPanel;
            emptyPanel = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (emptyPanel == null) {
                break MISSING_ID;
            }

            // titleText, subtitleText and timeText map to headlineText, sublineText and timeLabel.
            // topDivider and bottomDivider map to topLine and bottomLine.
            id = ViewIds.headlineText;
            titleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break MISSING_ID;
            }

            id = ViewIds.sublineText;
            subtitleText = (TextView) ViewBindings.findChildViewById(root, id);
            if (subtitleText == null) {
                break MISSING_ID;
            }

            id = ViewIds.countText;
            countText = (TextView) ViewBindings.findChildViewById(root, id);
            if (countText == null) {
                break MISSING_ID;
            }

            id = ViewIds.timeLabel;
            timeText = (TextView) ViewBindings.findChildViewById(root, id);
            if (timeText == null) {
                break MISSING_ID;
            }

            id = ViewIds.statusText;
            statusText = (TextView) ViewBindings.findChildViewById(root, id);
            if (statusText == null) {
                break MISSING_ID;
            }

            id = ViewIds.topLine;
            // topDivider is not cast, so any View subclass under topLine is accepted.
            topDivider = ViewBindings.findChildViewById(root, id);
            if (topDivider == null) {
                break MISSING_ID;
            }

            id = ViewIds.bottomLine;
            // This is the last lookup. Once it succeeds, every local is non-null and the
            // constructor below is reached.
            bottomDivider = ViewBindings.findChildViewById(root, id);
            if (bottomDivider == null) {
                break MISSING_ID;
            }

            // Arguments follow the constructor order. listView and gridView are both RecyclerView,
            // so swapping them compiles silently.
            return new ActivityEqBinding(
                    (ConstraintLayout) root,
                    toolbarPanel,
                    contentPanel,
                    headerInclude,
                    imageView,
                    tagRow,
                    footerPanel,
                    listView,
                    gridView,
                    emptyPanel,
                    titleText,
                    subtitleText,
                    countText,
                    timeText,
                    statusText,
                    topDivider,
                    bottomDivider
            );
        }
        // id is the last id tried, so the message names the first missing view. Failures inside
        // HeaderBinding.bind never reach this line.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
