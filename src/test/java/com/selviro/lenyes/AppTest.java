/*
 * Base for the app's Robolectric tests, run at a fixed 360 by 740 dp screen. Before each test it
 * starts a VendorServer on a free port and points ApiClient's static base URL at it, and after
 * each test it stops that server. The helpers start activities, poll the main looper while HTTP
 * replies arrive, and read started intents and dialog messages. Subclasses combine these into
 * register and log-in flows. Dialog lookups rely on each activity's tag and on the messageText
 * view in its dialog.
 */
package com.selviro.lenyes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import com.selviro.lenyes.ui.RegisterActivity;
import com.selviro.lenyes.ui.loginActivity;

import app.network.ApiClient;
import server.VendorServer;

/**
 * Runs the app under Robolectric against the server replacement on this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public abstract class AppTest {
    /**
     * Replaced before every test, so it is only valid while a test runs.
     */
    protected VendorServer server;

    @Before
    public void startServer() {
        // A free port of this machine, so that several test runs can share it.
        server = VendorServer.start(0);
        // BASE_URL is static and is set before any activity is built, so every request from this
        // test's screens goes to this server.
        ApiClient.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The launcher activity, as Android starts it from the manifest. */
    protected static Activity launch() throws ClassNotFoundException {
        // Reading the launcher from the package manager makes the test follow whichever activity
        // the manifest marks as launcher; logIn casts it to loginActivity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class));
    }

    protected static <T extends Activity> T start(Class<T> type) {
        // setup() takes the activity through create, start, resume, and visible, so its views are
        // ready to be typed into and clicked.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Runs the main looper until the condition holds, giving HTTP replies time to arrive. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Allows at most 400 rounds with a 25 ms sleep each, about ten seconds plus idle time,
        // before the AssertionError. Each round first runs posted main-thread work, so HTTP
        // callbacks can update the views.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("condition not met in time");
    }

    /** The activity that the given one started last, or null. */
    protected static String startedActivity(Activity activity) {
        // peek does not consume the intent, so repeated polls keep seeing it, and an intent
        // without a component counts as no start.
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** The message of the dialog fragment shown with the activity's tag, or null. */
    protected static String dialogMessage(Activity activity, String tag) {
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        // A missing fragment, one that is not a DialogFragment, or one whose dialog is not showing
        // yet all give null, which lets waitUntil keep polling.
        if (!(fragment instanceof DialogFragment) || ((DialogFragment) fragment).getDialog() == null) {
            return null;
        }
        android.widget.TextView message = ((DialogFragment) fragment).getDialog()
                .findViewById(app.res.ViewIds.messageText);
        return message == null ? null : message.getText().toString();
    }

    /** Registers account through the register screen, with the code the server "sent". */
    protected void register(String account, String password) throws Exception {
        RegisterActivity activity = start(RegisterActivity.class);
        activity.binding.etAccount.setText(account);
        activity.binding.btnSendCode.performClick();
        waitUntil(() -> activity.getString(R.string.verify_code_sent).equals(dialogMessage(activity, activity.tag)));
        activity.messageDialog.dismissNow();
        // Reads the code the server recorded for this account with "1"; the reset test reads its
        // code with "2".
        activity.binding.etVerifyCode.setText(server.sentCode(account, "1"));
        activity.binding.tilPassword.getEditText().setText(password);
        activity.binding.btnRegister.performClick();
        // The helper returns only after the success dialog, so the account exists on the server
        // for the rest of the test.
        waitUntil(() -> activity.getString(R.string.register_success).equals(dialogMessage(activity, activity.tag)));
    }

    /** Logs in through the launcher screen; returns it once it started a screen or shows a tip. */
    protected static loginActivity logIn(String account, String password) throws Exception {
        loginActivity activity = (loginActivity) launch();
        activity.binding.accountEdit.setText(account);
        activity.binding.passwordLayout.getEditText().setText(password);
        // Always ticks the terms box, so a refusal seen through this helper comes from the account
        // or password, not from the terms.
        activity.binding.agreeCheckBox.setChecked(true);
        activity.binding.loginButton.performClick();
        waitUntil(() -> startedActivity(activity) != null || dialogMessage(activity, activity.tag) != null);
        return activity;
    }
}
