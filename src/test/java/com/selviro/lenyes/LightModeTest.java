/*
 * Checks the light screens opened from the device control page against a simulated earphone that
 * records what it receives and can push reports back. The product decides which of the four light
 * activities the row opens. A pattern click must send exactly one message, and its button becomes
 * selected only once the earphone's 0x0B report names that pattern. The colour screen is driven by
 * synthetic touches on its red slider and answers 0x0D reports. The fourth screen's palette sends
 * a colour only after button5 has been chosen.
 */
package com.selviro.lenyes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.selviro.lenyes.ui.HomeActivity;
import com.selviro.lenyes.ui.MicVoiceChangeActivtity;
import com.selviro.lenyes.ui.lightModeActivity;
import com.selviro.lenyes.ui.lightModeActivity2;
import com.selviro.lenyes.ui.lightModeActivity3;
import com.selviro.lenyes.ui.lightModeActivity4;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.device.DeviceControlFragment;
import app.product.ProductId;
import app.res.ViewIds;
import earphone.Earphone;

public class LightModeTest extends AppTest {
    @Before
    public void earphones() {
        EarphoneHost.reset();
    }

    /** The screen the control page's row opens for the connected earphone, started. */
    private static ActivityController<? extends Activity> opened(DeviceControlFragment page, View row) throws ClassNotFoundException {
        // Robolectric records a startActivity call instead of starting the activity, so the
        // recorded class name is built and set up by hand.
        row.performClick();
        String started = startedActivity(page.requireActivity());
        return Robolectric.buildActivity(Class.forName(started).asSubclass(Activity.class)).setup();
    }

    @Test
    public void choosingAPatternOnEachScreenSendsItAndSelectsItWhenTheEarphoneReportsIt() throws Exception {
        // Each row is one product run through the same steps below, so adding a product means
        // adding a row.
        Object[][] cases = {
                // product, its screen, a pattern button, the pattern it sends
                {ProductId.S901, lightModeActivity.class, ViewIds.media_button_2, 4},
                {ProductId.S872, lightModeActivity2.class, ViewIds.panel_button_3, 2},
                {ProductId.S873, lightModeActivity3.class, ViewIds.panel_button_6, 5},
                {ProductId.S875, lightModeActivity4.class, ViewIds.panel_button_2, 1},
        };
        HomeActivity home = start(HomeActivity.class);
        for (Object[] c : cases) {
            Earphone e = DeviceListTest.bound((ProductId) c[0]);
            DeviceControlFragment page = DeviceControlTest.controlPage(home, e);
            ActivityController<? extends Activity> opened = opened(page, page.binding.layoutLightMode);
            Activity screen = opened.get();
            assertEquals(c[1], screen.getClass());
            View button = screen.findViewById((int) c[2]);
            int before = e.received.size();
            button.performClick();
            // The count taken before the click lets the wait demand exactly one new message rather
            // than any message.
            waitUntil(() -> e.received.size() == before + 1);
            // Sending alone must not select the button. Selection waits for the earphone's report,
            // so the screen follows the device rather than the tap.
            assertFalse(button.isSelected());
            // The second byte is the pattern number from the table, for example 4 for
            // media_button_2 on S901. The remaining bytes stay the same across cases.
            e.press(0x0B, (byte) (int) c[3], (byte) 0, (byte) 10, (byte) 20, (byte) 30);
            waitUntil(button::isSelected);
            // Destroys this screen before the next case builds another one.
            opened.pause().stop().destroy();
        }
    }

    @Test
    public void movingTheRedSliderSendsTheColourWithThatRedValue() throws Exception {
        Earphone e = DeviceListTest.bound(ProductId.S872);
        DeviceControlFragment page = DeviceControlTest.controlPage(e);
        MicVoiceChangeActivtity screen = (MicVoiceChangeActivtity) opened(page, page.binding.layoutMicVoice).get();
        int before = e.received.size();
        // The tap lands at 80% of the slider's width, and the test asserts only that the resulting
        // red exceeds 150 rather than an exact value.
        touch(screen.binding.sbRed, screen.binding.sbRed.getWidth() * 0.8f, 5);
        waitUntil(() -> e.received.size() == before + 1);
        int red = (int) screen.binding.sbRed.getLeftSeekBar().getProgress();
        assertTrue(red > 150);
        assertEquals(String.valueOf(red), screen.binding.tvRed.getText().toString());
        byte[] sent = e.received.get(before);
        // The first byte sent is the red value, read unsigned because a Java byte above 127 is
        // negative.
        assertEquals(red, sent[0] & 0xFF);
        // The colour the earphone reports is shown.
        e.press(0x0D, (byte) 200, (byte) 100, (byte) 50, (byte) 80);
        waitUntil(() -> "200".equals(screen.binding.tvRed.getText().toString()));
        // Brightness is the fourth reported byte, 80 here.
        assertEquals("80", screen.binding.tvBrightness.getText().toString());
    }

    private static void touch(View view, float x, float y) {
        // Down and up share one point and one start time, 50 ms apart, so each call is a single
        // tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void touchingThePaletteSendsItsColourOnlyInTheGradientPattern() throws Exception {
        Earphone e = DeviceListTest.bound(ProductId.S875);
        DeviceControlFragment page = DeviceControlTest.controlPage(e);
        lightModeActivity4 screen = (lightModeActivity4) opened(page, page.binding.layoutLightMode).get();
        // Pattern 3 selects button4, the state in which the palette must send nothing.
        e.press(0x0B, (byte) 3, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
        waitUntil(screen.binding.button4::isSelected);
        int before = e.received.size();
        touch(screen.binding.image2, 10, 10);
        // Idling the looper gives any send a chance to happen before asserting that none did.
        shadowOf(getMainLooper()).idle();
        assertEquals(before, e.received.size());
        screen.binding.button5.performClick();
        touch(screen.binding.image2, 10, 10);
        // Two messages are expected: one for the button5 click and one for the palette touch,
        // which is why the colour is read at before + 1.
        waitUntil(() -> e.received.size() == before + 2);
        // The placeholder gradient palette is one colour, 0x33CC99.
        byte[] sent = e.received.get(before + 1);
        assertEquals(0x33, sent[0] & 0xFF);
        assertEquals(0xCC, sent[1] & 0xFF);
        assertEquals(0x99, sent[2] & 0xFF);
    }
}
