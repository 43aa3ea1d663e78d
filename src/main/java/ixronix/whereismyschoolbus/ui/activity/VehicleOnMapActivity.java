/*
 * Shows the tracking device named by the "DeviceId" intent extra on a Google map and refreshes it
 * every five seconds while the screen is visible. onResume gets the map asynchronously the first
 * time, or clears it on later resumes, then requests live data at once and starts a thread that
 * posts a new request to the UI thread every five seconds; onPause stops that thread. Each
 * response is parsed into TrackingLiveData and passed to setupMap. setupMap recenters the map,
 * replaces the marker, loads the vehicle image as its icon, adds a line segment from the previous
 * position and updates the info window. setupMap needs googleMapMain to be set, so a response that
 * arrives before the map is ready throws, and the callback's catch drops that update.
 */
package ixronix.whereismyschoolbus.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ixronix.whereismyschoolbus.Model.tracking.TrackingLiveData;
import ixronix.whereismyschoolbus.R;
import ixronix.whereismyschoolbus.app.AppController;
import ixronix.whereismyschoolbus.constants.ApiContants;
import ixronix.whereismyschoolbus.volley.CustomJsonObjectRequest;
import ixronix.whereismyschoolbus.volley.VolleyCallback;

public class VehicleOnMapActivity extends AppCompatActivity implements GoogleMap.InfoWindowAdapter,
        OnMapReadyCallback,GoogleMap.OnMapClickListener,GoogleMap.OnMarkerClickListener {

    /**
     * Header buttons; tapping sateliteMap sets the normal map type and tapping normalMap sets
     * satellite, and each tap swaps which of the two is visible.
     */
    ImageView back,sateliteMap,normalMap,refresh;
    GoogleMap googleMapMain;
    TextView txtLocation;
    /**
     * 17 on the first update; after that it takes the camera's current zoom, so a zoom the user
     * chose is kept across refreshes.
     */
    float zoomlevel;
    Marker vehicleMarker = null;
    /**
     * Set by map and marker taps and read at the end of each setupMap, so the info window stays
     * open or closed across refreshes.
     */
    boolean showInfoWndow;
    String volts;
    Thread liveTrackingThread;
    SupportMapFragment mapFrag;
    boolean firstLaunch = true;
    /**
     * Gets one entry per drawn update; only the last two are used, to draw the newest segment.
     */
    private ArrayList<LatLng> arrayPoints = null;
    static LatLng mypoint = new LatLng(0, 0);
    PolylineOptions polylineOptions;
    // Picasso holds its targets weakly, so the marker's target is kept here until its image loads.
    PicassoMarker picassoMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_on_map);

        // The buttons live inside the included header view, so they are looked up through it.
        View headerView = findViewById(R.id.header);
        back = headerView.findViewById(R.id.back_live_tracking);
        sateliteMap = headerView.findViewById(R.id.sateliteMapLiveTracking);
        normalMap = headerView.findViewById(R.id.normalMapLiveTracking);
        refresh = headerView.findViewById(R.id.refreshLiveMap);

        arrayPoints = new ArrayList<>();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass back handling directly.
                VehicleOnMapActivity.super.onBackPressed();
            }
        });

        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reloadLiveMap();
            }
        });


        sateliteMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalMap.setVisibility(View.VISIBLE);
                sateliteMap.setVisibility(View.GONE);
                // The map arrives asynchronously, so a tap before it is ready only swaps the
                // buttons.
                if (googleMapMain != null) googleMapMain.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
        });
        normalMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalMap.setVisibility(View.GONE);
                sateliteMap.setVisibility(View.VISIBLE);
                if (googleMapMain != null) googleMapMain.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            }
        });


    }

    /**
     * Builds the same nested-string body as login: {"RequestData":"{\"TrackingDeviceID\":...}"}.
     * Without a DeviceId extra, JSONObject.put with a null value leaves the key out, so
     * RequestData becomes "{}".
     */
    private void getLiveData(Context context) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            JSONObject requestData = new JSONObject();
            String deviceId = getIntent().getStringExtra("DeviceId");
            requestData.put("TrackingDeviceID", deviceId);
            params.put("RequestData", requestData.toString());
            JSONObject jsonRequest = new JSONObject(params);
            CustomJsonObjectRequest jsonObjectRequest = new CustomJsonObjectRequest(context);
            AppController.getInstance().addToRequestQueue(jsonObjectRequest.getJSONObject(Request.Method.POST, ApiContants.LIVE_TRACKING_DEVICE, jsonRequest, new VolleyCallback() {
                @Override
                public void onSuccessResponse(JSONObject result) {
                    Log.d("result", result.toString());
                    try {
                        // Any missing key throws JSONException, which the empty catch swallows, so
                        // the map keeps showing the previous state.
                        JSONObject devMapInfo = result.getJSONObject("devMapInfo");
                        TrackingLiveData trackingLiveData = new TrackingLiveData();
                        trackingLiveData.setVehiclename(devMapInfo.getString("VehicleName"));
                        trackingLiveData.setDisplayName(devMapInfo.getString("DisplayName"));
                        trackingLiveData.setRegn(devMapInfo.getString("RegNo"));
                        trackingLiveData.setImageUrl((devMapInfo.getString("DefaultImage")));
                        JSONObject CurrentLocation = devMapInfo.getJSONObject("CurrentLocation");
                        trackingLiveData.setLat(CurrentLocation.getString("Lat"));
                        trackingLiveData.setLong(CurrentLocation.getString("Lon"));
                        trackingLiveData.setFuelStatus(CurrentLocation.getString("FuelStatus"));
                        trackingLiveData.setLocation(CurrentLocation.getString("FormattedAddress"));
                        trackingLiveData.setDateTime(CurrentLocation.getString("FormattedDateTime").trim());
                        // The unit is appended here, so "40" is stored as "40 km/hr".
                        trackingLiveData.setSpeed(CurrentLocation.getString("Speed") + " km/hr");
                        trackingLiveData.setDataMode(CurrentLocation.getString("DataMode"));

                        // If either voltage is null the text is "NA"; otherwise, for example, 12.6
                        // and 4.0 give "12.6 (vehicle Battery), 4.0 (Device Backup)".
                        if(CurrentLocation.isNull("ExternalVltg") || CurrentLocation.isNull("InternalVltg")){
                            volts = "NA";
                        } else {
                            volts = CurrentLocation.getString("ExternalVltg") + " (vehicle Battery), " +
                                    CurrentLocation.getString("InternalVltg") + " (Device Backup)";
                        }
                        trackingLiveData.setVolts(volts);

                        JSONObject currentStatus = devMapInfo.getJSONObject("CurrentStatus");
                        trackingLiveData.setStatus(currentStatus.getString("Status"));
                        trackingLiveData.setEngine(currentStatus.getString("EngineStatus"));
                        trackingLiveData.setStatusColor(currentStatus.getString("StatusColorCode"));
                        trackingLiveData.setIsAcSensorInstalled(currentStatus.getString("IsAcSensorInstalled"));
                        trackingLiveData.setAcStatus(currentStatus.getString("AcStatus"));
                        // The suffix is appended, so "8.2" becomes "8.2 - current trip".
                        trackingLiveData.setDistance(currentStatus.getString("DistanceCovered") + " - current trip");
                        setupMap(trackingLiveData);

                    } catch (Exception e) {

                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Request failures are only logged, and polling carries on with the next
                    // cycle.
                    Log.d("error", String.valueOf(error.getMessage()));

                }
            }));
        } catch (Exception e) {
            Log.d("exception", e.toString());
        }
    }

    public void setupMap(TrackingLiveData TrackingData) {

        // A non-numeric Lat or Lon throws NumberFormatException here, before anything on the map
        // changes, and the caller's catch drops the update.
        double lat = Double.parseDouble(TrackingData.getLat());
        double lng = Double.parseDouble(TrackingData.getLong());

        LatLng latLng = mypoint = new LatLng(lat, lng);

        googleMapMain.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        // The listeners are set again on every update; setting them again just replaces the same
        // handlers.
        googleMapMain.setOnMapClickListener(this);
        googleMapMain.setOnMarkerClickListener(this);

        // For example, the first update zooms to 17; if the user later pinches to 14, each refresh
        // calls zoomTo(14), which keeps that view.
        if (firstLaunch) {
            zoomlevel = 17;
            firstLaunch = false;
        } else {
            zoomlevel = googleMapMain.getCameraPosition().zoom;
        }

        googleMapMain.animateCamera(CameraUpdateFactory.zoomTo(zoomlevel), 2000, null);
        // Both branches add a marker; the old one is removed first so only one vehicle marker
        // stays on the map.
        if (vehicleMarker != null) {
            vehicleMarker.remove();
            vehicleMarker = googleMapMain.addMarker(new MarkerOptions().position(latLng));
        } else {
            vehicleMarker = googleMapMain.addMarker(new MarkerOptions().position(latLng));
        }
        picassoMarker = new PicassoMarker(vehicleMarker);
        // The image path is appended to IMAGE_BASE_URL with no separator added, so DefaultImage
        // must supply any leading slash.
        String url = ApiContants.IMAGE_BASE_URL + TrackingData.getImageUrl();
        Picasso.with(this).load(url).into(picassoMarker);

        //PolyLine Logic
        polylineOptions = new PolylineOptions();
        // An unparsable StatusColorCode throws here, after the marker has moved, so the polyline
        // and info window steps are skipped for that update.
        polylineOptions.color(Color.parseColor(TrackingData.getStatusColor()));
        polylineOptions.width(5);

        // After updates at A, B and C, arrayPoints is [A, B, C] and this draws only B to C;
        // earlier segments stay on the map as separate polylines until it is cleared, and the
        // first update draws a single-point line with nothing visible.
        arrayPoints.add(latLng);
        ArrayList<LatLng> tempPoints = new ArrayList<>();
        int points = arrayPoints.size();

        if (points >= 2) {
            tempPoints.add(arrayPoints.get(points - 2));
            tempPoints.add(arrayPoints.get(points - 1));

        } else {
           tempPoints.add(latLng);
        }
        polylineOptions.addAll(tempPoints);

        googleMapMain.addPolyline(polylineOptions);
        // A new adapter is set on every update, capturing that update's TrackingData, so an opened
        // window always shows the latest values.
        googleMapMain.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {

                // Because this returns a view, the map uses it as the whole window and does not
                // ask getInfoContents.
                View v = ((LayoutInflater) getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tracking_live_messege, null, false);

                TextView txtVehicle = v.findViewById(R.id.Value_vehiclename);
                TextView txtRegn = v.findViewById(R.id.Value_regn);
                TextView txtLocation = v.findViewById(R.id.Value_location);
                TextView txtlatLng = v.findViewById(R.id.Value_latLong);
                TextView txtStatus = v.findViewById(R.id.Value_status);
                TextView txtEngine = v.findViewById(R.id.Value_engine);
                TextView txtDistance = v.findViewById(R.id.Value_distance);
                TextView txtSpeed = v.findViewById(R.id.Value_speed);
                TextView txtDateTime = v.findViewById(R.id.Value_dateTime);
                TextView txtDataMode = v.findViewById(R.id.Value_datamode);
                View txtColor = v.findViewById(R.id.Status_color);
                LinearLayout rowAC = v.findViewById(R.id.row_AC);
                LinearLayout rowFuelStatus = v.findViewById(R.id.row_fuelStatus);
                TextView txtAC = v.findViewById(R.id.Value_AC);
                TextView txtType = v.findViewById(R.id.text_vehiclename);
                TextView txtFuelStatus = v.findViewById(R.id.Value_fuelStatus);

                // An empty vehicle name switches the label to "People" and shows the display name
                // instead.
                if ("".equals(TrackingData.getVehiclename())) {
                    txtType.setText("People");
                    txtVehicle.setText(TrackingData.getDisplayName());
                } else {
                    txtVehicle.setText(TrackingData.getVehiclename());
                }

                //check if AC sensor is installed or not and set value
                if (TrackingData.getIsAcSensorInstalled().equalsIgnoreCase("true")) {
                    rowAC.setVisibility(View.VISIBLE);
                    if (TrackingData.getAcStatus().equalsIgnoreCase("true")) {
                        txtAC.setText("ON");
                    } else {
                        txtAC.setText("OFF");
                    }
                } else {
                    rowAC.setVisibility(View.GONE);
                }

                //check if Fuel status is installed or not and set value
                if (TrackingData.getFuelStatus().equalsIgnoreCase("N/A")) {
                    rowFuelStatus.setVisibility(View.GONE);
                } else {
                    rowFuelStatus.setVisibility(View.VISIBLE);
                    txtFuelStatus.setText(TrackingData.getFuelStatus());
                }
                txtRegn.setText(TrackingData.getRegn());
                txtLocation.setText(TrackingData.getLocation());
                txtlatLng.setText(TrackingData.getLat() + "," + TrackingData.getLong());
                txtStatus.setText(TrackingData.getStatus());
                txtEngine.setText(TrackingData.getEngine());
                txtDistance.setText(TrackingData.getDistance());
                txtSpeed.setText(TrackingData.getSpeed());
                txtDateTime.setText(TrackingData.getDateTime());
                txtDataMode.setText(TrackingData.getDataMode());
                txtColor.setBackgroundColor(Color.parseColor(TrackingData.getStatusColor()));
                return v;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
        // The marker was just recreated without a window, so the remembered state is applied
        // again.
        if (showInfoWndow) {
            vehicleMarker.showInfoWindow();
        } else {
            vehicleMarker.hideInfoWindow();
        }
    }


    //live tracking map Ready
    private void initializeLiveMap() {
        // googleMapMain is set only inside this callback, so it stays null until the map is ready.
        mapFrag = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFrag.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                googleMap.clear();
                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                googleMap.animateCamera(CameraUpdateFactory.zoomTo(17), 2000, null);
                googleMapMain = googleMap;

            }
        });
    }

    /**
     * Not used as the map callback; initializeLiveMap passes its own anonymous callback to
     * getMapAsync.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
    }

    /**
     * On later resumes, clear removes the old marker and lines, but arrayPoints is kept, so the
     * first new segment links the last position before the pause to the new one.
     */
    @Override
    protected void onResume() {
        if(googleMapMain == null) {
            initializeLiveMap();
        } else {
            googleMapMain.clear();
        }
        getLiveData(this);
        startLiveTrackingThread();
        super.onResume();
    }

    /**
     * The window actually shown comes from the adapter set in setupMap; these activity methods
     * return null.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }


    /**
     * Tapping the map closes the window and keeps it closed through later refreshes.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        showInfoWndow = false;
        if (vehicleMarker != null) {
            vehicleMarker.hideInfoWindow();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        showInfoWndow = true;
        if (vehicleMarker != null) {
            vehicleMarker.showInfoWindow();
        }
        // Returning false keeps the map's default marker-tap handling, which centers on the marker
        // and opens its window.
        return false;
    }

    /**
     * No request is made here, so after clear the map stays empty until the new thread finishes
     * its first five-second sleep.
     */
    private void reloadLiveMap(){
        //reset polyline and mapview, once the map is ready
        if (googleMapMain != null) googleMapMain.clear();
        interruptLiveTrackingThread();
        startLiveTrackingThread();
    }

    /**
     * Each cycle sleeps first and then posts getLiveData to the UI thread, so map work never runs
     * on this thread.
     */
    private void  startLiveTrackingThread() {
        liveTrackingThread = new Thread() {
            @Override
            public void run() {
                try {
                    // An interrupt during sleep throws InterruptedException and ends the loop; an
                    // interrupt between sleeps is seen by this check.
                    while (!isInterrupted()) {
                        Thread.sleep(5000);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getLiveData(VehicleOnMapActivity.this);
                            }
                        });
                    }
                } catch (InterruptedException e) {

                }
            }
        };
        liveTrackingThread.start();
    }

    private void interruptLiveTrackingThread() {
        // The field is cleared after the interrupt, so a later call does nothing until a new
        // thread is started.
        if(liveTrackingThread != null && !liveTrackingThread.isInterrupted()) {
            liveTrackingThread.interrupt();
            liveTrackingThread = null;
        }
    }

    @Override
    public void onPause() {
        // Stops polling while the screen is hidden; requests already queued can still deliver
        // afterwards.
        interruptLiveTrackingThread();
        super.onPause();
    }


    /**
     * Picasso target that turns the loaded image into the wrapped marker's icon.
     */
    public class PicassoMarker implements Target {

        private Marker mMarker;

        PicassoMarker(Marker marker) {

            mMarker = marker;
        }


        @Override
        public int hashCode() {
            // Hash and equality follow the wrapped marker, so two targets for the same marker are
            // treated as equal.
            return mMarker.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof PicassoMarker) {
                Marker marker = ((PicassoMarker) o).mMarker;
                return mMarker.equals(marker);
            } else {
                return false;
            }
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

            // Scales to a fixed 90 by 90 pixels whatever the source aspect ratio, without
            // filtering.
            Bitmap bitmaps = Bitmap.createScaledBitmap(bitmap, 90, 90, false);
            mMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmaps));
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }

    }

}
