/*
 * Drives the account screens end to end against the local test server, covering register, log-in,
 * guest log-in, sending a verification code, and password reset. The tests type into the real
 * views and click, then wait through the AppTest helpers until a screen is started or a dialog
 * message shows. A new server is started before each test, so any test that needs an account
 * registers it first.
 */
package com.selviro.lenyes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.provider.Settings;

import com.selviro.lenyes.ui.ForgetPasswordActivity;
import com.selviro.lenyes.ui.HomeActivity;
import com.selviro.lenyes.ui.loginActivity;
import com.selviro.lib.util.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.audio.LoginManager;
import app.viewmodel.UserViewModel;
import com.selviro.lenyes.data.CommonResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import server.VendorServer;

public class AccountJobsTest extends AppTest {
    /**
     * Every test gets its own server from startServer, so each test that relies on this account
     * registers it itself.
     */
    private static final String PHONE = "13800000000";

    @Test
    public void registerThenLogInWithTheRightPasswordOnly() throws Exception {
        register(PHONE, "abc123");
        // The wrong password must be reported in the dialog as the wrong-password message. The
        // next attempt launches a fresh login screen, so the first screen's dialog can't be read
        // again by mistake.
        loginActivity wrong = logIn(PHONE, "abc999");
        assertEquals(wrong.getString(R.string.code_wrong_password), dialogMessage(wrong, wrong.tag));
        loginActivity right = logIn(PHONE, "abc123");
        assertEquals(HomeActivity.class.getName(), startedActivity(right));
        // A successful log-in both starts home and finishes the login screen, and it leaves
        // LoginManager marked as logged in.
        assertTrue(right.isFinishing());
        assertTrue(LoginManager.getInstance().isLoggedIn());
    }

    @Test
    public void badFormatsAndUnagreedTermsAreRefusedOnScreen() throws Exception {
        // A five-digit account and an all-digit password like 123456 are refused with their own
        // messages, while abc123 is accepted in the other tests.
        loginActivity badAccount = logIn("12345", "abc123");
        assertEquals(badAccount.getString(R.string.account_invalid), dialogMessage(badAccount, badAccount.tag));
        loginActivity badPassword = logIn(PHONE, "123456");
        assertEquals(badPassword.getString(R.string.password_invalid), dialogMessage(badPassword, badPassword.tag));
        // Here the terms box is left unchecked, unlike in logIn. The refusal is a toast read right
        // after the click with no wait, and no screen may be started.
        loginActivity notAgreed = (loginActivity) launch();
        notAgreed.binding.accountEdit.setText(PHONE);
        notAgreed.binding.passwordLayout.getEditText().setText("abc123");
        notAgreed.binding.loginButton.performClick();
        assertEquals(notAgreed.getString(R.string.please_agree_terms), ShadowToast.getTextOfLatestToast());
        assertNull(startedActivity(notAgreed));
    }

    @Test
    public void guestLogInOpensHome() throws Exception {
        // A device has an id (Robolectric's has none); the guest log-in sends it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        loginActivity activity = (loginActivity) launch();
        activity.binding.guestButton.performClick();
        // The guest reply arrives over HTTP, so the test waits for the start. Afterward the guess
        // preference is true and a token is stored.
        waitUntil(() -> startedActivity(activity) != null);
        assertEquals(HomeActivity.class.getName(), startedActivity(activity));
        assertTrue(SpUtil.getInstance().getBoolean("guess", false));
        assertNotNull(LoginManager.getInstance().getToken());
    }

    @Test
    public void aGuestLogInTheServerRefusesStaysOnTheLoginScreen() throws Exception {
        // No device id to send: the server refuses the guest log-in.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "");
        loginActivity activity = (loginActivity) launch();
        activity.binding.guestButton.performClick();
        // Waits for either outcome, so a refusal ends the wait instead of running into the time
        // limit. No screen may be started, and guess stays false.
        waitUntil(() -> startedActivity(activity) != null || dialogMessage(activity, activity.tag) != null);
        assertNull(startedActivity(activity));
        assertFalse(SpUtil.getInstance().getBoolean("guess", false));
    }

    @Test
    public void aCodeSentAfterTheUserLeftTheScreenShowsNoDialog() throws Exception {
        register(PHONE, "abc123");
        ActivityController<ForgetPasswordActivity> screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup();
        ForgetPasswordActivity activity = screen.get();
        activity.binding.etAccount.setText(PHONE);
        activity.binding.btnSendCode.performClick();
        // The screen is paused, stopped, and its state saved before the code reply can arrive, so
        // the reply is handled afterward. The disabled send button is the sign that it was
        // handled, and at that point no dialog may exist.
        screen.pause().stop().saveInstanceState(new Bundle());
        waitUntil(() -> !activity.binding.btnSendCode.isEnabled());
        assertNull(dialogMessage(activity, activity.tag));
    }

    @Test
    public void resetPasswordNeedsTheRightCode() throws Exception {
        register(PHONE, "abc123");
        ForgetPasswordActivity activity = start(ForgetPasswordActivity.class);
        activity.binding.etAccount.setText(PHONE);
        activity.binding.btnSendCode.performClick();
        waitUntil(() -> activity.getString(R.string.verify_code_sent).equals(dialogMessage(activity, activity.tag)));
        assertTrue(!activity.binding.btnSendCode.isEnabled());
        // Dismissing now keeps this message from being found by the next wait, which looks under
        // the same tag for a different message.
        activity.messageDialog.dismissNow();
        String code = server.sentCode(PHONE, "2");
        // The wrong code is chosen so it always differs from the real one: if the server sent 0000
        // the test types 1111, otherwise it types 0000.
        activity.binding.etVerifyCode.setText(code.equals("0000") ? "1111" : "0000");
        activity.binding.tilPassword.getEditText().setText("new123");
        activity.binding.tilConfirmPassword.getEditText().setText("new123");
        activity.binding.btnReset.performClick();
        waitUntil(() -> activity.getString(R.string.code_bad_code).equals(dialogMessage(activity, activity.tag)));
        activity.messageDialog.dismissNow();
        activity.binding.etVerifyCode.setText(code);
        activity.binding.btnReset.performClick();
        waitUntil(() -> activity.getString(R.string.reset_password_success).equals(dialogMessage(activity, activity.tag)));
        // Logging in with new123 through the normal screen shows that the reset took effect on the
        // server.
        assertEquals(HomeActivity.class.getName(), startedActivity(logIn(PHONE, "new123")));
    }

    @Test
    public void aResetWhoseConfirmationDiffersIsRefusedAsSuch() throws Exception {
        register(PHONE, "abc123");
        AtomicReference<Response<CommonResponse>> reply = new AtomicReference<>();
        // Goes through the view model directly rather than the screen, so new123 and the differing
        // new456 reach the server exactly as given. The code 0000 was never sent, and the test
        // expects the mismatch error.
        new UserViewModel().resetPassword("+86", PHONE, "0000", "new123", "new456", new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                reply.set(response);
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
            }
        });
        waitUntil(() -> reply.get() != null);
        assertEquals(VendorServer.PASSWORD_MISMATCH, reply.get().body().getErrorCode());
    }
}
