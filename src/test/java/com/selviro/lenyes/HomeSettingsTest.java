/*
 * Checks the home screen's bottom navigation and, on the settings page, the language picker and
 * log-out. openSettings switches to the settings tab and finds its fragment under the ViewPager2
 * tag "f3". The tests click settings rows and idle the main looper before using the dialogs,
 * because the fragments and dialogs are created when the looper runs.
 */
package com.selviro.lenyes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.selviro.lenyes.ui.HomeActivity;
import com.selviro.lenyes.ui.loginActivity;

import org.junit.Test;

import app.device.SettingsFragment;
import app.res.ViewIds;

public class HomeSettingsTest extends AppTest {
    /** Home with its settings tab chosen through the bottom navigation. */
    static SettingsFragment openSettings(HomeActivity home) {
        home.binding.bottomNav.setSelectedItemId(ViewIds.nav_third_tab);
        // Idling runs the page change, so the fragment tagged "f3" exists and is resumed.
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingsFragment) home.getSupportFragmentManager().findFragmentByTag("f3");
    }

    @Test
    public void bottomNavigationSwitchesPages() {
        HomeActivity home = start(HomeActivity.class);
        assertEquals(0, home.binding.viewPager.getCurrentItem());
        assertTrue(openSettings(home).isResumed());
        // The third tab id leads to page 3 and the second tab id to page 2.
        assertEquals(3, home.binding.viewPager.getCurrentItem());
        home.binding.bottomNav.setSelectedItemId(ViewIds.nav_second_tab);
        assertEquals(2, home.binding.viewPager.getCurrentItem());
        // no connected device: the device tab is the device list
        home.binding.bottomNav.setSelectedItemId(ViewIds.nav_device);
        assertEquals(0, home.binding.viewPager.getCurrentItem());
    }

    @Test
    public void changingTheLanguageBringsTheAppBackInIt() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        SettingsFragment settings = openSettings(home);
        settings.binding.language.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = settings.languagePicker.getDialog();
        ((OptionWheelLayout) picker.findViewById(ViewIds.optionWheel)).getWheelView().setValue(1);
        picker.findViewById(ViewIds.valueText).performClick();
        assertTrue(home.isFinishing());
        // The activity from launch() must be loginActivity, with Chinese as its first locale and
        // its login button text in that language.
        loginActivity login = (loginActivity) launch();
        assertEquals("zh", login.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("登录", login.binding.loginButton.getText().toString());
    }

    @Test
    public void logOutReturnsToLoginAndTheHeaderReadsNotLoggedIn() throws Exception {
        // The same number is registered and then used to log in, so the settings header can show
        // it.
        register("13800000000", "abc123");
        logIn("13800000000", "abc123");
        HomeActivity home = start(HomeActivity.class);
        SettingsFragment settings = openSettings(home);
        assertEquals("13800000000", settings.binding.userName.getText().toString());
        settings.binding.logout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm dialog exists only after the looper idles; confirming starts loginActivity
        // and finishes home.
        settings.confirmDialog.getDialog().findViewById(ViewIds.confirmButton).performClick();
        assertEquals(loginActivity.class.getName(), startedActivity(home));
        assertTrue(home.isFinishing());
        // A new home screen shows whether the logged-out state lasts beyond the finished one.
        SettingsFragment again = openSettings(start(HomeActivity.class));
        assertEquals(again.getString(R.string.not_logged_in), again.binding.userName.getText().toString());
    }
}
