/*
 * Tests MainActivity, whose bus list is built from the stored session tokens, against
 * TestSupport.SERVICE. addLogin authenticates a numbered parent directly with the service and
 * stores the token and user name as a finished login would. rows lays the RecyclerView out at
 * 480x800 and maps each row by its model text, and requests counts list calls in the service log.
 * The tests cover refresh, the three-bus limit, offline handling, overlapping refreshes, the
 * add-bus dialog with OTP, opening live tracking, logout and the about dialog.
 */
package ixronix.whereismyschoolbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import ixronix.whereismyschoolbus.prefrence.AppSharedPreference;
import ixronix.whereismyschoolbus.prefrence.PrefConstants;
import ixronix.whereismyschoolbus.ui.activity.Intro;
import ixronix.whereismyschoolbus.ui.activity.LoginNewActivity;
import ixronix.whereismyschoolbus.ui.activity.MainActivity;
import ixronix.whereismyschoolbus.ui.activity.TrackingLiveKotlin;
import ixronix.whereismyschoolbus.utils.LoggedInUserPreferenceHelper;
import ixronix.whereismyschoolbus.utils.TokenPreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final Object SERVICE = TestSupport.SERVICE;
    /**
     * This is the service path whose log entries count list requests. The before+3 and before+6
     * checks assume one request per stored token per load.
     */
    private static final String LIST = "Device/GetUserTrackingDeviceListSearch";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // A fixed ANDROID_ID gives every test the same device identification.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
    }

    @Test
    public void busListShowsEachLoginsBusRefreshesCapsAtThreeAndEmptiesOffline() throws Exception {
        String t1 = addLogin(1), t2 = addLogin(2);
        // Bus 1 is moved until its extra status is empty and bus 2 until it is set. Then one row
        // shows the status alone and the other shows "status, extra".
        JSONObject bus1 = moveUntilExtra(t1, "BUS101", false), bus2 = moveUntilExtra(t2, "BUS102", true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_vehicle_list);
        TestSupport.waitFor(() -> rows(a).size() == 2);
        assertRow(rows(a).get("School Bus 1"), bus1, bus1.getString("VehicleStatus"));
        assertRow(rows(a).get("School Bus 2"), bus2, bus2.getString("VehicleStatus") + ", " + bus2.getString("VehicleExtraStatus"));
        ImageView picture = rows(a).get("School Bus 1").findViewById(R.id.vehicle_Image);
        // The row picture loads later, so the test waits for a drawable with real size and then
        // samples one pixel to tell which image arrived.
        TestSupport.waitFor(() -> picture.getDrawable() != null && picture.getDrawable().getIntrinsicWidth() > 0);
        assertEquals(Color.parseColor("#F9A825"), ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(24, 24));
        assertEquals(View.VISIBLE, a.findViewById(R.id.fabAddVehicle).getVisibility());
        // The first load must finish without raising any dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // After this the tokens are t1, t4, t2. After the refresh the stored list must be cut to
        // two: t2 stays and exactly one of t1 and t4 stays, while only buses 1 and 2 are listed.
        TokenPreferenceHelper.removeToken(app, t2);
        String t4 = addLogin(4);
        TokenPreferenceHelper.appendToTokenList(app, t2);
        int before = requests();
        a.findViewById(R.id.imgrefresh).performClick();
        TestSupport.waitFor(() -> TokenPreferenceHelper.getTokenList(app).size() == 2);
        // Three tokens at refresh time must produce exactly three list requests.
        assertEquals(before + 3, requests());
        assertEquals(new HashSet<>(Arrays.asList("School Bus 1", "School Bus 2")), rows(a).keySet());
        assertEquals(2, rv.getChildCount());
        assertTrue(TokenPreferenceHelper.getTokenList(app).contains(t2));
        assertTrue(TokenPreferenceHelper.getTokenList(app).contains(t1) != TokenPreferenceHelper.getTokenList(app).contains(t4));
        assertEquals(View.VISIBLE, a.findViewById(R.id.fabAddVehicle).getVisibility());

        // A third distinct login raises the list to three rows, and at that count the add button
        // must be hidden.
        addLogin(3);
        a.findViewById(R.id.imgrefresh).performClick();
        TestSupport.waitFor(() -> rows(a).size() == 3);
        assertEquals(View.GONE, a.findViewById(R.id.fabAddVehicle).getVisibility());

        // With no active network, a refresh must hide the list and show the no-connection alert.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a.findViewById(R.id.imgrefresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, rv.getVisibility());
        assertEquals("No internet connection. Please check your connection and try again.", TestSupport.dialogMessage());
    }

    @Test
    public void busListKeepsOnlyTheLastRefreshsAnswersAndShowsTheBusesOfLoginsThatAnswer() throws Exception {
        String t1 = addLogin(1);
        // Adds a second token that produces no row. It must stay stored, in its place after t1.
        TokenPreferenceHelper.appendToTokenList(app, "expired");
        int before = requests();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two refreshes right after creation give three loads of two tokens each, which is why the
        // wait is for before + 6.
        a.findViewById(R.id.imgrefresh).performClick();
        a.findViewById(R.id.imgrefresh).performClick();
        int[] idles = {0};
        // Because of short-circuiting, the counter only grows once all six requests are logged. It
        // then needs more than 20 more polls, giving late answers time to land. Despite three
        // loads, only one row may remain.
        TestSupport.waitFor(() -> requests() == before + 6 && ++idles[0] > 20);
        assertEquals(Collections.singleton("School Bus 1"), rows(a).keySet());
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recycler_vehicle_list)).getAdapter().getItemCount());
        assertEquals(Arrays.asList(t1, "expired"), TokenPreferenceHelper.getTokenList(app));
    }

    @Test
    public void addBusDialogChecksFieldsSendsOtpAndAddsTheVerifiedBus() throws Exception {
        addLogin(1);
        String mobile = "9000000007";
        // The stored mobile number must prefill the dialog's mobile field.
        AppSharedPreference.setPrefMobileNo(app, mobile);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> rows(a).size() == 1);

        a.findViewById(R.id.fabAddVehicle).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        TextView user = d.findViewById(R.id.add_user_name), pass = d.findViewById(R.id.add_password), mobileNo = d.findViewById(R.id.dialog_mobile_no);
        assertEquals(mobile, mobileNo.getText().toString());
        View otp = d.findViewById(R.id.dialog_btn_get_otp);
        otp.performClick();
        assertEquals(View.VISIBLE, d.findViewById(R.id.dialog_username_banner).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.dialog_password_banner).getVisibility());

        user.setText("parent1");
        pass.setText("pass1");
        otp.performClick();
        // Credentials whose bus is already listed must be refused with a dialog.
        assertEquals("Bus is already added", TestSupport.dialogMessage());
        user.setText("parent2");
        pass.setText("pass2");
        mobileNo.setText("12345");
        otp.performClick();
        // A five-digit number fails the mobile check, with its own dialog text.
        assertEquals("Please enter Valid Mobile No.", TestSupport.dialogMessage());
        mobileNo.setText(mobile);
        otp.performClick();
        TextView banner = d.findViewById(R.id.dialog_otp_banner);
        TestSupport.waitFor(() -> "OTP sent successfully, check your SMS".equals(banner.getText().toString()));
        assertFalse(otp.isEnabled());

        ((TextView) d.findViewById(R.id.dialog_verify_otp)).setText(TestSupport.SERVICE.otpSentTo(mobile));
        d.findViewById(R.id.dialog_btn_submit).performClick();
        // The OTP recorded by the service for this number must close the dialog, add the second
        // bus, and store the second token and user name.
        TestSupport.waitFor(() -> !d.isShowing() && rows(a).size() == 2);
        assertTrue(rows(a).containsKey("School Bus 2"));
        assertEquals(2, TokenPreferenceHelper.getTokenList(app).size());
        assertTrue(LoggedInUserPreferenceHelper.isUserLoggedIn(app, "PARENT2"));

        a.findViewById(R.id.fabAddVehicle).performClick();
        Dialog d2 = ShadowDialog.getLatestDialog();
        d2.findViewById(R.id.btnClose).performClick();
        assertFalse(d2.isShowing());
    }

    @Test
    public void trackingButtonOpensLiveScreenForThatBusAndLogin() throws Exception {
        addLogin(1);
        String t2 = addLogin(2);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> rows(a).size() == 2);
        RecyclerView rv = a.findViewById(R.id.recycler_vehicle_list);
        View button = rows(a).get("School Bus 2").findViewById(R.id.btntracking);
        int[] b = new int[2], r = new int[2];
        button.getLocationOnScreen(b);
        rv.getLocationOnScreen(r);
        // These are the coordinates of the button's centre relative to the RecyclerView, because
        // the events are dispatched to the RecyclerView in its own coordinate space.
        float x = b[0] - r[0] + button.getWidth() / 2f, y = b[1] - r[1] + button.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The down/up pair, 50 ms apart, goes through the RecyclerView's dispatch rather than a
        // direct button click, so it reaches whatever row touch handling the list has.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TrackingLiveKotlin.class.getName(), next.getComponent().getClassName());
        // The intent must carry the tapped row's bus id and the token of the login that owns that
        // bus, not the first login's token.
        assertEquals("BUS102", next.getStringExtra("deviceId"));
        assertEquals(t2, next.getStringExtra("token"));
    }

    @Test
    public void logoutAsksAndClearsEverythingOnYes() throws Exception {
        addLogin(1);
        // A current token is set up here so that logout has to reset it to "".
        AppSharedPreference.putString(PrefConstants.IXRONIX_TOKEN, "stored", app);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> rows(a).size() == 1);
        a.findViewById(R.id.imglogout).performClick();
        assertEquals("Do you Want to Logout !", TestSupport.dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(TestSupport.dialogMessage());
        assertFalse(a.isFinishing());
        assertEquals(1, TokenPreferenceHelper.getTokenList(app).size());

        a.findViewById(R.id.imglogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TokenPreferenceHelper.getTokenList(app).isEmpty());
        assertFalse(LoggedInUserPreferenceHelper.isUserLoggedIn(app, "PARENT1"));
        assertEquals("", AppSharedPreference.getString(PrefConstants.IXRONIX_TOKEN, "", app));
        assertTrue(a.isFinishing());
        assertEquals(LoginNewActivity.class, TestSupport.startNext().getClass());
    }

    @Test
    public void aboutDialogShowsVersionClosesAndOpensIntro() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.img_info).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        // The version is compared with a fixed string, so this check has to change whenever the
        // app's version name does.
        assertEquals("Version 1.4.8", ((TextView) about.findViewById(R.id.versiontext)).getText().toString());
        about.findViewById(R.id.ok_btn).performClick();
        assertFalse(about.isShowing());

        a.findViewById(R.id.img_info).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.intro_btn).performClick();
        Activity intro = TestSupport.startNext();
        assertEquals(Intro.class, intro.getClass());
        intro.findViewById(R.id.btn_done).performClick();
        assertTrue(intro.isFinishing());
    }

    /**
     * Compares a row with its list entry: location, last date, status text, and the swatch colour
     * parsed from VehicleStatus_ColorCode.
     */
    private static void assertRow(View row, JSONObject bus, String status) throws Exception {
        assertEquals(bus.getString("VehicleLocation"), text(row, R.id.vehicle_Location));
        assertEquals(bus.getString("LastDataDate"), text(row, R.id.Date));
        assertEquals(status, text(row, R.id.vehicleStatus));
        assertEquals(Color.parseColor(bus.getString("VehicleStatus_ColorCode")),
                ((ColorDrawable) row.findViewById(R.id.Status_color).getBackground()).getColor());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Map<String, View> rows(MainActivity a) {
        RecyclerView rv = a.findViewById(R.id.recycler_vehicle_list);
        // Children exist only after measure and layout, so a fixed 480x800 pass is forced before
        // the rows are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        Map<String, View> rows = new HashMap<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Rows are keyed by model text, so two rows with the same model would collapse into
            // one entry.
            rows.put(text(rv.getChildAt(i), R.id.Model_No), rv.getChildAt(i));
        }
        return rows;
    }

    private static int requests() {
        // Counts every logged call whose path starts with LIST. The log only grows, so callers
        // compare against a count taken earlier.
        return (int) TestSupport.SERVICE.log().stream().filter(l -> l.startsWith(LIST)).count();
    }

    private String addLogin(int n) throws Exception {
        JSONObject credentials = new JSONObject().put("Username", "PARENT" + n).put("Password", "PASS" + n);
        // Logs in with the service directly, not through the UI, and takes the token from
        // userAuthInfo.
        String token = TestSupport.post("Authentication/UserAuthentication", null, new JSONObject().put("UserCredentialInfo", credentials))
                .getJSONObject("userAuthInfo").getString("Token");
        TokenPreferenceHelper.appendToTokenList(app, token);
        // User names are stored upper-case, matching what a UI login records.
        LoggedInUserPreferenceHelper.appendToLoggedInUserList(app, "PARENT" + n);
        return token;
    }

    // Moves the bus along its route until its extra status is present or absent, then returns its list entry.
    private static JSONObject moveUntilExtra(String token, String bus, boolean extra) throws Exception {
        // The loop runs while isEmpty() equals extra. With extra true it stops at the first
        // non-empty status, with false at the first empty one, and each poll moves the bus on.
        while (TestSupport.post("Device/GetUserTrackingDeviceDetailInfoForMap", token, new JSONObject().put("TrackingDeviceID", bus))
                .getJSONObject("devMapInfo").getJSONObject("CurrentStatus").getString("ExtraStatus").isEmpty() == extra) ;
        // The first entry of this token's list answer is returned, so each login is expected to
        // own a single bus.
        return TestSupport.post(LIST, token, new JSONObject()).getJSONArray("deviceInfo").getJSONObject(0);
    }
}
