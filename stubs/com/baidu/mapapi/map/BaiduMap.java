// Stand-in for the Baidu map SDK (com.baidu.mapapi, native; not served): the map's state: markers, where it looks, own location.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/** Keeps the own-location data it is given; its markers show as views of the map view, and taps on them come back here. */
public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final TextureMapView view;
    private OnMarkerClickListener markerClickListener;
    private MyLocationData locationData;

    BaiduMap(TextureMapView view) {
        this.view = view;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions o : options) {
            Overlay overlay = o.build(this);
            added.add(overlay);
            if (overlay instanceof Marker) {
                view.showMarker((Marker) overlay);
            }
        }
        return added;
    }

    /** Removes every overlay. */
    public void clear() {
        view.removeAllViews();
    }

    void onMarkerTapped(Marker marker) {
        if (markerClickListener != null && marker.options.clickable) {
            markerClickListener.onMarkerClick(marker);
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Where the map looks and how it draws the own location: nothing is drawn, so nothing is kept. */
    public void animateMapStatus(MapStatusUpdate update) {
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }
}
