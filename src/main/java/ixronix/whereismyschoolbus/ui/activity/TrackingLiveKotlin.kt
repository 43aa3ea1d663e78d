/*
 * Shows one tracking device live on a Google Map. A polling coroutine posts a request every three
 * seconds, parses each reply into a TrackingLiveData, and appends its position to pointBuffer and
 * the record to trackingDataList. After the first record arrives, a second coroutine checks every
 * four seconds and starts a single animation job. That job consumes the buffer one leg at a time,
 * sliding the marker, drawing a status-coloured polyline and refreshing the info table. onMapReady
 * starts polling, onPause cancels every job, and onResume or the refresh button clears the map and
 * lists before starting again.
 */
package ixronix.whereismyschoolbus.ui.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.SphericalUtil
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.AsyncHttpResponseHandler
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import cz.msebera.android.httpclient.Header
import cz.msebera.android.httpclient.entity.StringEntity

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import ixronix.whereismyschoolbus.Model.tracking.TrackingLiveData
import ixronix.whereismyschoolbus.R
import ixronix.whereismyschoolbus.constants.ApiConstants
import ixronix.whereismyschoolbus.prefrence.AppSharedPreference
import ixronix.whereismyschoolbus.utils.AppConstant
import ixronix.whereismyschoolbus.utils.Utils

/**
 * Lifecycle hooks drive the jobs. Polling needs the map, so it starts in onMapReady. Every job
 * lives in lifecycleScope, and onPause cancels them explicitly so nothing keeps polling in the
 * background.
 */
class TrackingLiveKotlin : AppCompatActivity(), OnMapReadyCallback {
    /**
     * Created once per tracking session by initializeMap. reloadLiveMap resets it to null after
     * map.clear() so a new marker is added.
     */
    var vehicleMarker: Marker? = null
    var refresh: ImageView? = null
    /**
     * True until the first parsed response reaches initializeMap. Only then are the camera zoom,
     * table fill and marker creation done. reloadLiveMap sets it back to true.
     */
    var firstLaunch = true
    var googleMapMain: GoogleMap? = null
    var mapFrag: SupportMapFragment? = null
    var sateliteMap: ImageView? = null
    var normalMap: ImageView? = null
    var back: ImageView? = null
    var stickerNumberText: TextView? = null
    var stickerNumberValue: TextView? = null
    var vehiclename: TextView? = null
    var regn: TextView? = null
    var location: TextView? = null
    var latLong: TextView? = null
    var status: TextView? = null
    var engine: TextView? = null
    var speed: TextView? = null
    var dateTime: TextView? = null
    var statusColor: View? = null
    var volts: String? = null
    var acRow: TableRow? = null
    var stickerRow: TableRow? = null
    var acStatus: TextView? = null
    val data = TrackingLiveData()
    var textVehicleName: TextView? = null
    var DeviceID: String? = null

    /**
     * Runs the three-second polling loop. It is replaced by startLiveTrackingThread and nulled by
     * stopLiveTrackingThreads.
     */
    private var liveTrackingDataJob: Job? = null
    /**
     * Runs the four-second loop that makes sure an animation job exists once data is present.
     */
    private var liveTrackingVehicleJob: Job? = null
    /**
     * The single animation job. It is reset to null only in stopLiveTrackingThreads, so
     * renderVehicleOnMap starts it at most once per tracking session.
     */
    private var drawPolylineJob: Job? = null


    var polylineOptions: PolylineOptions? = null
    var polyline: Polyline? = null

    /**
     * polyline is still null when this initializer runs, so the list always starts empty; it is
     * filled and cleared per leg by animateMarkerAndPolyline.
     */
    val permanentPolylinePoints = polyline?.points?.toMutableList() ?: mutableListOf()
    /**
     * Positions received but not yet animated. Index 0 is the point the marker is currently at,
     * and index 1 is the next target. Each animated leg removes index 0, so one point is always
     * left behind.
     */
    val pointBuffer = mutableListOf<LatLng>()
    /**
     * Collects the start point of every animated leg. Its last two entries form the permanent
     * segment drawn after each leg.
     */
    lateinit var arrayPoints: ArrayList<LatLng>


    var fuelStatus: TextView? = null
    var fuelRow: TableRow? = null

    /**
     * The zoom level the camera animates to on first launch.
     */
    var zoomlevel = 16f
    private lateinit var mapContainer: FrameLayout
    /**
     * Parsed records in arrival order, kept one-for-one with pointBuffer. The animation shows
     * record 1 while it moves toward point 1.
     */
    val trackingDataList = mutableListOf<TrackingLiveData>()
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    // Picasso holds its targets weakly, so the marker icon's target is kept here until it loads.
    private var markerIconTarget: Target? = null
    private lateinit var infoTable: TableLayout


    private lateinit var mapTouchInterceptor: View
    private lateinit var scrollView: CustomNestedScrollView
    var isCameraAvailable = false
    private lateinit var webcamContainer: LinearLayout
    private val webcamUrls = mutableListOf<String>()
    private var webcamTitle: TextView? = null
    private var webcamGrid: GridLayout? = null

    /**
     * Only binds views and listeners here. Polling starts later, in onMapReady, because the map
     * arrives asynchronously through getMapAsync.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tracking_live)
        scrollView = findViewById<CustomNestedScrollView>(R.id.bottomSheet)
        mapContainer = findViewById(R.id.mapContainer)
        stickerNumberText = findViewById(R.id.text_stickerNumber)
        stickerNumberValue = findViewById(R.id.value_stickerNumber)
        vehiclename = findViewById(R.id.Value_vehiclename)
        regn = findViewById(R.id.Value_regn)
        location = findViewById(R.id.Value_location)
        latLong = findViewById(R.id.Value_latLong)
        status = findViewById(R.id.Value_status)
        engine = findViewById(R.id.Value_engine)
        speed = findViewById(R.id.Value_speed)
        dateTime = findViewById(R.id.Value_dateTime)
        statusColor = findViewById(R.id.Status_color)
        acRow = findViewById(R.id.row_AC)
        stickerRow = findViewById(R.id.row_stickerNumber)
        acStatus = findViewById(R.id.Value_AC)
        textVehicleName = findViewById(R.id.text_vehiclename)
        DeviceID = intent.getStringExtra("deviceId")
        back = findViewById(R.id.back_live_tracking)
        sateliteMap = findViewById(R.id.sateliteMapLiveTracking)
        normalMap = findViewById(R.id.normalMapLiveTracking)
        refresh = findViewById(R.id.refreshLiveMap)
        infoTable = findViewById(R.id.infoTable)
        arrayPoints = ArrayList()

        // The safe cast leaves mapFrag null if the layout holds no SupportMapFragment. In that
        // case onMapReady never runs and nothing is polled.
        mapFrag = supportFragmentManager.findFragmentById(R.id.map_tracking) as? SupportMapFragment
        mapFrag?.getMapAsync(this)
        mapFrag?.view
        webcamContainer = findViewById(R.id.webcamContainer)
        mapTouchInterceptor = findViewById(R.id.mapTouchInterceptor)
        back!!.setOnClickListener {
            onBackPressed()
        }
        refresh!!.setOnClickListener {
            reloadLiveMap()
        }
        sateliteMap!!.setOnClickListener {
            normalMap!!.visibility = View.VISIBLE
            sateliteMap!!.visibility = View.GONE
            googleMapMain?.mapType = GoogleMap.MAP_TYPE_NORMAL
        }
        normalMap!!.setOnClickListener {
            normalMap!!.visibility = View.GONE
            sateliteMap!!.visibility = View.VISIBLE
            googleMapMain?.mapType = GoogleMap.MAP_TYPE_SATELLITE
        }
        // Requests location permission early, so that initializeMap can enable the my-location
        // layer when the preference asks for it.
        Utils.checkLocationPermission(this, this)
        // Touches on the map area stop the bottom-sheet scroll view from scrolling and return
        // false, so the map still pans and zooms. Only a touch on the info table turns scrolling
        // back on.
        mapTouchInterceptor.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    // Disable CustomNestedScrollView scrolling
                    scrollView.disableScrolling()
                    false // Allow the event to propagate to child views for panning and zooming
                }

                MotionEvent.ACTION_UP -> {
                    scrollView.disableScrolling()
                    false
                }

                else -> false
            }
        }

        // Allow CustomNestedScrollView scrolling when interacting with the TableLayout
        infoTable.setOnTouchListener { _, _ ->
            scrollView.enableScrolling()
            false // Allow the event to propagate to the TableLayout
        }
    }

    /**
     * Sends one POST and returns at once. The response handler fills both lists and calls
     * initializeMap for the first record only. Every failure path, including parse errors, just
     * hides the progress bar and drops that sample.
     */
    private fun getLiveData(context: Context) {

        try {
            val param = HashMap<String, String>()
            val url = ApiConstants.LIVE_TRACKING_DEVICE
            val asyncHttpClient = AsyncHttpClient()
            asyncHttpClient.setTimeout(AppConstant.CONNECTION_TIME_OUT)
            val deviceIdentificationKey =
                AppSharedPreference.getDeviceIdentificationKey(context)
            // The token comes from the launching intent on each call, and the identification key
            // comes from shared preferences.
            asyncHttpClient.addHeader("Token", intent.getStringExtra("token"))
            asyncHttpClient.addHeader("DeviceIdentificationKey", deviceIdentificationKey)
            val requestDataObj = JSONObject()
            requestDataObj.put("TrackingDeviceID", DeviceID)
            // RequestData holds the inner object as a string. The body is therefore an outer JSON
            // object whose RequestData value is escaped JSON, for example
            // {"RequestData":"{\"TrackingDeviceID\":\"...\"}"}.
            param["RequestData"] = requestDataObj.toString()

            val json = JSONObject(param)
            val entity = StringEntity(json.toString())
            asyncHttpClient.post(
                this@TrackingLiveKotlin,
                url,
                entity,
                AppConstant.APPLICATION_JSON_CONTENT,
                object : AsyncHttpResponseHandler() {
                    override fun onSuccess(
                        statusCode: Int,
                        headers: Array<out Header>?,
                        responseBody: ByteArray?
                    ) {
                        // A null body becomes the text "null". JSONObject then rejects it and
                        // control falls to the catch.
                        val response = convertByteArrayToJsonString(responseBody)
                        val trackingData = TrackingLiveData()
                        try {
                            val jsonObject = JSONObject(response)
                            val message = jsonObject.getString("ErrorMessage")
                            // Fields are copied only when ErrorMessage equals Success, ignoring
                            // case. Otherwise trackingData keeps its defaults, and the coordinate
                            // parse below then decides whether anything is stored.
                            if (message.equals("Success", ignoreCase = true)) {
                                val devMapInfo = jsonObject.getJSONObject("devMapInfo")

                                trackingData.setVehicleAliasType(devMapInfo.getString("VechAliasType"))
                                trackingData.setStickerNumber(devMapInfo.getString("StickerNumber"))
                                trackingData.setVehiclename(devMapInfo.getString("VehicleName"))
                                trackingData.setDisplayName(devMapInfo.getString("DisplayName"))
                                trackingData.setRegn(devMapInfo.getString("RegNo"))
                                trackingData.setImageUrl(devMapInfo.getString("DefaultImage"))
                                val currentLocation = devMapInfo.getJSONObject("CurrentLocation")
                                trackingData.setLat(currentLocation.getString("Lat"))
                                trackingData.setLong(currentLocation.getString("Lon"))
                                trackingData.setFuelStatus(currentLocation.getString("FuelStatus"))
                                trackingData.setLocation(currentLocation.getString("FormattedAddress"))
                                trackingData.setDateTime(currentLocation.getString("FormattedDateTime").trim())
                                trackingData.setSpeed(currentLocation.getString("Speed") + " km/hr")
                                trackingData.setDataMode(currentLocation.getString("DataMode"))

                                volts = if (!currentLocation.isNull("ExternalVltg") &&
                                    !currentLocation.isNull("InternalVltg") &&
                                    (currentLocation
                                        .getString("ExternalVltg")
                                        .toDouble()) + (currentLocation
                                        .getString("InternalVltg")
                                        .toDouble()) == 0.0
                                ) {
                                    "n/a"
                                } else if (currentLocation.isNull("ExternalVltg") || currentLocation.isNull(
                                        "InternalVltg"
                                    )
                                ) {
                                    "n/a"
                                } else {
                                    currentLocation.getString("ExternalVltg") + " (vehicle Battery), " + currentLocation.getString(
                                        "InternalVltg"
                                    ) + " (Device Backup)"
                                }

                                trackingData.setVolts(volts)
                                val currentStatus = devMapInfo.getJSONObject("CurrentStatus")
                                trackingData.setStatus(currentStatus.getString("Status"))
                                trackingData.setExtraStatus(currentStatus.getString("ExtraStatus"))
                                trackingData.setEngine(currentStatus.getString("EngineStatus"))
                                trackingData.setStatusColor(currentStatus.getString("StatusColorCode"))
                                trackingData.setIsAcSensorInstalled(currentStatus.getString("IsAcSensorInstalled"))
                                trackingData.setAcStatus(currentStatus.getString("AcStatus"))
                                trackingData.setDuration(currentStatus.getString("Duration"))
                                trackingData.setDistance(currentStatus.getString("DistanceCovered") + " - current trip")
                            }
                            // Empty or non-numeric coordinates throw here, before either list is
                            // touched. This keeps pointBuffer and trackingDataList the same
                            // length.
                            myPoint = LatLng(
                                trackingData.getLat().toDouble(),
                                trackingData.getLong().toDouble()
                            )
                            // Add to buffer instead of drawing immediately
                            pointBuffer.add(myPoint)

                            // This add runs right after the buffer add with nothing in between
                            // that can throw, so the two lists stay in step.
                            trackingDataList.add(trackingData)
                            Log.d("bufferSizeApi", "Size: ${pointBuffer.size}, latest point: ${pointBuffer[pointBuffer.size - 1]}")

                            Utils.hideProgressBar()
                            // Only the first stored record starts the map. Later responses only
                            // grow the lists, and initializeMap clears firstLaunch synchronously.
                            if (firstLaunch) {
                                initializeMap(trackingDataList[0]) // this insure, we have data to start the tracking
                            }

                        } catch (e: java.lang.Exception) {
                            // Any JSON or number error ends here, so that response adds nothing to
                            // the lists.
                            Utils.hideProgressBar()
                        }
                    }

                    override fun onFailure(
                        statusCode: Int,
                        headers: Array<out Header>?,
                        responseBody: ByteArray?,
                        error: Throwable?
                    ) {
                        Utils.hideProgressBar()
                    }
                })
        } catch (e: java.lang.Exception) {
            Utils.hideProgressBar()
        }
    }

    /**
     * googleMapMain is null until onMapReady has run. On the first resume after onCreate,
     * onMapReady therefore starts polling itself. Later resumes restart everything through the
     * refresh button's reload.
     */
    override fun onResume() {
        if (googleMapMain != null) {
            refresh!!.performClick()

        }
        super.onResume()
    }

    /**
     * Cancels polling, rendering and animation, so none of them runs while the activity is not in
     * the foreground.
     */
    override fun onPause() {

        stopLiveTrackingThreads()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Clears any previous overlays and starts the normal map type, matching the initial visibility
     * of the two toggle buttons.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.clear()
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        googleMapMain = googleMap
        startLiveTrackingThread()

    }

    /**
     * Called from the response handler with trackingDataList[0] while firstLaunch is true. It
     * centres the map, creates the marker, loads its icon, and restarts the rendering loop.
     */
    fun initializeMap(trackingData: TrackingLiveData) {
        if (AppSharedPreference.getPrefMyLocation(this) && Utils.checkLocationPermission(
                this,
                this
            )
        ) {
            googleMapMain!!.isMyLocationEnabled = true
        }
        // Stores the first position in the shared myPoint. That value is also used as the single
        // fallback point in animateMarkerAndPolyline.
        myPoint = LatLng(trackingData.getLat().toDouble(), trackingData.getLong().toDouble())
        googleMapMain!!.moveCamera(CameraUpdateFactory.newLatLng(myPoint))
        // The short delays give the map and views a moment before the two-second zoom, the table
        // fill and the sheet expansion. firstLaunch is cleared immediately, not after the
        // coroutine finishes.
        if (firstLaunch) {
            lifecycleScope.launch {
                delay(20)
                googleMapMain!!.animateCamera(CameraUpdateFactory.zoomTo(zoomlevel), 2000, null)
                fillData(trackingData)
                delay(10)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            }
            firstLaunch = false
        }
        // The marker is created only once, and later legs just move it.
        if (vehicleMarker == null) {
            vehicleMarker = googleMapMain!!.addMarker(MarkerOptions().position(myPoint))
        }
        // Load custom marker icon
       updateMarkerIcon(ApiConstants.IMAGE_BASE_URL + trackingData.getImageUrl())
      // Restarting here cancels any loop that reloadLiveMap started. The four-second wait is then
      // counted from the first record.
      startVehicleRenderingThread()
    }

    /**
     * Starts the animation job only when none exists. Because the job waits rather than ending
     * when the buffer runs low, later calls usually do nothing.
     */
    fun renderVehicleOnMap(){
        vehicleMarker?.let { marker ->
            if (drawPolylineJob == null) {
                animateMarkerAndPolyline(marker, googleMapMain!!)
            }
        }


    }

    /**
     * The load is limited to Picasso's disk cache by NetworkPolicy.OFFLINE and resized to 120 by
     * 120 pixels. If the image is not cached, the failure callback does nothing and the marker
     * keeps its default icon.
     */
    fun updateMarkerIcon(imageUrl:String){
        Picasso.with(this)
            .load(imageUrl)
            .networkPolicy(NetworkPolicy.OFFLINE)
            .resize(120, 120) // marker icon size
            .into(object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
                    vehicleMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
                }

                override fun onBitmapFailed(errorDrawable: Drawable?) {}
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
            }.also { markerIconTarget = it })
    }

    /**
     * Writes one record into the info table. It runs on first launch and again for each animated
     * leg, so a row hidden here stays hidden until a later record makes it visible again.
     */
    private fun fillData(trackingData: TrackingLiveData) {
        // An empty vehicle name relabels the row as People and shows the display name instead.
        if (trackingData.getVehiclename() == "") {
            textVehicleName!!.text = "People"
            vehiclename!!.text = trackingData.getDisplayName()
        } else {
            vehiclename!!.text = trackingData.getVehiclename()
        }

        // The sticker row is only hidden here, never shown. Once an empty alias type hides it, it
        // stays hidden for later records.
        if (trackingData.getVehicleAliasType()
                .isNotEmpty()
        ) { // isNotEmpty() is a Kotlin-style way to check if a String is not empty
            stickerNumberText?.text = trackingData.getVehicleAliasType()
            stickerNumberValue?.text = trackingData.getStickerNumber()
        } else {
            stickerRow?.visibility = View.GONE
        }

        // The AC row is shown only when the sensor flag reads true, ignoring case. Its value is ON
        // only when AcStatus also reads true.
        if (trackingData.getIsAcSensorInstalled().equals("true", ignoreCase = true)) {
            acRow!!.visibility = View.VISIBLE
            if (trackingData.getAcStatus().equals("true", ignoreCase = true)) {
                acStatus!!.text = "ON"
            } else {
                acStatus!!.text = "OFF"
            }
        } else {
            acRow!!.visibility = View.GONE
        }



        regn!!.text = trackingData.getRegn()
        location!!.text = trackingData.getLocation()
        latLong!!.text = trackingData.getLat() + "," + trackingData.getLong()
        // The literal text null, which getString yields for a JSON null, is treated like an empty
        // extra status. For example, Status "Running", ExtraStatus "Idle" and Duration "5 min"
        // give "Running, Idle 5 min".
        if (trackingData.getExtraStatus() == "null") {
            status!!.text = trackingData.getStatus() + " " + trackingData.getDuration()
        } else if (trackingData.getExtraStatus().isNullOrEmpty()) {
            status!!.text = trackingData.getStatus() + " " + trackingData.getDuration()
        } else {
            status!!.text = trackingData.getStatus() + ", " + trackingData.getExtraStatus() + " " +
                    trackingData.getDuration()
        }
        engine!!.text = trackingData.getEngine()
        speed!!.text = trackingData.getSpeed()
        dateTime!!.text = trackingData.getDateTime()
        // Color.parseColor throws IllegalArgumentException for text it cannot parse. This call has
        // no catch around it.
        statusColor!!.setBackgroundColor(Color.parseColor(trackingData.getStatusColor()))
    }

    /**
     * Jobs are cancelled before the lists are cleared, so no running animation reads them
     * mid-clear. vehicleMarker is nulled because clear() removed the marker, and initializeMap
     * then adds a new one.
     */
    private fun reloadLiveMap() {
        firstLaunch = true
        googleMapMain?.clear()
        Utils.showProgressBar(this)
        stopLiveTrackingThreads()
        polyline = null
        vehicleMarker = null
        // Clear all lists and buffers
        pointBuffer.clear()
        trackingDataList.clear()
        permanentPolylinePoints.clear()
        webcamUrls.clear()
        isCameraAvailable = false
        // The rendering loop is started here and again by initializeMap when the first new record
        // arrives. The second start cancels this one.
        startLiveTrackingThread()
        startVehicleRenderingThread()
    }

    /**
     * Each iteration fires a request without waiting for its reply, then sleeps three seconds.
     * Slow replies can therefore arrive after the next request has been sent.
     */
    private fun startLiveTrackingThread(){
        liveTrackingDataJob?.cancel()
        // lifecycleScope runs this on the main thread. The delay suspends instead of blocking, so
        // the UI stays responsive.
        liveTrackingDataJob = lifecycleScope.launch{
            try {
                while (isActive) {
                    getLiveData(this@TrackingLiveKotlin)
                    delay(3000)
                }
            } catch (e: CancellationException) {
            }
        }
    }

    /**
     * Waits four seconds before the first check, then checks every four seconds. It acts only once
     * a record exists.
     */
    private fun startVehicleRenderingThread(){
        liveTrackingVehicleJob?.cancel()
        liveTrackingVehicleJob = lifecycleScope.launch {
            try {
                if (!isActive) return@launch
                delay(4000)
                while (isActive) {
                    if (trackingDataList.isNotEmpty()) {
                        renderVehicleOnMap()
                        Log.d("trackdev", "data list: ${trackingDataList.size}")
                        Log.d("trackdev", "points buffer list: ${pointBuffer.size}")
                    }
                    delay(4000)
                }
            } catch (_: CancellationException) {
            }
        }
    }

    /**
     * Each job is cancelled and then nulled. The null lets renderVehicleOnMap and the start
     * methods launch fresh jobs later.
     */
    private fun stopLiveTrackingThreads() {
        liveTrackingDataJob?.cancel()
        liveTrackingDataJob = null
        liveTrackingVehicleJob?.cancel()
        liveTrackingVehicleJob = null
        drawPolylineJob?.cancel()
        drawPolylineJob = null
    }

    /**
     * A null array yields the text "null" because of the nullable toString, not an empty string.
     */
    fun convertByteArrayToJsonString(byteArray: ByteArray?): String = byteArray?.let { String(it, Charsets.UTF_8) }.toString()

    /**
     * Animates one leg at a time from pointBuffer[0] to pointBuffer[1] at the given speed in
     * metres per second. While fewer than two points are buffered, it checks again every 500 ms.
     */
    fun animateMarkerAndPolyline(marker: Marker, googleMap: GoogleMap ,  speedMetersPerSecond: Double = 10.0) {
        // Replaces any earlier job, so only one animation moves the marker.
        drawPolylineJob?.cancel()
        drawPolylineJob = lifecycleScope.launch {
            // The loop ends only if cancelled or if a list empties. The head-removal below always
            // leaves one point, so in practice it runs until it is cancelled.
            while (isActive && trackingDataList.isNotEmpty() && pointBuffer.isNotEmpty()) {
                // With a single point there is no leg to draw, so it waits for the next response.
                if (pointBuffer.size < 2) {
                    delay(500L)
                    continue
                }
                // Record 1 belongs to the target point, so the table shows the state at the leg's
                // end while the marker moves there.
                val tracking = trackingDataList[1]
                fillData(tracking)
                val startPosition = pointBuffer[0]
                val endPosition = pointBuffer[1]
                // The start is archived before both heads are removed. The old index 1 then
                // becomes the next leg's start.
                arrayPoints.add(pointBuffer[0])
                pointBuffer.removeAt(0)
                trackingDataList.removeAt(0)
                // These defaults are overwritten by the computation below before they are used.
                var animationDuration = 3000L
                var segments = 100
                withContext(Dispatchers.Default) {
                    val distanceMeters = SphericalUtil.computeDistanceBetween(startPosition, endPosition)
                    // Duration is distance divided by speed, in milliseconds. At 10 m/s, a 150 m
                    // leg gives 15000 ms.
                    animationDuration = ((distanceMeters / speedMetersPerSecond) * 1000).toLong()
                    // For 150 m: 150/5 + 15000/50 = 330, clamped to 100 steps. For 2 m: 0.4 + 4 =
                    // 4.4, truncated to 4, then raised to 10 steps.
                    segments = ((distanceMeters / 5) + (animationDuration / 50)).toInt().coerceIn(10, 100)
                }
                polylineOptions = PolylineOptions()
                    .width(5f)
                    .color(Color.parseColor(tracking.getStatusColor()))

                polyline = googleMapMain!!.addPolyline(polylineOptions!!)
                Log.d("duration", "durationPerSegment : " + animationDuration)
                Log.d("duration", "steps : " + segments)
                // The step delay is clamped to 5 to 30 ms. For 150 m, 15000/100 = 150 becomes 30,
                // so the leg takes about 3 s. For 2 m, 200/10 = 20 ms stays as it is.
                val delayPerSegment = (animationDuration / segments).coerceAtLeast(5).coerceAtMost(30)
                Log.d("duration", delayPerSegment.toString())
                for (step in 0 until segments) {
                    // fraction runs from 0 up to but not including 1. The exact end point is
                    // therefore set after the loop.
                    val fraction = step / segments.toFloat()
                    val lat = startPosition.latitude + (endPosition.latitude - startPosition.latitude) * fraction
                    val lng = startPosition.longitude + (endPosition.longitude - startPosition.longitude) * fraction
                    val interpolatedPoint = LatLng(lat, lng)
                    marker.setPosition(interpolatedPoint)
                    permanentPolylinePoints.add(interpolatedPoint)

                    // Update polyline points
                    polyline?.setPoints(permanentPolylinePoints)
                    // The camera follows only at step 0 and, when there are more than 50 steps, at
                    // step 50. This avoids starting an animation every few milliseconds.
                    if (step % 50 == 0) { // every 50 steps
                        moveCameraSmoothly(googleMap, interpolatedPoint)
                    }
                    delay(delayPerSegment)
                }
                // Ensure marker is at exact position of end point
                marker.setPosition(endPosition)

                // Finalize polyline to exact ending position
                permanentPolylinePoints.add(endPosition)
                polyline?.setPoints(permanentPolylinePoints)
                // Emptied so that the next leg's polyline starts from that leg's own start point,
                // not from the whole route so far.
                permanentPolylinePoints.clear()
                // The permanent segment joins the last two leg starts. After the first leg, only
                // one start exists, so the shared myPoint is used alone.
                val drawPointsList = ArrayList<LatLng>()
                if (arrayPoints.size >= 2) {
                    drawPointsList.add(arrayPoints[arrayPoints.size - 2])
                    drawPointsList.add(arrayPoints[arrayPoints.size - 1])
                } else {
                    drawPointsList.add(myPoint)
                }
                // These points are appended to the same options object the leg's polyline was
                // built from, and the result is added as another polyline.
                polylineOptions?.addAll(drawPointsList)
                googleMap.addPolyline(polylineOptions!!)
            }
        }
    }

    /**
     * Animates the camera centre without changing the zoom, using the map's default animation
     * duration.
     */
    private fun moveCameraSmoothly(googleMap: GoogleMap, position: LatLng) {
        val cameraUpdate = CameraUpdateFactory.newLatLng(position)
        googleMap.animateCamera(cameraUpdate)
    }

    inner class PicassoMarker(marker: Marker?) : Target {
        lateinit var mMarker: Marker

        init {
            if (marker != null) {
                mMarker = marker
            }
        }

        override fun hashCode(): Int {
            return this.mMarker.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            return if (other is PicassoMarker) {
                this.mMarker == other.mMarker
            } else {
                false
            }
        }


        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
            val scaledBitmap =
                Bitmap.createScaledBitmap(bitmap, 90, 90, false) // scaled marker icon size
            this.mMarker.setIcon(BitmapDescriptorFactory.fromBitmap(scaledBitmap))
        }

        override fun onBitmapFailed(errorDrawable: Drawable?) {
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

    }
     /**
      * The companion object's state is shared by every instance of this activity.
      */
     companion object {
         /**
          * Holds the latest position from parsing or initializeMap, and serves as the fallback
          * polyline point. It starts at 0,0 until the first record is parsed.
          */
         var myPoint: LatLng = LatLng(0.0, 0.0)
     }
}
