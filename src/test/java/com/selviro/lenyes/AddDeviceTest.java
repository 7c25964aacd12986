/*
 * Tests adding and connecting earphones through the real screens, with simulated earphones that
 * EarphoneHost makes present. Before each test, four earphones of different products are presented
 * and location is switched on. The tests choose headphones on the type screen, scan, and bind one.
 * They then follow connections the earphones start by themselves, checking the device list's
 * pop-up, home's pager, and the current device in DeviceManager. DeviceListTest supplies the
 * helpers that bind an earphone and find home's device tab.
 */
package com.selviro.lenyes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.lenyes.ui.DeviceScanActivity;
import com.selviro.lenyes.ui.DeviceTypeActivity;
import com.selviro.lenyes.ui.HomeActivity;
import com.selviro.lib.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import adapter.DeviceListAdapter;
import app.audio.DeviceManager;
import app.device.DeviceControlFragment;
import app.device.DeviceListFragment;
import app.product.ProductId;
import app.res.ViewIds;
import constant.PermissionGroups;
import earphone.Earphone;

public class AddDeviceTest extends AppTest {
    /**
     * The two earphones expected in a headphone scan; the other two presented products must not be
     * listed.
     */
    private Earphone headset1, headset2;

    @Before
    public void earphones() {
        // Clearing first keeps earphones presented by an earlier test out of this test's scans.
        EarphoneHost.reset();
        headset1 = EarphoneHost.present(ProductId.LH27_ANC);
        headset2 = EarphoneHost.present(ProductId.LH26_ANC);
        EarphoneHost.present(ProductId.Air_100);
        EarphoneHost.present(ProductId.S901);
        // Location and the GPS provider are both switched on before any screen starts, so the scan
        // screen sees them enabled.
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Headphones chosen on the type screen, then the scan screen it opens. */
    private DeviceScanActivity scanHeadphones() throws Exception {
        DeviceTypeActivity type = start(DeviceTypeActivity.class);
        // The first tap, made before permissions are granted, must show the permission dialog
        // instead of opening the scan.
        type.binding.sidePanel.performClick();
        waitUntil(() -> dialogMessage(type, type.tag) != null);
        assertEquals(type.getString(R.string.permission_message), dialogMessage(type, type.tag));
        type.permissionDialog.dismissNow();
        // With the group granted, the second tap opens the scan screen at once, and its intent
        // carries type 1.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionGroups.SDK_31_PERMISSIONS);
        type.binding.sidePanel.performClick();
        Intent scan = shadowOf(type).getNextStartedActivity();
        assertEquals(DeviceScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(1, scan.getIntExtra("type", 0));
        // The scan activity is built from the captured intent, so it receives the same extras the
        // type screen sent.
        return Robolectric.buildActivity(DeviceScanActivity.class, scan).setup().get();
    }

    private static Set<String> listed(RecyclerView view) {
        Set<String> macs = new HashSet<>();
        // Only laid-out rows are children, so this collects what is on screen, not all the
        // adapter's data; the set drops a device shown twice.
        for (int i = 0; i < view.getChildCount(); i++) {
            macs.add(((DeviceListAdapter.Holder) view.getChildViewHolder(view.getChildAt(i))).binding.item.getMac());
        }
        return macs;
    }

    @Test
    public void choosingATypeScansOnlyEarphonesOfThatType() throws Exception {
        DeviceScanActivity scan = scanHeadphones();
        // Waits for exactly two rows, then checks that they are the LH27_ANC and LH26_ANC
        // earphones, and not Air_100 or S901.
        waitUntil(() -> listed(scan.binding.recyclerView).size() == 2);
        assertEquals(Set.of(headset1.address, headset2.address), listed(scan.binding.recyclerView));
    }

    @Test
    public void bindingAScannedEarphoneAddsItToTheDeviceList() throws Exception {
        DeviceScanActivity scan = scanHeadphones();
        waitUntil(() -> listed(scan.binding.recyclerView).contains(headset1.address));
        RecyclerView view = scan.binding.recyclerView;
        // Clicks only the row whose MAC belongs to headset1.
        for (int i = 0; i < view.getChildCount(); i++) {
            if (((DeviceListAdapter.Holder) view.getChildViewHolder(view.getChildAt(i))).binding.item.getMac().equals(headset1.address)) {
                view.getChildAt(i).performClick();
            }
        }
        waitUntil(() -> startedActivity(scan) != null);
        assertEquals(HomeActivity.class.getName(), startedActivity(scan));
        // Binding must start home, finish the scan screen, and make headset1 the current device in
        // DeviceManager.
        assertTrue(scan.isFinishing());
        assertEquals(headset1.address, DeviceManager.getInstance().getCurrentMac());
        // A fresh home screen must still list headset1 under its name, which shows the binding
        // outlived the scan screen.
        DeviceListFragment list = DeviceListTest.deviceTab(start(HomeActivity.class));
        assertEquals(headset1.name, DeviceListTest.shownRow(list, headset1.address).binding.nameView.getText().toString());
    }

    @Test
    public void aBoundEarphoneThatConnectsByItselfRaisesThePopUpUnlessSwitchedOff() throws Exception {
        Earphone jl = DeviceListTest.bound(ProductId.Air_100);
        HomeActivity home = start(HomeActivity.class);
        DeviceListFragment list = DeviceListTest.deviceTab(home);
        // The earphone connects without the app asking, and the list's pop-up must appear with its
        // name.
        EarphoneHost.connectByItself(jl, true);
        waitUntil(() -> list.devicePopDialog.getDialog() != null);
        TextView name = list.devicePopDialog.getDialog().findViewById(ViewIds.deviceNameText);
        assertEquals(jl.name, name.getText().toString());
        list.devicePopDialog.getDialog().findViewById(ViewIds.connectButton).performClick();
        // Tapping connect must close the pop-up, move home's pager to item 1, make the earphone
        // current, and open its rcsp link.
        waitUntil(() -> !list.devicePopDialog.isAdded());
        assertEquals(1, home.binding.viewPager.getCurrentItem());
        assertEquals(jl.address, DeviceManager.getInstance().getCurrentMac());
        assertTrue(jl.rcspConnected);

        // Then the earphone goes, and a classic-link one connects by itself: the pop-up's connect
        // opens the app's link to it, as a tap on its row does.
        EarphoneHost.connectByItself(jl, false);
        waitUntil(() -> !DeviceManager.getInstance().getDeviceInfo(jl.address).isConnected());
        Earphone bt = DeviceListTest.bound(ProductId.LH27_ANC);
        EarphoneHost.connectByItself(bt, true);
        waitUntil(() -> list.devicePopDialog.getDialog() != null);
        list.devicePopDialog.getDialog().findViewById(ViewIds.connectButton).performClick();
        waitUntil(() -> bt.linkOpen && home.binding.viewPager.getCurrentItem() == 1);
        // The page is found by tag f1. The test waits for its view model to report a connection
        // before tapping ANC, and then for the earphone's noise mode to become 1 with the button
        // selected.
        DeviceControlFragment page = (DeviceControlFragment) home.getSupportFragmentManager().findFragmentByTag("f1");
        waitUntil(() -> Boolean.TRUE.equals(page.viewModel.getConnectionState().getValue()));
        page.binding.btnAnc.performClick();
        waitUntil(() -> bt.noiseMode == 1 && page.binding.btnAnc.isSelected());

        // With pop set to false, a fresh connection must raise no pop-up. The extra waitUntil(()
        // -> true) runs one more looper pass, so a pop-up posted by the connection would already
        // be added before the check.
        SpUtil.getInstance().putBoolean("pop", false);
        EarphoneHost.connectByItself(jl, false);
        waitUntil(() -> !DeviceManager.getInstance().getDeviceInfo(jl.address).isConnected());
        EarphoneHost.connectByItself(jl, true);
        waitUntil(() -> DeviceManager.getInstance().getDeviceInfo(jl.address).isConnected());
        waitUntil(() -> true);
        assertFalse(list.devicePopDialog.isAdded());
    }

    @Test
    public void leavingOrClosingHomeBeforeThePopUpHidesItselfIsSafe() throws Exception {
        Earphone jl = DeviceListTest.bound(ProductId.Air_100);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        DeviceListFragment list = DeviceListTest.deviceTab(home.get());
        EarphoneHost.connectByItself(jl, true);
        waitUntil(() -> list.devicePopDialog.getDialog() != null);
        // Home pressed: the pop-up hides itself while the screen is away.
        home.pause().stop();
        // Advancing the main looper by five seconds while the screen is stopped lets the pop-up's
        // pending hide run. Once resumed, the pop-up must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        home.start().resume();
        waitUntil(() -> !list.devicePopDialog.isAdded());
        EarphoneHost.connectByItself(jl, false);
        waitUntil(() -> !DeviceManager.getInstance().getDeviceInfo(jl.address).isConnected());
        EarphoneHost.connectByItself(jl, true);
        waitUntil(() -> list.devicePopDialog.getDialog() != null);
        // Back pressed: the screen is gone before the pop-up's time is up.
        home.pause().stop().destroy();
        // This time the screen is destroyed first, and the test passes if the five seconds of
        // pending work run without throwing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }
}
