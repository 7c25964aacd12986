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
     * Every view is required. bind throws rather than leaving any of these fields null.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout contentPanel;
    public final ConstraintLayout infoPanel;
    public final ConstraintLayout filterPanel;
    public final ConstraintLayout settingsPanel;
    public final TextureMapView mapView;
    public final ImageView locationIcon;
    public final ImageView compassIcon;
    public final ImageView zoomInIcon;
    public final ImageView zoomOutIcon;
    public final ImageView satelliteIcon;
    public final Switch trafficSwitch;

    public final ConstraintLayout bottomPanel;
    public final TextView nameText;

    public final TextView distanceText;

    public final TextView timeText;

    public final TextView addressText;

    public final TextView priceText;

    public final TextView statusText;

    public final TextView tipText;

    /**
     * mapView is the second argument here but is declared after the panels. Several arguments
     * share a type, so a swapped pair still compiles and quietly binds the wrong view.
     */
    public MapSettingsBinding(
            ConstraintLayout root,
            TextureMapView mapView,
            ConstraintLayout contentPanel,
            ConstraintLayout infoPanel,
            ConstraintLayout filterPanel,
            ConstraintLayout settingsPanel,
            ImageView locationIcon,
            ImageView compassIcon,
            ImageView zoomInIcon,
            ImageView zoomOutIcon,
            ImageView satelliteIcon,
            Switch trafficSwitch,
            ConstraintLayout bottomPanel,
            TextView nameText,
            TextView distanceText,
            TextView timeText,
            TextView addressText,
            TextView priceText,
            TextView statusText,
            TextView tipText
    ) {
        this.root = root;
        this.mapView = mapView;
        this.contentPanel = contentPanel;
        this.infoPanel = infoPanel;
        this.filterPanel = filterPanel;
        this.settingsPanel = settingsPanel;
        this.locationIcon = locationIcon;
        this.compassIcon = compassIcon;
        this.zoomInIcon = zoomInIcon;
        this.zoomOutIcon = zoomOutIcon;
        this.satelliteIcon = satelliteIcon;
        this.trafficSwitch = trafficSwitch;
        this.bottomPanel = bottomPanel;
        this.nameText = nameText;
        this.distanceText = distanceText;
        this.timeText = timeText;
        this.addressText = addressText;
        this.priceText = priceText;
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

    public static MapSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding by hand keeps the returned View as the
        // layout root, which bind then casts to ConstraintLayout.
        View root = inflater.inflate(LayoutIds.mapSettings, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here, before any
            // binding happens.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in the same order as the views are checked. The first null one stops the
     * block, and its id is reported, so reordering the steps changes which missing view an error
     * names.
     */
    public static MapSettingsBinding bind(View root) {
        int id;
        ConstraintLayout contentPanel = null;
        ConstraintLayout infoPanel = null;
        ConstraintLayout filterPanel = null;
        ConstraintLayout settingsPanel = null;
        ImageView locationIcon = null;
        ImageView compassIcon = null;
        ImageView zoomInIcon = null;
        ImageView zoomOutIcon = null;
        ImageView satelliteIcon = null;
        Switch trafficSwitch = null;
        ConstraintLayout bottomPanel = null;
        TextView nameText = null;
        TextView distanceText = null;
        TextView timeText = null;
        TextView addressText = null;
        TextView priceText = null;
        TextView statusText = null;
        TextView tipText = null;

        // 依次查找必需的子视图，任一缺失即跳出并报告其资源名
        MISSING_ID:
        {
            // mapView is declared inside the block because it is used only for the constructor
            // call below. A failed cast to TextureMapView throws ClassCastException, not the
            // missing-view error.
            id = ViewIds.mapView;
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
            id = ViewIds.settingsPanel;
            settingsPanel = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (settingsPanel == null) {
                break MISSING_ID;
            }
            // locationIcon is bound from ViewIds.mainIcon, not a location id. ActivityEqBinding reads
            // the same id into imageView.
            id = ViewIds.mainIcon;
            locationIcon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (locationIcon == null) {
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
            zoomOutIcon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (zoomOutIcon == null) {
                break MISSING_ID;
            }
            id = ViewIds.satelliteIcon;
            satelliteIcon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (satelliteIcon == null) {
                break MISSING_ID;
            }
            id = ViewIds.trafficSwitch;
            trafficSwitch = (Switch) ViewBindings.findChildViewById(root, id);
            if (trafficSwitch == null) {
                break MISSING_ID;
            }
            // ViewIds.bottomPanel is also the id ActivityEqBinding binds as emptyPanel. Both layouts
            // must keep a ConstraintLayout under it.
            id = ViewIds.bottomPanel;
            bottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (bottomPanel == null) {
                break MISSING_ID;
            }
            id = ViewIds.nameText;
            nameText = (TextView) ViewBindings.findChildViewById(root, id);
            if (nameText == null) {
                break MISSING_ID;
            }
            id = ViewIds.distanceText;
            distanceText = (TextView) ViewBindings.findChildViewById(root, id);
            if (distanceText == null) {
                break MISSING_ID;
            }
            id = ViewIds.timeText;
            timeText = (TextView) ViewBindings.findChildViewById(root, id);
            if (timeText == null) {
                break MISSING_ID;
            }
            id = ViewIds.addressText;
            addressText = (TextView) ViewBindings.findChildViewById(root, id);
            if (addressText == null) {
                break MISSING_ID;
            }
            id = ViewIds.priceText;
            priceText = (TextView) ViewBindings.findChildViewById(root, id);
            if (priceText == null) {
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

            // The argument order must match the constructor, not the field list. The root cast
            // throws ClassCastException if the layout root is not a ConstraintLayout.
            return new MapSettingsBinding(
                    (ConstraintLayout) root,
                    mapView,
                    contentPanel,
                    infoPanel,
                    filterPanel,
                    settingsPanel,
                    locationIcon,
                    compassIcon,
                    zoomInIcon,
                    zoomOutIcon,
                    satelliteIcon,
                    trafficSwitch,
                    bottomPanel,
                    nameText,
                    distanceText,
                    timeText,
                    addressText,
                    priceText,
                    statusText,
                    tipText
            );
        }
        // Reached only by a break. id is the id whose lookup returned null, and its resource name
        // becomes the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
