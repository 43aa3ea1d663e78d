/*
 * Receives the outcome of a CustomJsonObjectRequest: the parsed JSON body on success, or the
 * VolleyError otherwise.
 */
package ixronix.whereismyschoolbus.volley;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface VolleyCallback {
    void onSuccessResponse(JSONObject result);

    void onErrorResponse(VolleyError error);
}
