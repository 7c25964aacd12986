/*
 * Binds the map settings layout, handing callers its root plus nineteen required children: a Baidu
 * TextureMapView, several ConstraintLayout panels, icon ImageViews, a Switch and seven TextViews.
 * inflate creates the tree and calls bind. bind looks up each child in a fixed order and stops at
 * the first one missing, throwing with that id's resource name. Several fields take their view
 * from an id whose name differs from the field name, so go by the id lookups in bind. The binding
 * only stores references and makes no calls on the views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ViewIds;
import com.baidu.mapapi.map.TextureMapView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View 绑定控制器 - MapSettings 布局
 */
public final class MapSettingsBinding implements ViewBinding {
    /**
     * Same reference as the view handed to bind, and what getRoot returns.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout contentPanel;
    public final ConstraintLayout infoPanel;
    public final ConstraintLayout filterPanel;
    public final ConstraintLayout deviceLocationPanel;
    /**
     * Only a reference is held here. This class makes no calls on the map view.
     */
    public final TextureMapView mapView;
    public final ImageView backIcon;
    public final ImageView compassIcon;
    public final ImageView zoomInIcon;
    public final ImageView myLocationIcon;
    public final ImageView satelliteIcon;
    public final Switch ringSwitch;

    public final ConstraintLayout bottomPanel;
    public final TextView nameText;

    public final TextView locationText;

    public final TextView timeText;

    public final TextView distanceText;

    public final TextView recordTimeText;

    public final TextView statusText;

    public final TextView tipText;

    /**
     * mapView comes second here but is declared after four panel fields. bind passes all twenty
     * arguments by position, so the two orders must stay in step. Most neighbouring parameters
     * share a type, so a swap still compiles.
     */
    public MapSettingsBinding(
            ConstraintLayout root,
            TextureMapView mapView,
            ConstraintLayout contentPanel,
            ConstraintLayout infoPanel,
            ConstraintLayout filterPanel,
            ConstraintLayout deviceLocationPanel,
            ImageView backIcon,
            ImageView compassIcon,
            ImageView zoomInIcon,
            ImageView myLocationIcon,
            ImageView satelliteIcon,
            Switch ringSwitch,
            ConstraintLayout bottomPanel,
            TextView nameText,
            TextView locationText,
            TextView timeText,
            TextView distanceText,
            TextView recordTimeText,
            TextView statusText,
            TextView tipText
    ) {
        this.root = root;
        this.mapView = mapView;
        this.contentPanel = contentPanel;
        this.infoPanel = infoPanel;
        this.filterPanel = filterPanel;
        this.deviceLocationPanel = deviceLocationPanel;
        this.backIcon = backIcon;
        this.compassIcon = compassIcon;
        this.zoomInIcon = zoomInIcon;
        this.myLocationIcon = myLocationIcon;
        this.satelliteIcon = satelliteIcon;
        this.ringSwitch = ringSwitch;
        this.bottomPanel = bottomPanel;
        this.nameText = nameText;
        this.locationText = locationText;
        this.timeText = timeText;
        this.distanceText = distanceText;
        this.recordTimeText = recordTimeText;
        this.statusText = statusText;
        this.tipText = tipText;
    }

    // 返回根视图
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static MapSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, so it returns the layout root itself. Adding to parent happens
     * afterwards, and only when asked, which requires a non-null parent.
     */
    public static MapSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.mapSettings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs nineteen lookups in sequence. Each is null-checked, and the first gap breaks out of the
     * block. A child of the wrong class fails its cast with ClassCastException instead.
     */
    public static MapSettingsBinding bind(View root) {
        // Keeps the id currently being searched, so the message after the block names the failing
        // child.
        int id;
        ConstraintLayout contentPanel = null;
        ConstraintLayout infoPanel = null;
        ConstraintLayout filterPanel = null;
        ConstraintLayout deviceLocationPanel = null;
        ImageView backIcon = null;
        ImageView compassIcon = null;
        ImageView zoomInIcon = null;
        ImageView myLocationIcon = null;
        ImageView satelliteIcon = null;
        Switch ringSwitch = null;
        ConstraintLayout bottomPanel = null;
        TextView nameText = null;
        TextView locationText = null;
        TextView timeText = null;
        TextView distanceText = null;
        TextView recordTimeText = null;
        TextView statusText = null;
        TextView tipText = null;

        // 依次查找必需的子视图，任一缺失即跳出并报告其资源名
        MISSING_ID:
        {
            id = ViewIds.mapView;
            // Unlike the other locals, this one is declared inside the block, where its only use
            // in the constructor call is still in scope.
            TextureMapView mapView = (TextureMapView) ViewBindings.findChildViewById(root, id);
            if (mapView == null) {
                break MISSING_ID;
            }
            id = ViewIds.contentPanel;
            contentPanel = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (contentPanel == null) {
                break MISSING_ID;
            }
            id = ViewIds.infoPanel;
            infoPanel = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (infoPanel == null) {
                break MISSING_ID;
            }
            id = ViewIds.filterPanel;
            filterPanel = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (filterPanel == null) {
                break MISSING_ID;
            }
            // deviceLocationPanel is filled from ViewIds.settingsPanel. Changing that layout id
            // affects this field.
            id = ViewIds.settingsPanel;
            deviceLocationPanel = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (deviceLocationPanel == null) {
                break MISSING_ID;
            }
            // backIcon is bound from ViewIds.mainIcon. ActivityEqBinding reads
            // the same id into imageView.
            id = ViewIds.mainIcon;
            backIcon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (backIcon == null) {
                break MISSING_ID;
            }
            id = ViewIds.compassIcon;
            compassIcon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (compassIcon == null) {
                break MISSING_ID;
            }
            id = ViewIds.zoomInIcon;
            zoomInIcon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (zoomInIcon == null) {
                break MISSING_ID;
            }
            id = ViewIds.zoomOutIcon;
            // myLocationIcon is filled from ViewIds.zoomOutIcon, so that id must stay on an
            // ImageView.
            myLocationIcon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (myLocationIcon == null) {
                break MISSING_ID;
            }
            id = ViewIds.satelliteIcon;
            satelliteIcon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (satelliteIcon == null) {
                break MISSING_ID;
            }
            id = ViewIds.trafficSwitch;
            // The cast is to android.widget.Switch, so the view under ViewIds.trafficSwitch must
            // be that class or a subclass of it.
            ringSwitch = (Switch) ViewBindings.findChildViewById(root, id);
            if (ringSwitch == null) {
                break MISSING_ID;
            }
            // ViewIds.bottomPanel is also the id ActivityEqBinding binds as emptyPanel. Both layouts
            // must keep a ConstraintLayout under it.
            id = ViewIds.bottomPanel;
            bottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (bottomPanel == null) {
                break MISSING_ID;
            }
            // The seven TextViews are looked up in constructor order. Several read ids named
            // differently from their fields: locationText from distanceText, distanceText from
            // addressText, and recordTimeText from priceText.
            id = ViewIds.nameText;
            nameText = (TextView) ViewBindings.findChildViewById(root, id);
            if (nameText == null) {
                break MISSING_ID;
            }
            id = ViewIds.distanceText;
            locationText = (TextView) ViewBindings.findChildViewById(root, id);
            if (locationText == null) {
                break MISSING_ID;
            }
            id = ViewIds.timeText;
            timeText = (TextView) ViewBindings.findChildViewById(root, id);
            if (timeText == null) {
                break MISSING_ID;
            }
            id = ViewIds.addressText;
            distanceText = (TextView) ViewBindings.findChildViewById(root, id);
            if (distanceText == null) {
                break MISSING_ID;
            }
            id = ViewIds.priceText;
            recordTimeText = (TextView) ViewBindings.findChildViewById(root, id);
            if (recordTimeText == null) {
                break MISSING_ID;
            }
            id = ViewIds.statusText;
            statusText = (TextView) ViewBindings.findChildViewById(root, id);
            if (statusText == null) {
                break MISSING_ID;
            }
            id = ViewIds.tipText;
            tipText = (TextView) ViewBindings.findChildViewById(root, id);
            if (tipText == null) {
                break MISSING_ID;
            }

            // Reached only when every lookup succeeded. The root must be a ConstraintLayout or
            // this cast throws.
            return new MapSettingsBinding(
                    (ConstraintLayout) root,
                    mapView,
                    contentPanel,
                    infoPanel,
                    filterPanel,
                    deviceLocationPanel,
                    backIcon,
                    compassIcon,
                    zoomInIcon,
                    myLocationIcon,
                    satelliteIcon,
                    ringSwitch,
                    bottomPanel,
                    nameText,
                    locationText,
                    timeText,
                    distanceText,
                    recordTimeText,
                    statusText,
                    tipText
            );
        }
        // Reached only by a break. For example, if the Switch is missing, the first eleven lookups
        // succeed, id is still ViewIds.trafficSwitch, and the exception reports that resource's
        // name.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
