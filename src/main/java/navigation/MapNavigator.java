/*
 * Formats distances for display and starts routing in a chosen map app. navigate builds an
 * app-specific URI from the destination and sends it only to that package.
 */
package navigation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.selviro.lib.util.ToastUtil;

import java.util.Locale;

import app.res.StringIds;

/**
 * Distances as the find screen shows them, and a route to a place in one of the map apps.
 */
public final class MapNavigator {
    private MapNavigator() {
    }

    /** "850 m" below a kilometre, else "1.2 km". */
    public static String formatDistance(double meters) {
        // Locale.ROOT keeps a dot as the decimal mark. 850.4 gives "850 m", 999.6 rounds to "1000
        // m", and 1234 gives "1.2 km".
        return meters < 1000 ? String.format(Locale.ROOT, "%d m", Math.round(meters))
                : String.format(Locale.ROOT, "%.1f km", meters / 1000);
    }

    /** Opens the map app with this package at a route to the place; a toast when it is not installed. */
    public static void navigate(Context context, String packageName, double lat, double lon) {
        String uri;
        // Any package other than the first two gets the qqmap URI.
        switch (packageName) {
            case "com.autonavi.minimap":
                uri = "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lon + "&dev=0&t=0";
                break;
            case "com.baidu.BaiduMap":
                // Baidu is told that the coordinates are bd09ll.
                uri = "baidumap://map/direction?destination=" + lat + "," + lon
                        + "&coord_type=bd09ll&mode=driving&src=" + context.getPackageName();
                break;
            default:
                uri = "qqmap://map/routeplan?type=drive&tocoord=" + lat + "," + lon + "&referer=" + context.getPackageName();
        }
        try {
            // setPackage limits the intent to that app, so a missing app throws
            // ActivityNotFoundException, which shows the toast. A non-Activity context without a
            // new-task flag fails in another way that this catch does not handle.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(packageName));
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, context.getString(StringIds.map_app_missing));
        }
    }
}
