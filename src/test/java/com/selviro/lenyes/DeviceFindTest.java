package com.selviro.lenyes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.media.ToneGenerator;
import android.os.Looper;

import com.baidu.mapapi.map.Marker;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lenyes.data.DeviceInfo;
import com.selviro.lenyes.ui.DeviceFindActivity;
import com.selviro.lib.util.GsonUtil;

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

    /** A connected earphone whose last place is stored, and the phone about 500 m north of it. */
    @Before
    public void connectedEarphoneAndOwnPosition() throws Exception {
        EarphoneHost.reset();
        earphone = EarphoneHost.present(ProductId.Air_100);
        DeviceManager.getInstance().addDevice(GsonUtil.fromJson("{\"mac\":\"" + earphone.address
                + "\",\"productId\":100,\"deviceName\":\"Air\",\"location\":\"Office\",\"latitude\":\"22.5431\","
                + "\"longitude\":\"113.9468\",\"lastRecordTime\":1714564800000}", DeviceInfo.class));
        DeviceManager.getInstance().setCurrentMac(earphone.address);
        RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(earphone.address));
        waitUntil(() -> DeviceManager.getInstance().getCurrentDevice().isConnected());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5476);
        here.setLongitude(113.9468);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
    }

    @Test
    public void showsTheDevicesPlaceOwnLocationAndTheirDistance() throws Exception {
        DeviceFindActivity find = start(DeviceFindActivity.class);
        waitUntil(() -> find.binding.addressText.getText().length() > 0);
        assertEquals("498 m", find.binding.addressText.getText().toString());
        assertEquals("Office", find.binding.distanceText.getText().toString());
        assertTrue(find.binding.priceText.getText().toString().startsWith("2024-05-01"));
        Marker marker = (Marker) find.binding.mapView.getChildAt(0).getTag();
        assertEquals(22.5431, marker.getPosition().latitude, 1e-9);
        assertEquals(22.5476, find.binding.mapView.getMap().getLocationData().latitude, 1e-9);
    }

    @Test
    public void ringOnAfterConfirmingThenOff() throws Exception {
        DeviceFindActivity find = start(DeviceFindActivity.class);
        find.binding.trafficSwitch.setPressed(true);
        find.binding.trafficSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find.ringAlertDialog.getDialog().findViewById(ViewIds.confirmButton).performClick();
        waitUntil(() -> RingController.getInstance().isRinging() && find.binding.trafficSwitch.isChecked());
        assertEquals(ToneGenerator.TONE_SUP_RINGTONE, ShadowToneGenerator.getPlayedTones().get(0).type());
        find.binding.trafficSwitch.performClick();
        waitUntil(() -> !RingController.getInstance().isRinging());
        assertFalse(find.binding.trafficSwitch.isChecked());
    }

    @Test
    public void theScreenClosesWhenTheDeviceDisconnects() throws Exception {
        DeviceFindActivity find = start(DeviceFindActivity.class);
        EarphoneHost.connectByItself(earphone, false);
        waitUntil(find::isFinishing);
    }
}
