/*
 * Checks the equaliser screen on JL, classic and BLE earphones: choosing presets, dragging bands,
 * the gains each link sends, and whether custom curves come back after the screen is left and
 * reopened. connected binds and connects a product through the home list, pick taps a preset and
 * waits until the screen and view model agree, and moveBands applies a fixed drag that
 * showsMovedBands recognises. Band progress runs 0–100 with 50 flat and 5 steps per dB, so 75 is
 * +5, 30 is -4 and 60 is +2.
 */
package com.selviro.lenyes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.selviro.lenyes.ui.EqActivity;
import com.selviro.lenyes.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.audio.DeviceManager;
import app.product.ProductId;
import app.voice.EqualizerPreset;
import earphone.Earphone;

public class EqTest extends AppTest {
    @Before
    public void earphones() {
        EarphoneHost.reset();
    }

    /** A bound earphone of the product, connected from the device list. */
    static Earphone connected(ProductId product) throws Exception {
        Earphone e = DeviceListTest.bound(product);
        HomeActivity home = start(HomeActivity.class);
        DeviceListTest.shownRow(DeviceListTest.deviceTab(home), e.address).itemView.performClick();
        // The DeviceInfo's connected flag shows the link is up; the home screen stays open
        // underneath.
        waitUntil(() -> DeviceManager.getInstance().getDeviceInfo(e.address).isConnected());
        return e;
    }

    /** Taps the preset in the screen's grid (built-in) or list (custom). */
    static void pick(EqActivity eq, EqualizerPreset preset) throws InterruptedException {
        // Preset values of 6 and above are custom slots in the list and the rest are built-ins in
        // the grid; CUSTOM1 (value 6) is list position 0 and CUSTOM2 is position 1.
        boolean custom = preset.getValue() >= 6;
        RecyclerView view = custom ? eq.binding.listView : eq.binding.gridView;
        int position = preset.getValue() - (custom ? 6 : 0);
        // The holder exists only once the RecyclerView has laid out that position.
        waitUntil(() -> view.findViewHolderForAdapterPosition(position) != null);
        view.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Both the screen's current preset and the view model's EQ info must name the preset, so
        // callers act on a choice that is fully applied.
        waitUntil(() -> eq.currentPreset == preset && eq.viewModel.getEqInfo().getValue() != null
                && eq.viewModel.getEqInfo().getValue().getEqPreset() == preset);
    }

    static SeekBar[] bands(EqActivity eq) {
        ui.binding.HeaderBinding h = eq.binding.headerInclude;
        // Bands in order from 1 to 10: index 0 is the first band and index 9 the last.
        return new SeekBar[]{h.band1SeekBar, h.band2SeekBar, h.band3SeekBar, h.band4SeekBar, h.band5SeekBar,
                h.band6SeekBar, h.band7SeekBar, h.band8SeekBar, h.band9SeekBar, h.band10SeekBar};
    }

    /** The user drags the first and last band; progress 75 is +5 dB and 30 is -4 dB. */
    static void moveBands(EqActivity eq) {
        SeekBar[] bands = bands(eq);
        bands[0].setProgress(75);
        bands[9].setProgress(30);
        // Only the first band's stop event is raised, yet the earphone ends up with both moved
        // values, so one stop sends the whole curve.
        eq.seekBarListener.onStopTrackingTouch(bands[0]);
    }

    static boolean showsMovedBands(EqActivity eq) {
        SeekBar[] bands = bands(eq);
        // Band 5 at 50 checks that the bands nobody moved stayed flat.
        return bands[0].getProgress() == 75 && bands[9].getProgress() == 30 && bands[4].getProgress() == 50;
    }

    /** Leaves the screen with its back icon, then opens it again. */
    static EqActivity reopen(ActivityController<EqActivity> screen) {
        // The back icon finishes the activity; the controller then runs the rest of its lifecycle
        // before a new screen is built, so the new one shows only what was saved.
        screen.get().binding.imageView.performClick();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        return Robolectric.buildActivity(EqActivity.class).setup().get();
    }

    @Test
    public void customGainsSavedOnTheScreenComeBackFromRoomWhenItReopens() throws Exception {
        Earphone jl = connected(ProductId.Air_100);
        ActivityController<EqActivity> screen = Robolectric.buildActivity(EqActivity.class).setup();
        EqActivity eq = screen.get();
        pick(eq, EqualizerPreset.CUSTOM1);
        // Nothing saved for the slot yet: a flat curve, and the bands can be moved.
        assertTrue(bands(eq)[0].isEnabled());
        // 50 is the flat 0 dB position.
        assertEquals(50, bands(eq)[0].getProgress());
        moveBands(eq);
        // eqMode 6 is CUSTOM1's value, and the gains are the +5 and -4 from the drag.
        waitUntil(() -> jl.eqMode == 6 && jl.eqGains[0] == 5 && jl.eqGains[9] == -4);

        EqActivity again = reopen(screen);
        waitUntil(() -> again.currentPreset == EqualizerPreset.CUSTOM1 && showsMovedBands(again));
        // After reopening, the first custom item is marked selected.
        assertTrue(again.customList.get(0).isSelect());
    }

    @Test
    public void aPresetReachesTheEarphoneAndLocksTheBands() throws Exception {
        Earphone jl = connected(ProductId.Air_100);
        EqActivity eq = start(EqActivity.class);
        pick(eq, EqualizerPreset.ROCK_ROLL);
        waitUntil(() -> jl.eqMode == EqualizerPreset.ROCK_ROLL.getValue());
        // A built-in preset disables the band sliders; ROCK_ROLL is item 3 of presetList.
        assertFalse(bands(eq)[0].isEnabled());
        assertTrue(eq.presetList.get(3).isSelect());
    }

    @Test
    public void theClassicLinkSendsTheGainsTheUserSet() throws Exception {
        Earphone bt = connected(ProductId.LH27_ANC);
        ActivityController<EqActivity> screen = Robolectric.buildActivity(EqActivity.class).setup();
        pick(screen.get(), EqualizerPreset.CUSTOM2);
        moveBands(screen.get());
        waitUntil(() -> bt.eqMode == 7 && bt.eqGains[0] == 5);
        // The classic link sends dB values as they are: +5 first, -4 last, 0 elsewhere.
        assertArrayEquals(new byte[]{5, 0, 0, 0, 0, 0, 0, 0, 0, -4}, bt.eqGains);

        EqActivity again = reopen(screen);
        waitUntil(() -> again.currentPreset == EqualizerPreset.CUSTOM2 && showsMovedBands(again));
    }

    @Test
    public void theTagRowResetFlattensTheBandsSoTheNextDragKeepsIt() throws Exception {
        Earphone bt = connected(ProductId.LH27_ANC);
        EqActivity eq = start(EqActivity.class);
        pick(eq, EqualizerPreset.CUSTOM2);
        moveBands(eq);
        waitUntil(() -> bt.eqGains[0] == 5);
        eq.binding.tagRow.performClick();
        // The tag row sets every band back to 50 at once.
        assertEquals(50, bands(eq)[0].getProgress());
        bands(eq)[4].setProgress(60);
        eq.seekBarListener.onStopTrackingTouch(bands(eq)[4]);
        waitUntil(() -> bt.eqGains[4] == 2);
        // 60 is +2 dB, and the earlier +5 and -4 are gone from the array, so the reset cleared the
        // curve that is sent, not only the sliders.
        assertArrayEquals(new byte[]{0, 0, 0, 0, 2, 0, 0, 0, 0, 0}, bt.eqGains);
    }

    @Test
    public void theBleFramesSendTheGainsTheUserSetPlusTen() throws Exception {
        Earphone custom = connected(ProductId.S901);
        ActivityController<EqActivity> screen = Robolectric.buildActivity(EqActivity.class).setup();
        pick(screen.get(), EqualizerPreset.CUSTOM3);
        moveBands(screen.get());
        waitUntil(() -> custom.eqGains[0] == 15);
        // On BLE each gain is sent plus 10: +5 becomes 15, 0 becomes 10 and -4 becomes 6.
        assertArrayEquals(new byte[]{15, 10, 10, 10, 10, 10, 10, 10, 10, 6}, custom.eqGains);

        EqActivity again = reopen(screen);
        waitUntil(() -> again.currentPreset == EqualizerPreset.CUSTOM3 && showsMovedBands(again));
    }

    @Test
    public void aCustomSlotAppliedOnTheBleLinkSendsItsOwnCurve() throws Exception {
        Earphone custom = connected(ProductId.S901);
        EqActivity eq = start(EqActivity.class);
        pick(eq, EqualizerPreset.CUSTOM2);
        moveBands(eq);
        waitUntil(() -> custom.eqGains[0] == 15);
        // CUSTOM1, with nothing saved, is the one chosen last; then CUSTOM2 is applied.
        pick(eq, EqualizerPreset.CUSTOM1);
        // CUSTOM1 has nothing saved, so its flat curve reaches the BLE earphone as 10 in every
        // band.
        waitUntil(() -> custom.eqGains[0] == 10);
        // applyEq is called on the service directly, not through the list, to check that it sends
        // CUSTOM2's saved curve rather than the curve of the slot chosen last.
        eq.viewModel.eqService.applyEq(EqualizerPreset.CUSTOM2);
        waitUntil(() -> custom.eqGains[0] == 15);
        assertArrayEquals(new byte[]{15, 10, 10, 10, 10, 10, 10, 10, 10, 6}, custom.eqGains);
    }
}
