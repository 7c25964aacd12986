// Stand-in for the Baidu location SDK (com.baidu.location, native; not served): the location client. It reports the fixes Android's LocationManager gives.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.selviro.lib.util.ContextUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Started, it listens to the phone's GNSS (when the option opens it) and network providers and
 * hands each fix to its listeners as a BDLocation of that type; the last known fix comes first.
 */
public class LocationClient {
    private LocationManager manager;
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final LocationListener providerListener = this::report;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /** Started for this application (a test run starts a new application per test). */
    public boolean isStarted() {
        return started && manager == ContextUtil.getAppContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void start() {
        manager = (LocationManager) ContextUtil.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        started = true;
        Location last = null;
        for (String provider : manager.getProviders(true)) {
            if (!provider.equals(LocationManager.NETWORK_PROVIDER)
                    && !(option.openGnss && provider.equals(LocationManager.GPS_PROVIDER))) {
                continue;
            }
            manager.requestLocationUpdates(provider, option.scanSpan, 0f, providerListener, Looper.getMainLooper());
            Location known = manager.getLastKnownLocation(provider);
            if (known != null && (last == null || known.getTime() > last.getTime())) {
                last = known;
            }
        }
        if (last != null) {
            report(last);
        }
    }

    public void stop() {
        started = false;
        manager.removeUpdates(providerListener);
    }

    private void report(Location location) {
        // Android's coordinates are passed on unchanged, and coorType, needAddress and the other
        // options are never applied, whereas the SDK converts to the requested coordinate type and
        // can add an address.
        BDLocation fix = new BDLocation(location.getLatitude(), location.getLongitude(),
                LocationManager.GPS_PROVIDER.equals(location.getProvider())
                        ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(location.getTime())));
        for (BDAbstractLocationListener l : listeners) {
            l.onReceiveLocation(fix);
        }
    }
}
