/*
 * Drives TrackingLiveKotlin against the replacement service. Each test logs in by posting to the
 * service directly, for a bus first steps it back to its route start, opens the activity with the
 * device id and token as extras, and waits for the vehicle marker. The bus test then follows the
 * next fixes, reading the info panel as one pipe-joined string and checking the polylines,
 * map-type buttons, which touches the bottom sheet takes, refresh and back. The static helpers and
 * constants are shared with VehicleOnMapTest.
 */
package ixronix.whereismyschoolbus.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import ixronix.whereismyschoolbus.R;
import ixronix.whereismyschoolbus.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class TrackingLiveTest {
    /**
     * Successive bus positions the tests expect on BUS101's route; LatLng equality compares exact
     * coordinates, so these must match the service's data digit for digit.
     */
    static final LatLng SCHOOL = new LatLng(12.9784, 77.6408), CMH = new LatLng(12.9746, 77.6412), DOUBLE = new LatLng(12.9712, 77.6425);
    /**
     * Stopped fixes show in red and running ones in green; both are compared as ARGB ints against
     * drawable and polyline colours.
     */
    static final int RED = Color.parseColor("#C62828"), GREEN = Color.parseColor("#2E7D32");

    /**
     * Posts with no token; the returned userAuthInfo carries the Token, and the
     * DeviceIdentificationKey that VehicleOnMapTest also reads.
     */
    static JSONObject login(String user, String pass) throws Exception {
        JSONObject credentials = new JSONObject().put("Username", user).put("Password", pass);
        return TestSupport.post("Authentication/UserAuthentication", null, new JSONObject().put("UserCredentialInfo", credentials))
                .getJSONObject("userAuthInfo");
    }

    /** Moves the bus until its last fix is its route's first point (stopped, no extra status): the app's next fix is then the second. */
    static void toRouteStart(String token, String device) throws Exception {
        // At most eight reads; if none ends on a stopped fix with an empty ExtraStatus, fail()
        // ends the test.
        for (int i = 0; i < 8; i++) {
            JSONObject s = TestSupport.post("Device/GetUserTrackingDeviceDetailInfoForMap", token, new JSONObject().put("TrackingDeviceID", device))
                    .getJSONObject("devMapInfo").getJSONObject("CurrentStatus");
            if (s.getString("Status").equals("Stopped") && s.getString("ExtraStatus").isEmpty()) return;
        }
        fail();
    }

    static String texts(View v, int... ids) {
        StringBuilder b = new StringBuilder();
        // The separator depends on the builder being empty, so an empty first text also drops the
        // next separator: texts of "" and "A" gives "A", not "|A".
        for (int id : ids) b.append(b.length() == 0 ? "" : "|").append(((TextView) v.findViewById(id)).getText());
        return b.toString();
    }

    /**
     * The normal button selects the satellite map and gives way to the satellite button, whose tap
     * restores the normal map; the two taps must come in this order, starting from the normal map.
     */
    static void checkMapButtons(Activity a, GoogleMap map) {
        View normal = a.findViewById(R.id.normalMapLiveTracking), satellite = a.findViewById(R.id.sateliteMapLiveTracking);
        normal.performClick();
        assertEquals(List.of(GoogleMap.MAP_TYPE_SATELLITE, View.GONE, View.VISIBLE), List.of(map.getMapType(), normal.getVisibility(), satellite.getVisibility()));
        satellite.performClick();
        assertEquals(List.of(GoogleMap.MAP_TYPE_NORMAL, View.VISIBLE, View.GONE), List.of(map.getMapType(), normal.getVisibility(), satellite.getVisibility()));
    }

    private static TrackingLiveKotlin start(String user, String pass, String device, boolean fromRouteStart, int... tapsBeforeMapIsReady) throws Exception {
        String token = login(user, pass).getString("Token");
        if (fromRouteStart) toRouteStart(token, device);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackingLiveKotlin.class).putExtra("deviceId", device).putExtra("token", token);
        // The lifecycle stops before visible(), so the given taps run before the map is ready and
        // the activity must take them without a map.
        ActivityController<TrackingLiveKotlin> c = Robolectric.buildActivity(TrackingLiveKotlin.class, intent).create().start().postCreate(null).resume();
        TrackingLiveKotlin a = c.get();
        for (int id : tapsBeforeMapIsReady) a.findViewById(id).performClick();
        c.visible();
        TestSupport.waitFor(() -> a.getVehicleMarker() != null);
        // A further 100 ms of fake time lets work posted after the marker appears finish before
        // the caller reads the screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return a;
    }

    private static String panel(Activity a) {
        View v = a.getWindow().getDecorView();
        // The time must read as two-digit day, three-letter month, four-digit year and 12-hour
        // time with AM or PM; it is left out of the returned string, so its value may vary.
        assertTrue(((TextView) a.findViewById(R.id.Value_dateTime)).getText().toString().matches("\\d\\d \\w{3} \\d{4} \\d\\d:\\d\\d [AP]M"));
        return texts(v, R.id.Value_vehiclename, R.id.text_stickerNumber, R.id.value_stickerNumber, R.id.Value_regn, R.id.Value_location,
                R.id.Value_latLong, R.id.Value_status, R.id.Value_engine, R.id.Value_speed, R.id.Value_AC)
                + "|" + ((ColorDrawable) a.findViewById(R.id.Status_color).getBackground()).getColor();
    }

    /** Runs the fake clock in small steps, letting the service's answers arrive in real time. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds of 100 ms fake and 20 ms real time: 30 s on the fake clock within about
        // 6 s of sleep, so the app's timers run ahead of real time while answers still have time
        // to arrive.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static List<LatLng> ends(Polyline line) {
        List<LatLng> p = line.getPoints();
        // Throws on an empty polyline, since get(0) has nothing to read; a one-point line gives
        // that point twice.
        return List.of(p.get(0), p.get(p.size() - 1));
    }

    @Test
    public void followsTheBusLegByLegWithPanelButtonsAndTouches() throws Exception {
        // Started from the route start, so the first fix shown is at SCHOOL.
        TrackingLiveKotlin a = start("PARENT1", "PASS1", "BUS101", true);
        GoogleMap map = a.getGoogleMapMain();
        assertEquals(List.of(a.getVehicleMarker()), map.getMarkers());
        assertEquals(List.of(SCHOOL, SCHOOL), List.of(a.getVehicleMarker().getPosition(), map.getCameraPosition().target));
        assertEquals("School Bus 1|Sticker No|S-101|KA01AB1234|Green Valley School, Indiranagar|12.9784,77.6408|Stopped, Boarding since 2 min|OFF|0 km/hr|OFF|" + RED, panel(a));
        assertEquals(List.of(View.VISIBLE, View.VISIBLE), List.of(a.findViewById(R.id.row_stickerNumber).getVisibility(), a.findViewById(R.id.row_AC).getVisibility()));

        // One point in the activity's trail list marks the second fix; the panel then shows the
        // bus running at CMH.
        until(() -> a.getArrayPoints().size() == 1);
        assertEquals("School Bus 1|Sticker No|S-101|KA01AB1234|CMH Road, Indiranagar|12.9746,77.6412|Running since 1 min|ON|25 km/hr|ON|" + GREEN, panel(a));
        until(() -> DOUBLE.equals(a.getVehicleMarker().getPosition()) && map.getPolylines().size() >= 4);
        List<Polyline> lines = map.getPolylines();
        assertEquals(List.of(a.getVehicleMarker()), map.getMarkers());
        // Polylines 0 and 3 both cover the first leg: only the ends of polyline 0 are checked,
        // while polyline 3 is exactly those two points.
        assertEquals(List.of(SCHOOL, CMH), ends(lines.get(0)));
        assertEquals(List.of(CMH, DOUBLE), ends(lines.get(2)));
        assertEquals(List.of(SCHOOL, CMH), lines.get(3).getPoints());
        assertEquals(GREEN, lines.get(0).getColor());

        checkMapButtons(a, map);

        CustomNestedScrollView sheet = a.findViewById(R.id.bottomSheet);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
        a.findViewById(R.id.mapTouchInterceptor).dispatchTouchEvent(down);
        // After a touch on the map interceptor the sheet neither intercepts nor handles the same
        // event, leaving the gesture to the map; after a touch on the info table it handles it.
        assertFalse(sheet.onInterceptTouchEvent(down) || sheet.onTouchEvent(down));
        a.findViewById(R.id.infoTable).dispatchTouchEvent(down);
        assertTrue(sheet.onTouchEvent(down));

        Object old = a.getVehicleMarker();
        a.findViewById(R.id.refreshLiveMap).performClick();
        // Refresh clears every marker and polyline at once; a new marker object then arrives with
        // the next answer.
        assertTrue(map.getMarkers().isEmpty() && map.getPolylines().isEmpty());
        TestSupport.waitFor(() -> a.getVehicleMarker() != null);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotSame(old, a.getVehicleMarker());
        assertEquals(List.of(a.getVehicleMarker()), map.getMarkers());
        // The lat-long text joins the marker's two doubles with a comma, for example 12.9784 and
        // 77.6408 giving "12.9784,77.6408".
        assertEquals(a.getVehicleMarker().getPosition().latitude + "," + a.getVehicleMarker().getPosition().longitude, texts(a.getWindow().getDecorView(), R.id.Value_latLong));

        a.findViewById(R.id.back_live_tracking).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void peopleTrackerShowsDisplayNameAndHidesStickerAndAcRows() throws Exception {
        // Not from the route start, with refresh and both map-type buttons tapped before the map
        // is ready.
        TrackingLiveKotlin a = start("PARENT5", "PASS5", "PPL201", false, R.id.refreshLiveMap, R.id.sateliteMapLiveTracking, R.id.normalMapLiveTracking);
        assertEquals("People|Ananya Shetty", texts(a.getWindow().getDecorView(), R.id.text_vehiclename, R.id.Value_vehiclename));
        assertEquals(List.of(View.GONE, View.GONE), List.of(a.findViewById(R.id.row_stickerNumber).getVisibility(), a.findViewById(R.id.row_AC).getVisibility()));
    }
}
