// Stand-in for the Baidu map SDK (com.baidu.mapapi, native; not served): the map view. It draws no map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** A plain view holding its map's state; each marker is a child picture that can be tapped. */
public class TextureMapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private boolean zoomControlsShown = true;

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    void showMarker(Marker marker) {
        ImageView icon = new ImageView(getContext());
        if (marker.options.icon != null) {
            icon.setImageBitmap(marker.options.icon.bitmap);
        }
        icon.setTag(marker);
        icon.setOnClickListener(v -> map.onMarkerTapped(marker));
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Only the flag is stored and nothing here reads it, while the Baidu map view shows or hides
     * its zoom buttons.
     */
    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
