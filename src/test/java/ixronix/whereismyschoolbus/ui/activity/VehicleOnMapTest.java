/*
 * Tests VehicleOnMapActivity against the same replacement service, reusing TrackingLiveTest's
 * login, route rewind, text joiner, map-button check and constants. This activity is given its
 * token and device identification key through shared preferences and its device through the
 * DeviceId extra, and later fixes come from its polling thread in real time. One test follows a
 * bus from its route start through marker, camera, trail, info window, map buttons and refresh;
 * the other checks the AC and fuel rows in another bus's info window.
 */
package ixronix.whereismyschoolbus.ui.activity;

import static ixronix.whereismyschoolbus.ui.activity.TrackingLiveTest.CMH;
import static ixronix.whereismyschoolbus.ui.activity.TrackingLiveTest.GREEN;
import static ixronix.whereismyschoolbus.ui.activity.TrackingLiveTest.RED;
import static ixronix.whereismyschoolbus.ui.activity.TrackingLiveTest.SCHOOL;
import static ixronix.whereismyschoolbus.ui.activity.TrackingLiveTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Polyline;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import ixronix.whereismyschoolbus.R;
import ixronix.whereismyschoolbus.TestSupport;
import ixronix.whereismyschoolbus.prefrence.AppSharedPreference;
import ixronix.whereismyschoolbus.prefrence.PrefConstants;

@RunWith(RobolectricTestRunner.class)
public class VehicleOnMapTest {
    private ActivityController<VehicleOnMapActivity> c;

    @After
    public void stopPolling() {
        // The null check covers a test whose start threw before the activity was built.
        if (c != null) c.pause();
    }

    private void start(String user, String pass, String device, boolean fromRouteStart, int... tapsBeforeMapIsReady) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        JSONObject info = TrackingLiveTest.login(user, pass);
        if (fromRouteStart) TrackingLiveTest.toRouteStart(info.getString("Token"), device);
        // Stored before the activity is built, so both values are in place from create() on.
        AppSharedPreference.putString(PrefConstants.IXRONIX_TOKEN, info.getString("Token"), ctx);
        AppSharedPreference.putString(PrefConstants.DEVICEIDENTIFICATION_KEY, info.getString("DeviceIdentificationKey"), ctx);
        // Same lifecycle as TrackingLiveTest.start, stopping short of visible() so the given taps
        // reach the activity before its map is ready.
        c = Robolectric.buildActivity(VehicleOnMapActivity.class, new Intent(ctx, VehicleOnMapActivity.class).putExtra("DeviceId", device)).create().start().postCreate(null).resume();
        for (int id : tapsBeforeMapIsReady) c.get().findViewById(id).performClick();
        c.visible();
        // Waits on the activity's vehicleMarker field directly rather than through a getter.
        TestSupport.waitFor(() -> c.get().vehicleMarker != null);
    }

    @Test
    public void showsEachFixWithOneMarkerTrailAndInfoWindow() throws Exception {
        start("PARENT1", "PASS1", "BUS101", true);
        VehicleOnMapActivity a = c.get();
        GoogleMap map = a.googleMapMain;
        assertEquals(List.of(a.vehicleMarker), map.getMarkers());
        assertEquals(List.of(SCHOOL, SCHOOL), List.of(a.vehicleMarker.getPosition(), map.getCameraPosition().target));
        // Camera zoom must be exactly 17, compared with zero tolerance.
        assertEquals(17f, map.getCameraPosition().zoom, 0);
        // Before any movement the trail is a single red point at SCHOOL.
        assertEquals(List.of(SCHOOL), map.getPolylines().get(0).getPoints());
        assertEquals(RED, map.getPolylines().get(0).getColor());

        map.clickMarker(a.vehicleMarker);
        View w = a.vehicleMarker.getInfoWindow();
        // A fresh trip shows 0.0 km distance and Live data mode.
        assertEquals("School Bus 1|KA01AB1234|Green Valley School, Indiranagar|12.9784,77.6408|Stopped|OFF|0.0 km - current trip|0 km/hr|Live|OFF",
                texts(w, R.id.Value_vehiclename, R.id.Value_regn, R.id.Value_location, R.id.Value_latLong, R.id.Value_status,
                        R.id.Value_engine, R.id.Value_distance, R.id.Value_speed, R.id.Value_datamode, R.id.Value_AC));
        // BUS101 shows its AC row and hides the fuel row.
        assertEquals(List.of(View.VISIBLE, View.GONE), List.of(w.findViewById(R.id.row_AC).getVisibility(), w.findViewById(R.id.row_fuelStatus).getVisibility()));

        // The next fix comes from the activity's 5 s polling thread, in real time.
        TestSupport.waitFor(() -> map.getPolylines().size() == 2);
        // The second polyline is the leg from SCHOOL to CMH, green as for a running bus, while the
        // marker moves to CMH and the camera follows it.
        Polyline segment = map.getPolylines().get(1);
        assertEquals(List.of(a.vehicleMarker), map.getMarkers());
        assertEquals(List.of(CMH, CMH), List.of(a.vehicleMarker.getPosition(), map.getCameraPosition().target));
        assertEquals(List.of(SCHOOL, CMH), segment.getPoints());
        assertEquals(GREEN, segment.getColor());
        // The same marker's info window now shows the new fix.
        assertEquals("CMH Road, Indiranagar|Running", texts(a.vehicleMarker.getInfoWindow(), R.id.Value_location, R.id.Value_status));
        // A tap on the map closes the open info window.
        map.clickMap(CMH);
        assertFalse(a.vehicleMarker.isInfoWindowShown());

        TrackingLiveTest.checkMapButtons(a, map);
        a.findViewById(R.id.refreshLiveMap).performClick();
        // Refresh empties the map of both markers and polylines.
        assertTrue(map.getMarkers().isEmpty() && map.getPolylines().isEmpty());
        a.findViewById(R.id.back_live_tracking).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void infoWindowHidesAcRowWithoutSensorAndShowsFuel() throws Exception {
        // BUS102 for another parent, not from the route start, with all three buttons tapped
        // before the map is ready.
        start("PARENT2", "PASS2", "BUS102", false, R.id.refreshLiveMap, R.id.sateliteMapLiveTracking, R.id.normalMapLiveTracking);
        VehicleOnMapActivity a = c.get();
        a.googleMapMain.clickMarker(a.vehicleMarker);
        View w = a.vehicleMarker.getInfoWindow();
        assertEquals(List.of(View.GONE, View.VISIBLE), List.of(w.findViewById(R.id.row_AC).getVisibility(), w.findViewById(R.id.row_fuelStatus).getVisibility()));
        // Fuel shows as a number with a space before the percent sign.
        assertEquals("40 %", texts(w, R.id.Value_fuelStatus));
    }
}
