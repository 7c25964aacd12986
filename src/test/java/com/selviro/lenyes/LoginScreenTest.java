/*
 * Checks two input rules of the login screen. The login button is enabled only while both the
 * account and the password hold text, and the password field built by CustomTitleView starts
 * masked and unmasks when its eye icon is clicked. The second test builds the field directly in a
 * right-to-left context rather than through an activity.
 */
package com.selviro.lenyes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.text.InputType;
import android.view.View;

import com.selviro.lenyes.ui.loginActivity;
import com.selviro.lenyes.util.CustomTitleView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

public class LoginScreenTest extends AppTest {
    @Test
    public void loginButtonNeedsBothFieldsAndGuestButtonIsThere() throws Exception {
        loginActivity activity = (loginActivity) launch();
        assertFalse(activity.binding.loginButton.isEnabled());
        activity.binding.accountEdit.setText("13800000000");
        assertFalse(activity.binding.loginButton.isEnabled());
        activity.binding.passwordLayout.getEditText().setText("a12345");
        assertTrue(activity.binding.loginButton.isEnabled());
        // Clearing either field must turn the button off again; it is not enough for the first
        // fill to turn it on.
        activity.binding.accountEdit.setText("");
        assertFalse(activity.binding.loginButton.isEnabled());
        assertEquals(View.VISIBLE, activity.binding.guestButton.getVisibility());
    }

    @Test
    public void passwordFieldWithToggleStartsHiddenAndTheToggleShowsText() {
        // A device laid out right to left.
        Configuration rtl = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        // Arabic gives a right-to-left layout direction, which isRtl below must report.
        rtl.setLayoutDirection(new Locale("ar"));
        CustomTitleView field = new CustomTitleView(RuntimeEnvironment.getApplication().createConfigurationContext(rtl), null);
        assertTrue(field.isRtl());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, field.getEditText().getInputType());
        field.getEditText().setText("a12345");
        // Text is set first so the toggle acts on a non-empty field.
        field.visibilityIcon.performClick();
        assertTrue(field.passwordVisible);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, field.getEditText().getInputType());
    }
}
