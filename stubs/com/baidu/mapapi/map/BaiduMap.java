// Stand-in for the Baidu map SDK (com.baidu.mapapi, native; not served): the map's state: markers, where it looks, own location.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/** Keeps what it is given; its markers show as views of the map view, and taps on them come back here. */
public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final TextureMapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private OnMarkerClickListener markerClickListener;
    private MyLocationConfiguration locationConfiguration;
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private MapStatus mapStatus = new MapStatus.Builder().build();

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
        overlays.addAll(added);
        return added;
    }

    /** Removes every overlay. */
    public void clear() {
        overlays.clear();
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

    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public MyLocationConfiguration getLocationConfiguration() {
        return locationConfiguration;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public MyLocationData getLocationData() {
        return locationData;
    }
}
