/*
 * Follows the launcher through a whole session against the replacement service: a fresh install
 * opens login, an OTP login ends on MainActivity, a later launch skips login, and a confirmed
 * logout returns to login for that and the next launch. Robolectric records started intents
 * without launching them, so after each hop TestSupport.startNext builds the activity the app
 * asked for.
 */
package ixronix.whereismyschoolbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ixronix.whereismyschoolbus.ui.activity.LoginNewActivity;
import ixronix.whereismyschoolbus.ui.activity.MainActivity;
import ixronix.whereismyschoolbus.ui.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Referencing TestSupport.SERVICE runs its static start-up, which sets base.url and
     * image.base.url before any activity reads them.
     */
    static final Object SERVICE = TestSupport.SERVICE;

    @Test
    public void launcherOpensLoginOnFreshInstallBusListAfterLoginAndLoginAfterLogout() {
        assertTrue(Robolectric.buildActivity(SplashActivity.class).setup().get().isFinishing());
        Activity login = TestSupport.startNext();
        assertEquals(LoginNewActivity.class, login.getClass());

        String mobile = "7012340031";
        ((TextView) login.findViewById(R.id.et_user_name)).setText("PARENT1");
        ((TextView) login.findViewById(R.id.et_password)).setText("PASS1");
        ((TextView) login.findViewById(R.id.et_mobile_no)).setText(mobile);
        // The OTP request is answered on an HTTP client thread and delivered through the main
        // looper; submit becomes enabled once that answer is handled, which is what the wait
        // detects.
        login.findViewById(R.id.btn_otp).performClick();
        TestSupport.waitFor(() -> login.findViewById(R.id.btn_submit).isEnabled());
        ((TextView) login.findViewById(R.id.verify_otp)).setText(TestSupport.SERVICE.otpSentTo(mobile));
        login.findViewById(R.id.terms_conditions).performClick();
        login.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(login::isFinishing);
        assertEquals(MainActivity.class, TestSupport.startNext().getClass());

        // Login is now stored, so the splash routes straight to MainActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity list = TestSupport.startNext();
        assertEquals(MainActivity.class, list.getClass());

        list.findViewById(R.id.imglogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog's positive button before the next started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginNewActivity.class, TestSupport.startNext().getClass());
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginNewActivity.class, TestSupport.startNext().getClass());
    }
}
