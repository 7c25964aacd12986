/*
 * Checks the key-function screen against a simulated earphone whose keys table holds one row per
 * ear. Each test resets the earphone host, brings an earphone to the connected state through
 * connected, starts the activity and waits for labels to match string resources, because the
 * earphone's replies arrive asynchronously. The first test picks a function in the wheel dialog,
 * then checks both the earphone's table and a freshly opened screen. The second resets one ear and
 * checks that the product defaults land only on that side.
 */
package com.selviro.lenyes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.selviro.lenyes.ui.KeySettingActivity;

import org.junit.Before;
import org.junit.Test;

import app.audio.DeviceManager;
import app.product.ProductId;
import app.res.ViewIds;
import earphone.Earphone;

public class KeySettingTest extends AppTest {
    @Before
    public void earphones() {
        // Runs before every test, so each test starts from a reset host.
        EarphoneHost.reset();
    }

    /** A bound RCSP earphone, connected by the SDK and the current device. */
    static Earphone connected(ProductId product) throws InterruptedException {
        Earphone e = DeviceListTest.bound(product);
        // Marks this address as current so that the wait below, which reads getCurrentDevice,
        // looks at this earphone.
        DeviceManager.getInstance().setCurrentMac(e.address);
        RCSPController.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(e.address));
        waitUntil(() -> DeviceManager.getInstance().getCurrentDevice().isConnected());
        return e;
    }

    static void waitForText(KeySettingActivity keys, TextView view, int text) throws InterruptedException {
        // Compares the label with the resource text, so a label still showing the previous
        // function keeps the wait going.
        waitUntil(() -> keys.getString(text).equals(view.getText().toString()));
    }

    @Test
    public void aPickedFunctionIsShownKeptByTheEarphoneAndReadBackOnReopen() throws Exception {
        Earphone e = connected(ProductId.Air_100);
        KeySettingActivity keys = start(KeySettingActivity.class);
        waitForText(keys, keys.binding.tvLeftLongPress, R.string.function_anc_mode);
        keys.binding.tvLeftLongPress.performClick();
        // Runs the posted dialog show so that pickerDialog has a Dialog to look up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = keys.pickerDialog.getDialog();
        WheelView wheel = ((OptionWheelLayout) picker.findViewById(ViewIds.optionWheel)).getWheelView();
        // the current function is preselected
        assertEquals(keys.getString(R.string.function_anc_mode), wheel.getCurrentItem());
        // Wheel index 3 is next song. The earphone stores function code 4 for it in row 1, slot 4,
        // the left long press, as the assertion below checks.
        wheel.setValue(3);
        assertEquals(keys.getString(R.string.function_next_song), wheel.getCurrentItem());
        picker.findViewById(ViewIds.valueText).performClick();
        waitForText(keys, keys.binding.tvLeftLongPress, R.string.function_next_song);
        assertEquals(4, e.keys[1][4]);
        keys.finish();
        // A new activity reads the map from the earphone again, so its label proves the value was
        // kept and not only shown.
        KeySettingActivity reopened = start(KeySettingActivity.class);
        waitForText(reopened, reopened.binding.tvLeftLongPress, R.string.function_next_song);
        assertEquals(reopened.getString(R.string.function_next_song), reopened.binding.tvLeftLongPress.getText().toString());
    }

    @Test
    public void resetRestoresTheEarsDefaultsOfTheProduct() throws Exception {
        Earphone e = connected(ProductId.Air_205);
        // Row 2 is the right ear, and all zeros make every right label read none. Slot 1 of the
        // left row is the left click.
        e.keys[2] = new int[]{0, 0, 0, 0, 0};
        e.keys[1][1] = 0;
        KeySettingActivity keys = start(KeySettingActivity.class);
        waitForText(keys, keys.binding.tvRightClick, R.string.function_none);
        keys.binding.btnResetRight.performClick();
        waitForText(keys, keys.binding.tvRightLongPress, R.string.function_next_song);
        waitForText(keys, keys.binding.tvRightClick, R.string.function_volume_up);
        // The right row after reset: slot 1 (click) gets 9, volume up, and slot 4 (long press)
        // gets 4, the same code the first test reads for next song.
        assertArrayEquals(new int[]{0, 9, 5, 2, 4}, e.keys[2]);
        // the other ear keeps its map
        assertEquals(keys.getString(R.string.function_none), keys.binding.tvLeftClick.getText().toString());
    }
}
