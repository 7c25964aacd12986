/*
 * Checks the find-device screen: the place where the earphone connected, the phone's current place
 * and the distance between them, the ring switch, and closing when the device disconnects. The
 * setup gives Robolectric's LocationManager shadow two GPS fixes around an RCSP connection, so the
 * stored device position and the phone's position differ. Each test starts DeviceFindActivity on
 * that state.
 */
package com.selviro.lenyes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.media.ToneGenerator;
import android.os.Looper;

import com.baidu.mapapi.map.Marker;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lenyes.ui.DeviceFindActivity;
import com.selviro.lib.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToneGenerator;

import app.audio.DeviceManager;
import app.audio.RingController;
import app.product.ProductId;
import app.res.ViewIds;
import earphone.Earphone;

public class DeviceFindTest extends AppTest {
    private Earphone earphone;

    /** An earphone connected where a fix placed the phone; then the phone is about 500 m north. */
    @Before
    public void connectedEarphoneAndOwnPosition() throws Exception {
        EarphoneHost.reset();
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled and fine location granted before the first fix, so the app can read that
        // fix when the device connects.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locations).simulateLocation(fix(22.5431, 1714564800000L));
        earphone = DeviceListTest.bound(ProductId.Air_100);
        DeviceManager.getInstance().setCurrentMac(earphone.address);
        RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(earphone.address));
        // The app stores the phone's position on the device when it connects; the wait makes sure
        // this happened before the second fix replaces the phone's position.
        waitUntil(() -> DeviceManager.getInstance().getCurrentDevice().getLatitude() != null);
        // The stored position is also persisted under "bound_devices", with its latitude written
        // as a string.
        assertTrue(SpUtil.getInstance().getString("bound_devices", "").contains("\"latitude\":\"22.5431\""));
        // The second fix, stamped with the current time, is where the phone is now: 0.0045° of
        // latitude further north.
        shadowOf(locations).simulateLocation(fix(22.5476, System.currentTimeMillis()));
    }

    /**
     * Longitude is always the same, so the distance between two fixes depends on latitude alone.
     */
    private static Location fix(double latitude, long time) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(113.9468);
        fix.setTime(time);
        return fix;
    }

    @Test
    public void showsTheDevicesPlaceOwnLocationAndTheirDistance() throws Exception {
        DeviceFindActivity find = start(DeviceFindActivity.class);
        waitUntil(() -> find.binding.distanceText.getText().length() > 0);
        // 0.0045° of latitude is about 0.0045 × 111 km, roughly 500 m; the screen shows it in
        // whole metres as "498 m".
        assertEquals("498 m", find.binding.distanceText.getText().toString());
        // The record time comes from the first fix's timestamp, not from the current time.
        assertTrue(find.binding.recordTimeText.getText().toString().startsWith("2024-05-01"));
        // The device marker is read from the tag of the map view's first child; the map's own
        // location data holds the phone's current latitude.
        Marker marker = (Marker) find.binding.mapView.getChildAt(0).getTag();
        assertEquals(22.5431, marker.getPosition().latitude, 1e-9);
        assertEquals(22.5476, find.binding.mapView.getMap().getLocationData().latitude, 1e-9);
    }

    @Test
    public void ringOnAfterConfirmingThenOff() throws Exception {
        DeviceFindActivity find = start(DeviceFindActivity.class);
        // The switch is set pressed before the click, as a real touch would leave it.
        find.binding.ringSwitch.setPressed(true);
        find.binding.ringSwitch.performClick();
        // Idling the main looper brings up the ring confirmation dialog, which must be confirmed
        // before ringing starts.
        shadowOf(Looper.getMainLooper()).idle();
        find.ringAlertDialog.getDialog().findViewById(ViewIds.confirmButton).performClick();
        waitUntil(() -> RingController.getInstance().isRinging() && find.binding.ringSwitch.isChecked());
        assertEquals(ToneGenerator.TONE_SUP_RINGTONE, ShadowToneGenerator.getPlayedTones().get(0).type());
        // Turning it off needs no confirmation: one click stops the ringing and unchecks the
        // switch.
        find.binding.ringSwitch.performClick();
        waitUntil(() -> !RingController.getInstance().isRinging());
        assertFalse(find.binding.ringSwitch.isChecked());
    }

    @Test
    public void theScreenClosesWhenTheDeviceDisconnects() throws Exception {
        DeviceFindActivity find = start(DeviceFindActivity.class);
        // The ACL disconnect broadcast alone is enough to finish the screen.
        EarphoneHost.connectByItself(earphone, false);
        waitUntil(find::isFinishing);
    }
}
