/*
 * Exercises the home screen's device list: connecting a bound device of each link kind, removing
 * one, and failing when the device cannot be reached or Bluetooth is off. Its static helpers are
 * shared with the other tests: bound creates an earphone and registers it with DeviceManager,
 * deviceTab finds the list page, and row and shownRow find a device's row in the RecyclerView.
 */
package com.selviro.lenyes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.lenyes.data.DeviceInfo;
import com.selviro.lenyes.ui.HomeActivity;
import com.selviro.lib.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import adapter.DeviceListAdapter;
import app.audio.DeviceManager;
import app.device.DeviceListFragment;
import app.product.ProductId;
import app.res.ViewIds;
import earphone.Earphone;
import earphone.Earphones;

public class DeviceListTest extends AppTest {
    @Before
    public void earphones() {
        EarphoneHost.reset();
    }

    static Earphone bound(ProductId product) {
        Earphone e = EarphoneHost.present(product);
        // The DeviceInfo takes the address for its first two arguments, then the product id and
        // the name EarphoneHost gave the earphone.
        DeviceManager.getInstance().addDevice(new DeviceInfo(e.address, e.address, product.getId(), e.name));
        return e;
    }

    static DeviceListFragment deviceTab(HomeActivity home) throws InterruptedException {
        // "f0" is the ViewPager2 tag for position 0, and it exists only once the pager has created
        // that page, hence the wait.
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("f0") != null);
        return (DeviceListFragment) home.getSupportFragmentManager().findFragmentByTag("f0");
    }

    /** The list row of the device, or null when the list does not show it. */
    static DeviceListAdapter.Holder row(DeviceListFragment list, String mac) {
        RecyclerView view = list.binding.deviceRecyclerView;
        // Only rows laid out as children are searched, so a row scrolled out of view counts as not
        // shown and gives null.
        for (int i = 0; i < view.getChildCount(); i++) {
            DeviceListAdapter.Holder h = (DeviceListAdapter.Holder) view.getChildViewHolder(view.getChildAt(i));
            if (h.binding.item.getMac().equals(mac)) {
                return h;
            }
        }
        return null;
    }

    static DeviceListAdapter.Holder shownRow(DeviceListFragment list, String mac) throws InterruptedException {
        // The list is scanned again after the wait, so the holder returned is the current one.
        waitUntil(() -> row(list, mac) != null);
        return row(list, mac);
    }

    @Test
    public void aBoundDeviceOfEachKindConnectsFromTheListAndShowsConnected() throws Exception {
        // One product for each link: JL (Air_100), classic (LH27_ANC), and S901, whose connect
        // type EarphoneHost turns into a BLE chip.
        Earphone jl = bound(ProductId.Air_100), bt = bound(ProductId.LH27_ANC), custom = bound(ProductId.S901);
        HomeActivity home = start(HomeActivity.class);
        DeviceListFragment list = deviceTab(home);
        // The row's name turning the text_connected colour is the sign that the list shows the
        // device as connected.
        int connectedColor = home.getColor(R.color.text_connected);
        for (Earphone e : new Earphone[]{jl, bt, custom}) {
            // Each pass goes back to page 0, because a successful connect moves the pager to page
            // 1.
            home.binding.viewPager.setCurrentItem(0, false);
            shownRow(list, e.address).itemView.performClick();
            waitUntil(() -> home.binding.viewPager.getCurrentItem() == 1
                    && row(list, e.address).binding.nameView.getCurrentTextColor() == connectedColor);
            assertEquals(e.address, DeviceManager.getInstance().getCurrentMac());
        }
        // One device at a time: connecting the classic one closed the RCSP link.
        assertFalse(jl.rcspConnected);
        // The classic and BLE links both stay up; only the RCSP one was closed.
        assertTrue(bt.linkOpen && custom.bleConnected);
        assertTrue(DeviceManager.getInstance().getDeviceInfo(custom.address).isConnected());
    }

    @Test
    public void removeTakesTheDeviceOffTheListAndTheStore() throws Exception {
        Earphone kept = bound(ProductId.Air_100), removed = bound(ProductId.S872);
        HomeActivity home = start(HomeActivity.class);
        DeviceListFragment list = deviceTab(home);
        // The remove icon opens a confirmation dialog; confirming removes the row, the
        // DeviceManager entry and the address from the persisted "bound_devices" string.
        shownRow(list, removed.address).itemView.findViewById(ViewIds.removeIcon).performClick();
        waitUntil(() -> list.messageDialog.getDialog() != null);
        list.messageDialog.getDialog().findViewById(ViewIds.confirmButton).performClick();
        waitUntil(() -> row(list, removed.address) == null);
        // The other device stays in the list.
        assertTrue(row(list, kept.address) != null);
        assertNull(DeviceManager.getInstance().getDeviceInfo(removed.address));
        assertFalse(SpUtil.getInstance().getString("bound_devices", "").contains(removed.address));
    }

    @Test
    public void aDeviceOutOfRangeFailsWithAToast() throws Exception {
        Earphone bt = bound(ProductId.LH27_ANC);
        // Taking the earphone out of Earphones leaves it bound and listed but unreachable, so the
        // connect attempt fails.
        Earphones.remove(bt.address);
        HomeActivity home = start(HomeActivity.class);
        DeviceListFragment list = deviceTab(home);
        shownRow(list, bt.address).itemView.performClick();
        waitUntil(() -> home.getString(R.string.connect_failed).equals(ShadowToast.getTextOfLatestToast()));
        // A failed connect leaves the pager on page 0.
        assertEquals(0, home.binding.viewPager.getCurrentItem());
        assertFalse(DeviceManager.getInstance().getDeviceInfo(bt.address).isConnected());
    }

    @Test
    public void withBluetoothOffTheDialogShowsInsteadOfConnecting() throws Exception {
        Earphone jl = bound(ProductId.Air_100);
        // The adapter is turned off after EarphoneHost.reset turned it on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        HomeActivity home = start(HomeActivity.class);
        DeviceListFragment list = deviceTab(home);
        shownRow(list, jl.address).itemView.performClick();
        waitUntil(() -> list.messageDialog.getDialog() != null);
        TextView message = list.messageDialog.getDialog().findViewById(ViewIds.messageText);
        assertEquals(home.getString(R.string.bluetooth_off_message), message.getText().toString());
        // The message dialog takes the place of the connect attempt: no loading dialog is added,
        // no current MAC is set and the RCSP link stays closed.
        assertFalse(list.bluetoothLoadingDialog.isAdded());
        assertNull(DeviceManager.getInstance().getCurrentMac());
        assertFalse(jl.rcspConnected);
    }
}
