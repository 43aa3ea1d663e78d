/*
 * Drives LoginActivity against TestSupport.SERVICE. A good login must finish the screen, open
 * MainActivity, and store both the token and the ANDROID_ID as the identification key. Empty
 * fields must show errors and animations, and wrong credentials must put the service's message on
 * the password field. An unreachable login address must end in a server-error toast. open rebuilds
 * the activity and binds both fields, so it must run before submit.
 */
package ixronix.whereismyschoolbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ixronix.whereismyschoolbus.constants.ApiContants;
import ixronix.whereismyschoolbus.prefrence.AppSharedPreference;
import ixronix.whereismyschoolbus.prefrence.PrefConstants;
import ixronix.whereismyschoolbus.ui.activity.LoginActivity;
import ixronix.whereismyschoolbus.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String SERVICE = TestSupport.SERVICE.baseUrl();
    private LoginActivity activity;
    private EditText user, password;

    private void open() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        user = activity.findViewById(R.id.activity_login_et_user_name);
        password = activity.findViewById(R.id.activity_login_et_password);
    }

    private void submit(String userName, String pass) {
        user.setText(userName);
        password.setText(pass);
        activity.findViewById(R.id.activity_login_submit).performClick();
    }

    @Test
    public void loginStoresTokenAndKeyAndOpensBusList() {
        // The ANDROID_ID is set to a known value before the activity exists, so the stored
        // DEVICEIDENTIFICATION_KEY can be compared with it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "old-login-key");
        open();
        submit("PARENT1", "PASS1");
        // The service answer arrives later, and waiting for finish() ensures the response callback
        // has run before anything is asserted.
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppSharedPreference.getString(PrefConstants.IXRONIX_TOKEN, "", activity).isEmpty());
        assertEquals("old-login-key", AppSharedPreference.getString(PrefConstants.DEVICEIDENTIFICATION_KEY, "", activity));
    }

    @Test
    public void emptyFieldsShakeAndServiceErrorGoesOnPassword() {
        open();
        submit("", "");
        assertEquals("User Name is required !", user.getError().toString());
        assertNotNull(user.getAnimation());
        assertNotNull(password.getAnimation());
        submit("PARENT1", "");
        assertEquals("Password is required", password.getError().toString());

        submit("PARENT1", "WRONG");
        TestSupport.waitFor(() -> "Invalid user name or password".equals(String.valueOf(password.getError())));
        // A rejected password must also empty the password field and leave the screen open.
        assertEquals("", password.getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noAnswerShowsServerError() {
        String url = ApiContants.LOGIN_URL;
        // Port 1 on the loopback address normally refuses the connection at once, so the error
        // path runs without waiting for a timeout.
        ApiContants.LOGIN_URL = "http://127.0.0.1:1/Authentication/UserAuthentication";
        try {
            open();
            submit("PARENT1", "PASS1");
            TestSupport.waitFor(() -> "Server Error Occured".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ApiContants.LOGIN_URL = url;
        }
        // The absence of a started activity is checked only after the wait, once the error path is
        // known to have run.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
