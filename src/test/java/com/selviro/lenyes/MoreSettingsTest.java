/*
 * Checks that picking a language in the settings wheel dialog recreates the settings activity with
 * the new locale applied, by comparing the activity instance before and after the confirm click.
 */
package com.selviro.lenyes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.selviro.lenyes.ui.MoreSettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.res.ViewIds;

public class MoreSettingsTest extends AppTest {
    @Test
    public void choosingALanguageRecreatesTheScreenInIt() {
        // The controller is kept because after a recreate it hands back the new activity instance,
        // which assertNotSame compares against the old one.
        ActivityController<MoreSettingsActivity> controller = Robolectric.buildActivity(MoreSettingsActivity.class).setup();
        MoreSettingsActivity more = controller.get();
        more.binding.itemLanguage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = more.languageDialog.getDialog();
        ((OptionWheelLayout) picker.findViewById(ViewIds.optionWheel)).getWheelView().setValue(1);
        picker.findViewById(ViewIds.valueText).performClick();
        // Runs the recreate posted by the confirm click.
        shadowOf(Looper.getMainLooper()).idle();
        MoreSettingsActivity again = controller.get();
        assertNotSame(more, again);
        assertEquals("zh", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("语言", ((TextView) again.binding.itemLanguage).getText().toString());
    }
}
