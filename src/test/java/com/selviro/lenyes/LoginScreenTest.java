package com.selviro.lenyes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.selviro.lenyes.ui.loginActivity;

import org.junit.Test;

public class LoginScreenTest extends AppTest {
    @Test
    public void loginButtonNeedsBothFieldsAndGuestButtonIsThere() throws Exception {
        loginActivity activity = (loginActivity) launch();
        assertFalse(activity.binding.loginButton.isEnabled());
        activity.binding.accountEdit.setText("13800000000");
        assertFalse(activity.binding.loginButton.isEnabled());
        activity.binding.passwordLayout.getEditText().setText("a12345");
        assertTrue(activity.binding.loginButton.isEnabled());
        activity.binding.accountEdit.setText("");
        assertFalse(activity.binding.loginButton.isEnabled());
        assertEquals(View.VISIBLE, activity.binding.guestButton.getVisibility());
    }
}
