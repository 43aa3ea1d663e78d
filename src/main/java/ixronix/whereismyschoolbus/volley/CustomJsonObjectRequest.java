/*
 * Builds Volley JSON requests whose success and error results go to a VolleyCallback. The shorter
 * overload reads the stored token and device identification key from preferences when the request
 * is built and sends them as headers. The longer overload takes the headers from the caller.
 */
package ixronix.whereismyschoolbus.volley;

import android.content.Context;

import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import ixronix.whereismyschoolbus.prefrence.AppSharedPreference;
import ixronix.whereismyschoolbus.prefrence.PrefConstants;

public class CustomJsonObjectRequest {

    private final Context context;

    public CustomJsonObjectRequest(Context context) {
        this.context = context;
    }

    public JsonObjectRequest getJSONObject(int method, String url, JSONObject body, VolleyCallback callback) {
        HashMap<String, String> headers = new HashMap<>();
        // Missing preferences give empty header values; the headers are still sent.
        headers.put("Token", AppSharedPreference.getString(PrefConstants.IXRONIX_TOKEN, "", context));
        headers.put("DeviceIdentificationKey", AppSharedPreference.getString(PrefConstants.DEVICEIDENTIFICATION_KEY, "", context));
        return getJSONObject(method, url, body, headers, callback);
    }

    public JsonObjectRequest getJSONObject(int method, String url, JSONObject body, final HashMap<String, String> headers, final VolleyCallback callback) {
        return new JsonObjectRequest(method, url, body, callback::onSuccessResponse, callback::onErrorResponse) {
            @Override
            public Map<String, String> getHeaders() {
                // The same map object is returned on each call, so changing it after the request
                // is built changes what gets sent.
                return headers;
            }
        };
    }
}
