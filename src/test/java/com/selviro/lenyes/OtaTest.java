/*
 * Checks the firmware upgrade screen for an earphone connected through the RCSP controller and for
 * a classic-link product reached through its control page. The screen must show the current
 * version, offer the newer one, run the upgrade after the dialog is confirmed, guard exit while
 * upgrading, and end at 100% with the earphone reporting the new version. When the earphone
 * already has version 1.0.1, nothing is offered and the upgrade button only shows a toast.
 */
package com.selviro.lenyes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.selviro.lenyes.ui.OtaUpgradeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.product.ProductId;
import app.res.ViewIds;
import earphone.Earphone;

public class OtaTest extends AppTest {
    @Before
    public void earphones() {
        EarphoneHost.reset();
    }

    /**
     * Reads a label as a String so that it can be compared with equals.
     */
    static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void aNewerFirmwareIsOfferedAndTheEarphoneReportsItAfterTheUpgrade() throws Exception {
        Earphone e = KeySettingTest.connected(ProductId.Air_100);
        OtaUpgradeActivity ota = start(OtaUpgradeActivity.class);
        // The earphone starts at 1.0.0, shown after the current-version prefix.
        assertEquals(ota.getString(R.string.ota_current_version) + "1.0.0", text(ota.binding.tvCurrentVersion));
        waitUntil(() -> ota.getString(R.string.ota_available).equals(text(ota.binding.tvUpgradeStatus)));
        assertEquals(View.VISIBLE, ota.binding.newVersionLabel.getVisibility());
        assertFalse(text(ota.binding.tvUpgradeDesc).isEmpty());

        ota.binding.btnUpgrade.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ota.upgradeDialog.getDialog().findViewById(ViewIds.confirmButton).performClick();
        // Confirming starts the upgrade. The exit checks below need isUpgrading to be true first.
        waitUntil(() -> ota.otaViewModel.isUpgrading());
        // the back icon asks too (the upgrade's events wait on the main looper meanwhile)
        ota.binding.ivBack.performClick();
        // The dialog fragment is added by a pending transaction, so it is flushed before its
        // message is read.
        ota.getSupportFragmentManager().executePendingTransactions();
        assertEquals(ota.getString(R.string.ota_exit_message), dialogMessage(ota, ota.tag));
        ota.upgradeDialog.getDialog().findViewById(ViewIds.cancelButton).performClick();
        ota.getSupportFragmentManager().executePendingTransactions();
        assertFalse(ota.isFinishing());
        // back while upgrading asks first; staying lets the upgrade go on
        ota.onBackPressed();
        waitUntil(() -> ota.getString(R.string.ota_exit_message).equals(dialogMessage(ota, ota.tag)));
        ota.upgradeDialog.getDialog().findViewById(ViewIds.cancelButton).performClick();
        assertFalse(ota.isFinishing());

        // Once the upgrade finishes, the label shows only 1.0.1, without its prefix.
        waitUntil(() -> "1.0.1".equals(text(ota.binding.tvCurrentVersion)));
        assertEquals("1.0.1", e.version);
        assertEquals(100, ota.binding.btnUpgrade.getProgress());
        assertEquals("100%", text(ota.binding.tvProgress));
        // Once complete at 100%, the button can no longer start another upgrade.
        assertFalse(ota.binding.btnUpgrade.isClickable());
    }

    @Test
    public void theClassicLinkProductIsOfferedAndReportsTheNewVersionCode() throws Exception {
        Earphone e = DeviceListTest.bound(ProductId.LH27_ANC);
        // This product is reached by opening its control page rather than through
        // KeySettingTest.connected.
        DeviceControlTest.controlPage(e);
        OtaUpgradeActivity ota = start(OtaUpgradeActivity.class);
        // The classic-link product shows a numeric version code, 100, instead of a dotted version.
        assertEquals(ota.getString(R.string.ota_current_version) + "100", text(ota.binding.tvCurrentVersion));
        waitUntil(() -> ota.getString(R.string.ota_available).equals(text(ota.binding.tvUpgradeStatus)));
        ota.binding.btnUpgrade.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ota.upgradeDialog.getDialog().findViewById(ViewIds.confirmButton).performClick();
        waitUntil(() -> "101".equals(text(ota.binding.tvCurrentVersion)));
        assertEquals(101, e.versionCode);
        // A second screen checks again and, with the earphone now at 101, finds nothing newer.
        OtaUpgradeActivity again = start(OtaUpgradeActivity.class);
        waitUntil(() -> again.getString(R.string.ota_none_available).equals(text(again.binding.tvUpgradeStatus)));
    }

    @Test
    public void withTheServersVersionNoneIsAvailable() throws Exception {
        Earphone e = KeySettingTest.connected(ProductId.Air_205);
        // Set before the screen starts, so its first check already sees the newer version.
        e.version = "1.0.1";
        OtaUpgradeActivity ota = start(OtaUpgradeActivity.class);
        waitUntil(() -> ota.getString(R.string.ota_none_available).equals(text(ota.binding.tvUpgradeStatus)));
        assertEquals(View.GONE, ota.binding.newVersionLabel.getVisibility());
        ota.binding.btnUpgrade.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ota.getString(R.string.ota_none_available), ShadowToast.getTextOfLatestToast());
        // No dialog was added, so the toast is the only response.
        assertTrue(!ota.upgradeDialog.isAdded());
    }
}
