/*
 * Tracks how long the app was in the background and reports usage to the server after long
 * absences. onStop stores an elapsed-realtime timestamp, and onStart compares against it, skipping
 * the very first start. When the gap reaches one hour, sendAppUsage posts the device key and token
 * as JSON. Responses are only logged, and the progress bar is hidden on every outcome.
 */
package ixronix.whereismyschoolbus.utils

import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.AsyncHttpResponseHandler

import cz.msebera.android.httpclient.Header
import cz.msebera.android.httpclient.entity.StringEntity

import kotlin.text.Charsets

import org.json.JSONObject

import ixronix.whereismyschoolbus.constants.ApiConstants
import ixronix.whereismyschoolbus.prefrence.AppSharedPreference

class AppLifecycleObserver(private val application: Application) : DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        val prefs = application.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        // elapsedRealtime keeps counting through device sleep but restarts at boot. After a reboot
        // the stored value can exceed the current one, giving a negative duration and no report.
        prefs.edit().putLong("last_background_time", SystemClock.elapsedRealtime()).apply()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val prefs = application.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

        // On the first start there is no stored background time, and the default of 0 would turn
        // the whole uptime into the duration. Clearing the flag and returning avoids that report.
        val isFirstLaunch = prefs.getBoolean("is_first_launch", true)
        if (isFirstLaunch) {
            prefs.edit().putBoolean("is_first_launch", false).apply()
            return
        }
        val lastBgTime = prefs.getLong("last_background_time", 0L)
        val now = SystemClock.elapsedRealtime()
        // For example, stopping at 1,000,000 ms and starting at 4,700,000 ms gives 3,700,000 ms,
        // which is at least 3,600,000, so a report is sent.
        val durationBg = now - lastBgTime

        // Report usage only after at least an hour in the background
        if (durationBg >= 60 * 60 * 1000) {
            sendAppUsage(application.applicationContext)
        }
    }

    fun sendAppUsage(context: Context) {
        try {
            val deviceIdentificationKey = AppSharedPreference.getDeviceIdentificationKey(context)
            val authorization = AppSharedPreference.getPrefIxronixToken(context)
            val url = ApiConstants.APP_USAGE
            val httpClient = AsyncHttpClient()
            httpClient.setTimeout(AppConstant.CONNECTION_TIME_OUT)
            val postParams = mutableMapOf<String, String>()
            val requestDataObj = JSONObject()
            requestDataObj.put("DeviceIdentificationKey", deviceIdentificationKey)
            requestDataObj.put("Token", authorization)
            val requestData = requestDataObj.toString()
            // The inner object is stored as a string, so the body carries RequestData as escaped
            // JSON text rather than a nested object.
            postParams["RequestData"] = requestData
            val requestJson = JSONObject(postParams)
            val baseEntity = StringEntity(requestJson.toString())
            httpClient.post(
                context,
                url,
                baseEntity,
                AppConstant.APPLICATION_JSON_CONTENT,
                object : AsyncHttpResponseHandler() {
                    override fun onSuccess(
                        statusCode: Int,
                        headers: Array<out Header>?,
                        response: ByteArray
                    ) {
                        val serviceResponse =
                            String(response, Charsets.UTF_8)
                        try {
                            // A non-JSON body throws here and is caught, so hideProgressBar is
                            // skipped in that case.
                            Log.d("tqrresponse", "" + JSONObject(serviceResponse))
                            Utils.hideProgressBar()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(
                        statusCode: Int,
                        headers: Array<out Header>?,
                        errorResponse: ByteArray?,
                        e: Throwable?
                    ) {
                        // Any failure status or network error is dropped without a retry.
                        Utils.hideProgressBar()
                    }
                })
        } catch (exception: Exception) {
            // Errors while building or sending the request are swallowed, leaving only the
            // progress bar hidden.
            Utils.hideProgressBar()
        }

    }
}
