/*
 * Takes a user name and password, checks that both are filled in and that the device is online,
 * then posts them to the login endpoint. A success response without HasError stores the returned
 * token and device key in shared preferences, opens MainActivity and finishes this screen. A
 * response with HasError shakes both fields and shows the server message on the password field.
 * onCreate loads the views and animations that onClick and onResume use.
 */
package ixronix.whereismyschoolbus.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ixronix.whereismyschoolbus.R;
import ixronix.whereismyschoolbus.app.AppController;
import ixronix.whereismyschoolbus.constants.ApiContants;
import ixronix.whereismyschoolbus.constants.AppConstants;
import ixronix.whereismyschoolbus.prefrence.AppSharedPreference;
import ixronix.whereismyschoolbus.prefrence.PrefConstants;
import ixronix.whereismyschoolbus.utils.Utils;
import ixronix.whereismyschoolbus.utils.ValidationUtils;
import ixronix.whereismyschoolbus.volley.CustomJsonObjectRequest;
import ixronix.whereismyschoolbus.volley.VolleyCallback;

/**
 * Acts as its own click listener; only the submit button is registered with it.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView ivBus;

    EditText etUsername, etPassword;
    Button btnSubmit;
    /**
     * Both animations are loaded once in onCreate and replayed as needed.
     */
    Animation shake,LeftToRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ivBus = findViewById(R.id.bus);
        etUsername = findViewById(R.id.activity_login_et_user_name);
        etPassword = findViewById(R.id.activity_login_et_password);
        btnSubmit = findViewById(R.id.activity_login_submit);
        shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        LeftToRight =  AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lefttoright);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_login_submit:
                // A true result from either check is treated as a missing field; because of ||,
                // the password is only checked once the user name passes.
                if (ValidationUtils.checkEmptyField(etUsername, "User Name is required !")
                || ValidationUtils.checkEmptyField(etPassword,"Password is required")) {
                    etPassword.startAnimation(shake);
                    etUsername.startAnimation(shake);
                } else if(etPassword.getText().length() > 0 && etUsername.getText().length() >0) {
                    if (Utils.isConnectingToInternet(LoginActivity.this)) {
                        validateLogin(etUsername.getText().toString(), etPassword.getText().toString());
                    } else {
                        // Internet Error Message
                        Utils.displayAlertNoInternetConnection(LoginActivity.this);
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the bus animation replays each time the screen comes back.
        ivBus.startAnimation(LeftToRight);
    }

    // API call for login
    private  void  validateLogin(String username,String password) {
        try {
            // The credentials object is turned into a string and stored under RequestData, so the
            // body is
            // {"RequestData":"{\"UserCredentialInfo\":{...},\"DeviceIdentificationKey\":...}"}, a
            // JSON string inside JSON rather than a nested object.
            Map<String, String> params = new HashMap<String, String>();
            JSONObject userCredentialInfo = new JSONObject();
            userCredentialInfo.put("Username", username);
            userCredentialInfo.put("Password", password);
            userCredentialInfo.put("SourceType", AppConstants.PREF_SOURCE_TYPE);
            userCredentialInfo.put("IPAddress", Utils.getIPAddress(true));

            JSONObject requestData = new JSONObject();
            requestData.put("UserCredentialInfo", userCredentialInfo);
            // The device key sits at the top level of RequestData, next to the credentials rather
            // than inside them.
            requestData.put("DeviceIdentificationKey", Utils.getAndroidID(this));

            params.put("RequestData", requestData.toString());
            JSONObject jsonRequest = new JSONObject(params);
            CustomJsonObjectRequest jsonObjectRequest = new CustomJsonObjectRequest(LoginActivity.this);
            AppController.getInstance().addToRequestQueue(jsonObjectRequest.getJSONObject(Request.Method.POST, ApiContants.LOGIN_URL, jsonRequest, new VolleyCallback() {

                @Override
                public void onSuccessResponse(JSONObject result) {
                    try {
                        // If HasError is missing, getBoolean throws, the empty catch below
                        // swallows it, and the screen does not change.
                        if (result.getBoolean("HasError")) {
                            etPassword.startAnimation(shake);
                            etUsername.startAnimation(shake);
                            etPassword.setError(result.getString("ErrorMessage"));
                            // Only the password is cleared, so the user name stays for the next
                            // try.
                            etPassword.setText("");

                        } else {
                            // The token is stored before DeviceIdentificationKey is read, so if
                            // that key is missing the token is already saved but the screen does
                            // not move on.
                            JSONObject userAuthInfo = result.getJSONObject("userAuthInfo");
                            AppSharedPreference.putString(PrefConstants.IXRONIX_TOKEN, userAuthInfo.getString("Token"), LoginActivity.this);
                            AppSharedPreference.putString(PrefConstants.DEVICEIDENTIFICATION_KEY, userAuthInfo.getString("DeviceIdentificationKey"), LoginActivity.this);

                            //navigate to home page
                            Intent i = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(i);
                            // Finishing removes login from the back stack, so Back from
                            // MainActivity does not return here.
                            finish();
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley failure only shows this toast, and the fields stay as they were.
                    Toast.makeText(LoginActivity.this, "Server Error Occured", Toast.LENGTH_LONG).show();
                }
            }));
        } catch (Exception ex) {
            // Failures while building the request are only logged, and no request is sent.
            Log.d("exception", ex.toString());
        }
    }
}
