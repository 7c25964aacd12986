/*
 * Checks the home screen's device-control page against earphones made by EarphoneHost. Each test
 * binds one or more products, connects through the device list with controlPage, then either acts
 * on the page and waits for the earphone's recorded state, or acts on the earphone and waits for
 * the page. DeviceListTest supplies the earphones and their list rows through bound, deviceTab and
 * shownRow. Every check goes through waitUntil because connections and commands finish
 * asynchronously. The reset before each test clears earphones left by an earlier one, so a test
 * sees only the earphones it binds.
 */
package com.selviro.lenyes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.selviro.lenyes.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.audio.DeviceManager;
import app.device.DeviceControlFragment;
import app.product.ProductId;
import app.res.ViewIds;
import app.viewmodel.DeviceViewModel;
import app.voice.NoiseControlMode;
import app.voice.SoundMode;
import earphone.Earphone;

public class DeviceControlTest extends AppTest {
    @Before
    public void earphones() {
        EarphoneHost.reset();
    }

    /** Home page 1 once the earphone, connected from the device list, reports connected. */
    static DeviceControlFragment controlPage(Earphone e) throws Exception {
        return controlPage(start(HomeActivity.class), e);
    }

    static DeviceControlFragment controlPage(HomeActivity home, Earphone e) throws Exception {
        // Page 0 must be current, with no scroll animation, so the device row exists and can be
        // clicked even when an earlier call left the pager on page 1.
        home.binding.viewPager.setCurrentItem(0, false);
        DeviceListTest.shownRow(DeviceListTest.deviceTab(home), e.address).itemView.performClick();
        // Both conditions are needed: the click moves the pager to page 1, but the page belongs to
        // this earphone only once DeviceManager reports its MAC as current.
        waitUntil(() -> home.binding.viewPager.getCurrentItem() == 1 && e.address.equals(DeviceManager.getInstance().getCurrentMac()));
        // ViewPager2's fragment adapter tags each page "f" plus its item id, so "f1" is the
        // control page at position 1.
        DeviceControlFragment page = (DeviceControlFragment) home.getSupportFragmentManager().findFragmentByTag("f1");
        // The page is returned only after its view model reports the link as up, so callers can
        // click controls that need a connected device.
        waitUntil(() -> Boolean.TRUE.equals(page.viewModel.getConnectionState().getValue()));
        return page;
    }

    @Test
    public void switchingTheNoiseModeChangesTheEarphoneAndTheSelectedButton() throws Exception {
        // A JL product (Air_100) and a classic one (LH27_ANC) share one home screen, so the second
        // pass also checks that the same page follows a change of current device.
        Earphone jl = DeviceListTest.bound(ProductId.Air_100), bt = DeviceListTest.bound(ProductId.LH27_ANC);
        HomeActivity home = start(HomeActivity.class);
        for (Earphone e : new Earphone[]{jl, bt}) {
            DeviceControlFragment page = controlPage(home, e);
            page.binding.btnPass.performClick();
            // The earphone records noise mode 2 after the pass-through button and 1 after the ANC
            // button; waiting on both the earphone and the button checks the command and its echo
            // in the UI together.
            waitUntil(() -> e.noiseMode == 2 && page.binding.btnPass.isSelected());
            page.binding.btnAnc.performClick();
            waitUntil(() -> e.noiseMode == 1 && page.binding.btnAnc.isSelected());
            // Only one of the three noise buttons is selected at a time.
            assertFalse(page.binding.btnPass.isSelected() || page.binding.btnAncOff.isSelected());
        }
    }

    @Test
    public void renamingChangesTheShownNameAndTheEarphones() throws Exception {
        Earphone e = DeviceListTest.bound(ProductId.Air_100);
        String before = e.name;
        DeviceControlFragment page = controlPage(e);
        // 11 three-byte characters: within the input's 32 characters, over the 32-byte limit.
        rename(page, "耳机耳机耳机耳机耳机耳");
        // The rejected name opens a message dialog titled disable_dialog_title, and the earphone
        // keeps its old name.
        waitUntil(() -> page.messageDialog.getDialog() != null);
        assertEquals(page.getString(R.string.disable_dialog_title), page.messageDialog.title);
        assertEquals(before, e.name);
        // Dismissing now clears getDialog(), so the wait after the second rename sees the dialog
        // that rename opens, not this one.
        page.messageDialog.dismissNow();
        rename(page, "Kitchen");
        // The new name must reach both the earphone and the page's name text before the
        // enable_dialog_title dialog is checked.
        waitUntil(() -> "Kitchen".equals(e.name) && "Kitchen".equals(page.binding.tvDeviceName.getText().toString()));
        waitUntil(() -> page.messageDialog.getDialog() != null);
        assertEquals(page.getString(R.string.enable_dialog_title), page.messageDialog.title);
    }

    @Test
    public void aRenameWhoseWriteFailsShowsTheFailure() throws Exception {
        Earphone e = DeviceListTest.bound(ProductId.S872);
        DeviceControlFragment page = controlPage(e);
        // The speaker's link drops without a word, so the name write fails.
        e.bleConnected = false;
        rename(page, "Kitchen");
        waitUntil(() -> page.messageDialog.getDialog() != null);
        // A failed write uses the same disable_dialog_title dialog as a name that is too long.
        assertEquals(page.getString(R.string.disable_dialog_title), page.messageDialog.title);
    }

    @Test
    public void withNoDeviceTheModeCallsAreIgnored() {
        // A DeviceViewModel built directly has no current device; the test passes only if these
        // three calls return without throwing.
        DeviceViewModel model = new DeviceViewModel();
        model.queryWorkMode();
        model.setWorkMode(SoundMode.GAME);
        model.setVoiceMode(NoiseControlMode.ANC);
    }

    /**
     * Opens the rename dialog from the layoutPassword row, types the name and confirms; it returns
     * only once the dialog is removed, so the caller's next wait sees only what the confirm
     * caused.
     */
    private static void rename(DeviceControlFragment page, String name) throws InterruptedException {
        page.binding.layoutPassword.performClick();
        // Waiting for isShowing, not just for a dialog, makes sure its views exist for the
        // findViewById lookups below.
        waitUntil(() -> page.renameDialog.getDialog() != null && page.renameDialog.getDialog().isShowing());
        ((EditText) page.renameDialog.getDialog().findViewById(ViewIds.input)).setText(name);
        page.renameDialog.getDialog().findViewById(ViewIds.confirmButton).performClick();
        waitUntil(() -> !page.renameDialog.isAdded());
    }

    @Test
    public void theBatteryRowsShowTheEarphonesLevels() throws Exception {
        Earphone e = DeviceListTest.bound(ProductId.Air_100);
        // The levels are set before connecting, so the earphone reports them once the page
        // connects; each is shown with a percent sign, 91 as "91%".
        e.batteryLeft = 91;
        e.batteryRight = 62;
        e.batteryCase = 33;
        DeviceControlFragment page = controlPage(e);
        // Only the left level is awaited; the right and case rows are then read directly.
        waitUntil(() -> "91%".equals(page.binding.tvBatteryLeft.getText().toString()));
        assertEquals("62%", page.binding.tvBatteryRight.getText().toString());
        assertEquals("33%", page.binding.tvBatteryCase.getText().toString());
        assertEquals(View.VISIBLE, page.binding.tvBatteryCase.getVisibility());
    }

    @Test
    public void earbudsAfterASpeakerShowTheirLeftAndRightBattery() throws Exception {
        Earphone speaker = DeviceListTest.bound(ProductId.S872);
        HomeActivity home = start(HomeActivity.class);
        for (ProductId product : new ProductId[]{ProductId.Air_100, ProductId.Air_101}) {
            // Each pass connects the speaker first on the shared home screen and then a new pair
            // of buds, so the page goes from the speaker to earbuds for both Air_100 and Air_101.
            controlPage(home, speaker);
            Earphone buds = DeviceListTest.bound(product);
            buds.batteryLeft = 91;
            DeviceControlFragment page = controlPage(home, buds);
            waitUntil(() -> "91%".equals(page.binding.tvBatteryLeft.getText().toString()));
            // All four left and right rows, text and icon, must be visible after the page showed
            // the speaker.
            for (View row : new View[]{page.binding.tvBatteryLeft, page.binding.ivBatteryLeft,
                    page.binding.tvBatteryRight, page.binding.ivBatteryRight}) {
                assertEquals(View.VISIBLE, row.getVisibility());
            }
        }
    }

    @Test
    public void withNoDeviceConnectedTheNoiseButtonsAndTheLightRowOnlyToast() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        // No device is connected, so the page is found by its tag once it exists, not through
        // controlPage.
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("f1") != null);
        DeviceControlFragment page = (DeviceControlFragment) home.getSupportFragmentManager().findFragmentByTag("f1");
        // Waiting for FALSE, not just any value, makes sure the page has taken the disconnected
        // state before the clicks.
        waitUntil(() -> Boolean.FALSE.equals(page.viewModel.getConnectionState().getValue()));
        View[] buttons = {page.binding.btnAnc, page.binding.btnAncOff, page.binding.btnPass, page.binding.layoutLightMode};
        // The last mode a classic link reported in this run stays shown; the clicks change none.
        List<Boolean> shown = selected(buttons);
        for (View button : buttons) {
            // Resetting the toast shadow before each click lets the wait see only the toast that
            // this click raised.
            ShadowToast.reset();
            button.performClick();
            waitUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals(home.getString(R.string.device_disconnected_tip), ShadowToast.getTextOfLatestToast());
        }
        // The clicks must change no selection, keep the pager on page 0 and start no activity.
        assertEquals(shown, selected(buttons));
        assertEquals(0, home.binding.viewPager.getCurrentItem());
        assertNull(startedActivity(home));
    }

    /**
     * Records each view's selected flag in array order, so two snapshots compare with List.equals.
     */
    private static List<Boolean> selected(View[] views) {
        List<Boolean> selected = new ArrayList<>();
        for (View v : views) {
            selected.add(v.isSelected());
        }
        return selected;
    }

    @Test
    public void aSpeakersPageShowsWhatItReportsAndItsChoicesReachIt() throws Exception {
        Earphone e = DeviceListTest.bound(ProductId.S872);
        DeviceControlFragment page = controlPage(e);
        // Reported when the app subscribed: power on, source BT (whose volume is the phone's).
        waitUntil(() -> page.binding.swOnOff.isChecked() && page.binding.btnSourceBt.isSelected());
        // The option row is visible on a speaker's page.
        assertEquals(View.VISIBLE, page.binding.layoutOptionSelect.getVisibility());
        // Switched on the speaker itself to TF, whose volume (15 of 15) is the speaker's.
        e.press(0x0C, (byte) 2);
        e.press(0x05, (byte) 15);
        // A volume of 15 out of 15 fills the seek bar to progress 100; both reports must show
        // before the BT button is checked as deselected.
        waitUntil(() -> page.binding.btnSourceTf.isSelected() && page.binding.sbVolume.getProgress() == 100);
        assertFalse(page.binding.btnSourceBt.isSelected());
        // A blanked command reaches the earphone and is acknowledged; the dialog selects the choice.
        int before = e.received.size();
        page.binding.layoutOptionSelect.performClick();
        waitUntil(() -> page.optionSelectDialog.getDialog() != null);
        View option3 = page.optionSelectDialog.getDialog().findViewById(ViewIds.option3);
        option3.performClick();
        waitUntil(() -> option3.isSelected());
        assertEquals(before + 1, e.received.size());
        // A voice prompt reported before the dialog exists changes nothing; once open it follows.
        e.press(0x0E, (byte) 2);
        page.binding.layoutVoicePrompt.performClick();
        waitUntil(() -> page.voicePromptDialog.getDialog() != null);
        e.press(0x0E, (byte) 3);
        // The report sent while the dialog is open selects voice4Button.
        waitUntil(() -> page.voicePromptDialog.voice4Button.isSelected());
    }

    @Test
    public void theRowsOpenTheirScreens() throws Exception {
        DeviceControlFragment page = controlPage(DeviceListTest.bound(ProductId.Air_100));
        String ui = "com.selviro.lenyes.ui.";
        Object[][] rows = {{page.binding.layoutEq, "EqActivity"}, {page.binding.layoutKeySetting, "KeySettingActivity"},
                {page.binding.layoutFindDevice, "DeviceFindActivity"}, {page.binding.layoutOta, "OtaUpgradeActivity"},
                {page.binding.layoutMicVoice, "MicVoiceChangeActivtity"}};
        // getNextStartedActivity takes the intent off Robolectric's queue, so each assertion
        // checks only the activity this row just started, compared by class name under the ui
        // package prefix.
        for (Object[] row : rows) {
            ((View) row[0]).performClick();
            assertEquals(ui + row[1], shadowOf(page.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
