/*
 * Exercises LoginNewActivity's OTP login against TestSupport.SERVICE. It covers field banners,
 * mobile-number and connectivity checks, credential rejection, OTP sending with a resend cooldown,
 * the submit checks with the session they store, the password eye toggle and the phone-state
 * permission request. A fresh activity is built before each test. click asserts the view is
 * enabled and drains the main looper, and answers from the service are awaited with
 * TestSupport.waitFor.
 */
package ixronix.whereismyschoolbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import ixronix.whereismyschoolbus.constants.ApiConstants;
import ixronix.whereismyschoolbus.prefrence.AppSharedPreference;
import ixronix.whereismyschoolbus.ui.activity.LoginNewActivity;
import ixronix.whereismyschoolbus.ui.activity.MainActivity;
import ixronix.whereismyschoolbus.utils.LoggedInUserPreferenceHelper;
import ixronix.whereismyschoolbus.utils.TokenPreferenceHelper;

import stub.service.WebServiceReplacement;

@RunWith(RobolectricTestRunner.class)
public class LoginNewActivityTest {
    static final WebServiceReplacement SERVICE = TestSupport.SERVICE;
    final Context app = RuntimeEnvironment.getApplication();
    LoginNewActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private void type(String user, String password, String mobile) {
        ((EditText) view(R.id.et_user_name)).setText(user);
        ((EditText) view(R.id.et_password)).setText(password);
        ((EditText) view(R.id.et_mobile_no)).setText(mobile);
    }

    private void click(int id) {
        // Clicking a disabled view would do nothing and hide a wrong state, so that case fails
        // here instead.
        assertTrue(view(id).isEnabled());
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void requestOtp(String user, String password, String mobile) {
        type(user, password, mobile);
        click(R.id.btn_otp);
        // requestOtp returns only once the success text shows, so later steps can count on an OTP
        // having been sent.
        TestSupport.waitFor(() -> "OTP sent successfully, check your SMS".equals(view(R.id.otp_banner).getText().toString()));
    }

    @Test
    public void otpButtonChecksFieldsAndCredentialsThenSendsOtpWithCooldown() {
        click(R.id.btn_otp);
        for (int id : new int[]{R.id.username_banner, R.id.password_banner, R.id.otp_banner}) {
            assertEquals(View.VISIBLE, view(id).getVisibility());
        }
        assertEquals("10 digit mobile number is required", view(R.id.otp_banner).getText().toString());

        // With user name and password filled, their banners are gone. Only the spaced number
        // fails, and that failure is reported in a dialog rather than a banner.
        type("PARENT1", "PASS1", "98765 4321");
        click(R.id.btn_otp);
        assertEquals("Please enter valid Mobile No.", TestSupport.dialogMessage());
        assertEquals(View.GONE, view(R.id.username_banner).getVisibility());
        assertEquals(View.GONE, view(R.id.otp_banner).getVisibility());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes Utils.isConnectingToInternet false. The previous info is
        // kept so connectivity can be restored for the later steps.
        shadowOf(cm).setActiveNetworkInfo(null);
        type("PARENT1", "PASS1", "7012340021");
        click(R.id.btn_otp);
        assertEquals("No internet connection. Please check your connection and try again.", TestSupport.dialogMessage());
        shadowOf(cm).setActiveNetworkInfo(online);

        type("PARENT1", "WRONG", "7012340021");
        click(R.id.btn_otp);
        TestSupport.waitFor(() -> "Invalid user name or password".equals(TestSupport.dialogMessage()));
        // A rejected login must not lead to an OTP for the number.
        assertNull(SERVICE.otpSentTo("7012340021"));
        ApiConstants.LOGIN_URL = ApiConstants.APP_USAGE; // answers "Success" without userAuthInfo
        try {
            // The only demand for this answer is that the latest dialog closes: a success status
            // without the expected object must not leave the screen waiting.
            click(R.id.btn_otp);
            TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            ApiConstants.LOGIN_URL = ApiConstants.USER_AUTHENTICATION;
        }

        // Lower-case credentials are accepted, and the user's id, name, admin flag and bus id from
        // the login answer are stored before the OTP step.
        requestOtp("parent1", "pass1", "7012340021");
        assertNotNull(SERVICE.otpSentTo("7012340021"));
        assertEquals("1001", AppSharedPreference.getPrefUserId(app));
        assertEquals("Ravi Kumar", AppSharedPreference.getPrefDisplayName(app));
        assertTrue(AppSharedPreference.getPrefIsAccountAdmin(app));
        assertEquals("BUS101", AppSharedPreference.getPrefDeviceId(app));
        assertTrue(view(R.id.btn_submit).isEnabled());
        assertFalse(view(R.id.btn_otp).isEnabled());
        // Twenty seconds into the cooldown the banner must read 39 or 40 seconds left, depending
        // on which side of a tick the clock lands. That puts the whole cooldown near 60 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(View.VISIBLE, view(R.id.tv_otp_resend_banner).getVisibility());
        assertTrue(view(R.id.tv_otp_resend_banner).getText().toString().matches("Resend in (39|40) seconds"));
        // Another 41 seconds (61 in total) passes the end of the countdown, so the button is
        // enabled again and the banner hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertTrue(view(R.id.btn_otp).isEnabled());
        assertEquals(View.GONE, view(R.id.tv_otp_resend_banner).getVisibility());
    }

    @Test
    public void loginButtonChecksFieldsTermsAndOtpThenStoresSessionAndOpensBusList() {
        String mobile = "7012340022";
        requestOtp("parent2", "PASS2", mobile);
        // Each row holds user, password, mobile, OTP and the expected dialog text. Each row fixes
        // the previous failure, and the last one fails only because the terms box is unticked.
        String[][] cases = {
                {"", "", "", "1", "Please enter all required fields"},
                {"", "PASS2", mobile, "1", "Please enter username"},
                {"parent2", "", mobile, "1", "Please enter password"},
                {"parent2", "PASS2", "", "1", "Please enter mobile number"},
                {"parent2", "PASS2", mobile, "", "Please enter valid otp"},
                {"parent2", "PASS2", mobile, "1", "You have not agreed to our terms of use and legal disclaimer."}};
        for (String[] c : cases) {
            type(c[0], c[1], c[2]);
            ((EditText) view(R.id.verify_otp)).setText(c[3]);
            click(R.id.btn_submit);
            assertEquals(c[4], TestSupport.dialogMessage());
        }

        // With the terms ticked, the wrong OTP "1" reaches the service and must be rejected
        // without storing any token.
        click(R.id.terms_conditions);
        click(R.id.btn_submit);
        TestSupport.waitFor(() -> "Invalid OTP".equals(TestSupport.dialogMessage()));
        assertTrue(TokenPreferenceHelper.getTokenList(app).isEmpty());

        ((EditText) view(R.id.verify_otp)).setText(SERVICE.otpSentTo(mobile));
        click(R.id.btn_submit);
        TestSupport.waitFor(activity::isFinishing);
        ArrayList<String> tokens = TokenPreferenceHelper.getTokenList(app);
        assertEquals(1, tokens.size());
        assertTrue(tokens.get(0).length() > 0);
        // The new token must be both the only list entry and the current token. The user name is
        // recorded as "PARENT2" although it was typed as "parent2".
        assertEquals(tokens.get(0), AppSharedPreference.getPrefIxronixToken(app));
        assertTrue(LoggedInUserPreferenceHelper.isUserLoggedIn(app, "PARENT2"));
        assertEquals(mobile, AppSharedPreference.getPrefMobileNo(app));
        assertEquals("MainPage", AppSharedPreference.getPrefPageName(app));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eyeIconShowsAndHidesPassword() {
        // The field stays all-caps text; the eye only switches between the password and
        // visible-password variations.
        int hidden = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        int shown = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        ImageView eye = activity.findViewById(R.id.ivTogglePassword);
        assertEquals(hidden, view(R.id.et_password).getInputType());
        eye.performClick();
        assertEquals(shown, view(R.id.et_password).getInputType());
        // After the tap the icon must show the field's new state: drawable view when the password
        // is shown, hide when it is masked.
        assertEquals(R.drawable.view, shadowOf(eye.getDrawable()).getCreatedFromResId());
        eye.performClick();
        assertEquals(hidden, view(R.id.et_password).getInputType());
        assertEquals(R.drawable.hide, shadowOf(eye.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void phoneStatePermissionIsAskedAndDenialClosesTheScreen() {
        String[] perms = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, perms[0]);
        // The request code passed is 0; granting keeps the screen open and denying finishes it.
        activity.onRequestPermissionsResult(0, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(activity.isFinishing());
        activity.onRequestPermissionsResult(0, perms, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());

        // With the permission already granted, a new activity must make no request at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
