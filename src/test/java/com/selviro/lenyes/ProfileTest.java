/*
 * Exercises the profile screens end to end against a local test server. Each test first registers
 * and signs in one account through UserViewModel, then drives an activity and waits for the dialog
 * message that marks the outcome. The avatar tests go through the picture selector, whose camera
 * result is fed by hand into the compress engine and result listener the app registered. The
 * password, phone and email tests read the verification code the server recorded. The password and
 * delete tests confirm the change by logging in again and checking the returned error code.
 */
package com.selviro.lenyes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.selviro.lenyes.data.LoginResponse;
import com.selviro.lenyes.data.ResponseCode;
import com.selviro.lenyes.ui.EditEmailActivity;
import com.selviro.lenyes.ui.EditPasswordActivity;
import com.selviro.lenyes.ui.EditPhoneActivity;
import com.selviro.lenyes.ui.HomeActivity;
import com.selviro.lenyes.ui.PersonalActivity;
import com.selviro.lenyes.ui.loginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.audio.LoginManager;
import app.res.ViewIds;
import app.viewmodel.UserViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileTest extends AppTest {
    /**
     * The account every test registers. signedIn and the login checks all use it.
     */
    private static final String PHONE = "13800000001";

    /** A registered account, signed in through the app's view model. */
    private UserViewModel signedIn() throws Exception {
        UserViewModel vm = new UserViewModel();
        List<Response<?>> replies = new ArrayList<>();
        // One callback serves both requests. Each response is appended, so the list size tells
        // which step has answered. A failure adds nothing and leaves the wait below pending.
        Callback<Object> keep = new Callback<Object>() {
            public void onResponse(Call<Object> call, Response<Object> response) {
                replies.add(response);
            }

            public void onFailure(Call<Object> call, Throwable t) {
            }
        };
        // The code is requested first because registerUser below needs the code the server
        // recorded for this number under type 1.
        vm.sendVerifyCode("86", PHONE, "1", "2", keep);
        waitUntil(() -> replies.size() == 1);
        vm.registerUser("86", PHONE, server.sentCode(PHONE, "1"), "a12345", keep);
        waitUntil(() -> replies.size() == 2);
        // Error code 0 is the successful login that the other tests start from.
        assertEquals(0, login(vm, PHONE, "a12345"));
        return vm;
    }

    private static int login(UserViewModel vm, String account, String password) throws Exception {
        List<LoginResponse> reply = new ArrayList<>();
        // The raw Callback lets the response body be cast to LoginResponse so its error code can
        // be read.
        vm.loginWithCredentials("1", "86", account, password, new Callback() {
            public void onResponse(Call call, Response response) {
                reply.add((LoginResponse) response.body());
            }

            public void onFailure(Call call, Throwable t) {
            }
        });
        waitUntil(() -> !reply.isEmpty());
        // Only the first reply is read.
        return reply.get(0).getErrorCode();
    }

    /** Clicks a button of the dialog on top. */
    private static void clickDialog(Activity activity, String tag, int id) {
        ((DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag))
                .getDialog().findViewById(id).performClick();
        // Idling after the click runs what the click posted, such as the next dialog or a
        // permission request, before the caller checks.
        idle();
    }

    /** The picker ignores a call that comes within 600 ms of its last one, by a clock Robolectric restarts for every test. */
    private static void pickerReady() throws Exception {
        // The field is static, so setLong below takes null as its object. With -1000 stored, any
        // clock reading from 0 upward is at least 1000 ms later, past the 600 ms window.
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1000);
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Resolves a string resource so that dialog texts can be compared with equals.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void anUploadedPhotoBecomesTheProfileAvatar() throws Exception {
        signedIn();
        pickerReady();
        PersonalActivity activity = start(PersonalActivity.class);
        activity.binding.avatarImage.performClick();
        idle();
        clickDialog(activity, activity.tag, ViewIds.firstActionButton);   // take a photo
        assertEquals(text(R.string.take_photo_prompt), dialogMessage(activity, activity.tag));
        // Confirming the prompt is what makes the activity ask for the camera permission read
        // next.
        clickDialog(activity, activity.tag, ViewIds.confirmButton);
        // Android asks the user for the camera; the user allows it.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The permission is granted through the shadow and the result is then delivered by hand,
        // because Robolectric shows no permission dialog of its own.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();

        // The camera's photo goes through the compress engine and the result listener the app gave the picker.
        SelectorConfig picker = SelectorProviders.getInstance().getSelectorConfig();
        // A 64 by 64 PNG written to the cache is the file the compress engine receives.
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Uri> shot = new ArrayList<>(List.of(Uri.fromFile(photo)));
        String[] compressed = new String[1];
        // The listener's second argument is the compressed path. It is kept so the result below
        // can carry it as the compress path.
        picker.compressFileEngine.onStartCompress(activity, shot, (src, out) -> compressed[0] = out);
        waitUntil(() -> compressed[0] != null);
        LocalMedia media = new LocalMedia();
        media.setCompressPath(compressed[0]);
        // Handing the media to the result listener starts the upload that ends in the avatar
        // dialog.
        picker.onResultCallListener.onResult(new ArrayList<>(List.of(media)));

        waitUntil(() -> text(R.string.avatar_updated).equals(dialogMessage(activity, activity.tag)));
        // The profile is read back from the server after the dialog shows.
        waitUntil(() -> LoginManager.getInstance().getUserInfo().getIconUrl() != null);
        String url = LoginManager.getInstance().getUserInfo().getIconUrl();
        // The URL must point at the test server's avatar path, which shows the icon came from this
        // upload. The URL itself is the failure message.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.port() + "/files/avatar/"));
    }

    @Test
    public void albumAsksForPermissionOnlyWhenItIsMissing() throws Exception {
        signedIn();
        pickerReady();
        PersonalActivity activity = start(PersonalActivity.class);
        activity.binding.avatarImage.performClick();
        idle();
        // The second action button opens the album. Without the permission, a prompt explains it
        // first.
        clickDialog(activity, activity.tag, ViewIds.secondActionButton);
        assertEquals(text(R.string.album_prompt), dialogMessage(activity, activity.tag));
        // Cancelling leaves the permission ungranted, so the second round tests the granted path
        // on the same screen.
        clickDialog(activity, activity.tag, ViewIds.cancelButton);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity.binding.avatarImage.performClick();
        idle();
        clickDialog(activity, activity.tag, ViewIds.secondActionButton);
        // No dialog appears this time: with READ_MEDIA_IMAGES held, the picker activity opens
        // directly.
        assertNull(dialogMessage(activity, activity.tag));
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", startedActivity(activity));
    }

    @Test
    public void albumOpensAtOnceWhenThePermissionIsHeld() throws Exception {
        signedIn();
        pickerReady();
        // Granted before the screen starts, so the very first pick opens the picker with no
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        PersonalActivity activity = start(PersonalActivity.class);
        activity.binding.avatarImage.performClick();
        idle();
        clickDialog(activity, activity.tag, ViewIds.secondActionButton);
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", startedActivity(activity));
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws Exception {
        signedIn();
        PersonalActivity profile = start(PersonalActivity.class);
        profile.binding.passwordItem.performClick();
        // The row only records the start of the edit screen, which start then builds so its fields
        // can be filled.
        assertEquals(EditPasswordActivity.class.getName(), startedActivity(profile));
        EditPasswordActivity activity = start(EditPasswordActivity.class);
        activity.binding.newPasswordInput.setText("b67890");
        activity.binding.confirmPasswordInput.setText("b67890");
        activity.binding.submitButton.performClick();
        waitUntil(() -> text(R.string.operation_success).equals(dialogMessage(activity, activity.tag)));

        loginActivity login = (loginActivity) launch();
        login.binding.accountEdit.setText(PHONE);
        login.binding.passwordLayout.getEditText().setText("b67890");
        login.binding.agreeCheckBox.setChecked(true);
        login.binding.loginButton.performClick();
        // The login screen finishing and starting HomeActivity shows that the new password was
        // accepted.
        waitUntil(() -> login.isFinishing());
        assertEquals(HomeActivity.class.getName(), startedActivity(login));
        // The old password now fails with WRONG_PASSWORD, even on a fresh view model.
        assertEquals(ResponseCode.WRONG_PASSWORD, login(new UserViewModel(), PHONE, "a12345"));
    }

    @Test
    public void phoneChangesWithTheCodeSentToIt() throws Exception {
        UserViewModel vm = signedIn();
        EditPhoneActivity activity = start(EditPhoneActivity.class);
        activity.binding.phoneInput.setText("13900000002");
        activity.binding.sendCodeButton.performClick();
        waitUntil(() -> text(R.string.verify_code_sent).equals(dialogMessage(activity, activity.tag)));
        // Dismisses the sent-code dialog. The send button stays disabled afterward.
        clickDialog(activity, activity.tag, ViewIds.confirmButton);
        assertFalse(activity.binding.sendCodeButton.isEnabled());
        // Reads the code the server recorded for the new number under type 3, the same type the
        // email test uses.
        activity.binding.codeInput.setText(server.sentCode("13900000002", "3"));
        activity.binding.verifyButton.performClick();
        waitUntil(() -> text(R.string.operation_success).equals(dialogMessage(activity, activity.tag)));
        // The original password logs in on the new number, so only the phone changed.
        assertEquals(0, login(vm, "13900000002", "a12345"));
    }

    @Test
    public void emailRefusesAWrongCodeAndTheProfileShowsTheNewOne() throws Exception {
        signedIn();
        EditEmailActivity activity = start(EditEmailActivity.class);
        EditText email = activity.binding.emailInput;
        email.setText("me@example.com");
        activity.binding.sendCodeButton.performClick();
        waitUntil(() -> text(R.string.verify_code_sent).equals(dialogMessage(activity, activity.tag)));
        clickDialog(activity, activity.tag, ViewIds.confirmButton);
        String code = server.sentCode("me@example.com", "3");
        // Picks a code that is sure to differ from the real one: 1111 when the real code is 0000,
        // and 0000 otherwise.
        activity.binding.codeInput.setText(code.equals("0000") ? "1111" : "0000");
        activity.binding.verifyButton.performClick();
        waitUntil(() -> text(R.string.code_bad_code).equals(dialogMessage(activity, activity.tag)));
        // The error dialog is dismissed before retrying with the real code.
        clickDialog(activity, activity.tag, ViewIds.confirmButton);
        activity.binding.codeInput.setText(code);
        activity.binding.verifyButton.performClick();
        waitUntil(() -> text(R.string.operation_success).equals(dialogMessage(activity, activity.tag)));

        PersonalActivity profile = start(PersonalActivity.class);
        // A newly started profile screen must load the changed email.
        waitUntil(() -> "me@example.com".equals(profile.binding.emailText.getText().toString()));
    }

    @Test
    public void deletedAccountGoesToLoginAndCannotLogInAgain() throws Exception {
        UserViewModel vm = signedIn();
        PersonalActivity activity = start(PersonalActivity.class);
        activity.binding.logoutItem.performClick();
        idle();
        assertEquals(text(R.string.delete_account_message), dialogMessage(activity, activity.tag));
        // The first confirm deletes the account. The second dismisses the success dialog and leads
        // to login.
        clickDialog(activity, activity.tag, ViewIds.confirmButton);
        waitUntil(() -> text(R.string.delete_account_success).equals(dialogMessage(activity, activity.tag)));
        clickDialog(activity, activity.tag, ViewIds.confirmButton);
        assertEquals(loginActivity.class.getName(), startedActivity(activity));
        assertTrue(activity.isFinishing());
        // The stored token is emptied on deletion.
        assertEquals("", LoginManager.getInstance().getToken());
        // The old view model's login reports NO_SUCH_ACCOUNT, so the account is gone on the
        // server, not only signed out.
        assertEquals(ResponseCode.NO_SUCH_ACCOUNT, login(vm, PHONE, "a12345"));
    }

    private static final class ResponseCodes {
        static final int WRONG_PASSWORD = com.selviro.lenyes.data.ResponseCode.WRONG_PASSWORD;
        static final int NO_SUCH_ACCOUNT = com.selviro.lenyes.data.ResponseCode.NO_SUCH_ACCOUNT;
    }
}
