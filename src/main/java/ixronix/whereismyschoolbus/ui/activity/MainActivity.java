/*
 * The main screen lists one tracked vehicle for each stored login token. From it the user can add
 * another bus through a login-then-OTP dialog, open live tracking for a row, view an about dialog,
 * or log out. A refresh runs on every resume, on the refresh icon and after a verified OTP. Each
 * refresh reloads tokens from preferences, clears the list and sends one device-list request per
 * token; the handlers share vehicleList, tokenList, refreshCount and answerCount. Adding a bus
 * runs in a fixed order: validateLogin stores serverToken, InitiateOTPverification saves the
 * device key and sends the OTP, then VerifyOTP stores serverToken as a new token.
 */
package ixronix.whereismyschoolbus.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import ixronix.whereismyschoolbus.Model.tracking.DeviceInfo;
import ixronix.whereismyschoolbus.R;
import ixronix.whereismyschoolbus.adapter.VehicleListAdapter;
import ixronix.whereismyschoolbus.app.AppController;
import ixronix.whereismyschoolbus.constants.ApiConstants;
import ixronix.whereismyschoolbus.constants.AppConstants;
import ixronix.whereismyschoolbus.prefrence.AppSharedPreference;
import ixronix.whereismyschoolbus.utils.AppConstant;
import ixronix.whereismyschoolbus.utils.LoggedInUserPreferenceHelper;
import ixronix.whereismyschoolbus.utils.TokenPreferenceHelper;
import ixronix.whereismyschoolbus.utils.Utils;
import ixronix.whereismyschoolbus.volley.CustomJsonObjectRequest;
import ixronix.whereismyschoolbus.volley.VolleyCallback;

public class MainActivity extends AppCompatActivity {
    public Toolbar toolbar;
    TextView toolbarTitle;
    ImageView imgLogout, imgRefresh, imgInfo;

    /**
     * Holds the add-bus dialog most recently built by showAddBusDialog, so VerifyOTP's success
     * handler can dismiss it; each new dialog replaces the reference.
     */
    AlertDialog dialog;

    RecyclerView recyclerViewVehicleList;
    VehicleListAdapter adapter;
    /**
     * The response handlers in getDeviceList fill this list, and getVehicleList clears it at the
     * start of each round. The adapter is given this same list object, and the tracking button
     * reads rows from it by position.
     */
    List<DeviceInfo> vehicleList = new ArrayList<>();

    FloatingActionButton fabAddVehicle;
    /**
     * Written by validateLogin after a successful login and read by VerifyOTP. It reaches the
     * stored tokens only once the OTP is verified, so a login whose OTP is never confirmed leaves
     * the stored tokens unchanged.
     */
    String serverToken;
    Thread vehicleListThread;
    /**
     * tokenList is reloaded from preferences by fetchTokenDeviceList. Its size is the number of
     * answers a refresh waits for, and the duplicate pass below removes tokens from it.
     */
    ArrayList<String> tokenList, deviceKeyList;
    // refreshCount numbers the refreshes, so that answers to an earlier one are dropped;
    // answerCount counts the answers to the current one.
    int refreshCount, answerCount;

    private ReviewManager reviewManager;
    /**
     * Set only when the review-flow request completes successfully; otherwise it stays null.
     */
    private ReviewInfo reviewInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        imgLogout = findViewById(R.id.imglogout);
        imgRefresh = findViewById(R.id.imgrefresh);
        imgInfo = findViewById(R.id.img_info);
        fabAddVehicle = findViewById(R.id.fabAddVehicle);
        recyclerViewVehicleList = findViewById(R.id.recycler_vehicle_list);

        recyclerViewVehicleList.setItemAnimator(new DefaultItemAnimator());
        recyclerViewVehicleList.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerViewVehicleList.setLayoutManager(mLayoutManager);
        reviewManager = ReviewManagerFactory.create(this);
        // onResume, which follows onCreate, reloads the tokens again through getVehicleList before
        // any device request is sent.
        fetchTokenDeviceList();

        // The request completes asynchronously, and its result is kept only on success.
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
            }
        });

        fabAddVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddBusDialog();
            }
        });

        // Answering Yes in the confirmation wipes the stored tokens, the logged-in users and the
        // shared preferences.
        imgLogout.setOnClickListener(view -> {


            showAlert("Log Out", "Do you Want to Logout !");
        });

        imgRefresh.setOnClickListener(view -> {
            // Starts a new round; answers still in flight from the previous round are discarded
            // through refreshCount.
            getVehicleList();
        });

        imgInfo.setOnClickListener(view -> {
            infoPopupDialog();
        });

        // A row tap attaches the tracking button's listener and captures the tapped position. The
        // bounds check covers a list that was cleared or rebuilt between that tap and the button
        // press.
        recyclerViewVehicleList.addOnItemTouchListener(new Utils.RecyclerTouchListener(this, recyclerViewVehicleList, new Utils.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Button btnTracking = view.findViewById(R.id.btntracking);

                btnTracking.setOnClickListener(v -> {
                    if (Utils.isConnectingToInternet(MainActivity.this)) {
                        if (position >= 0 && position < vehicleList.size()) {
                            loadFragment(vehicleList.get(position).getDeviceID(), vehicleList.get(position).getToken());
                        }
                    } else {
                        // When offline, the list is emptied and hidden, the same as onResume and
                        // getVehicleList do offline.
                        vehicleList.clear();
                        recyclerViewVehicleList.setVisibility(View.GONE);
                        Utils.displayAlertNoInternetConnection(MainActivity.this);
                    }
                });
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    /**
     * Posts the device-list request for one token, with the token and device key as headers. Each
     * answer adds at most one DeviceInfo tagged with that token, and the round's last answer
     * removes duplicates and renders the list.
     */
    private void getDeviceList(Context context, String token, String deviceKey) {

        try {
            AsyncHttpClient client = new AsyncHttpClient();
            Map<String, String> params = new HashMap<>();
            String URL = ApiConstants.USER_TRACKING_DEVICE_LIST;
            JSONObject jsonObjectData = new JSONObject();

            jsonObjectData.put("GroupID", "");
            jsonObjectData.put("SearchKeyword", "");
            jsonObjectData.put("StatusFilter", "");
            // TotalRecords is sent as 50, while the handler reads only element 0 of the returned
            // array.
            jsonObjectData.put("TotalRecords", 50);
            jsonObjectData.put("DeviceType", "");

            // The filter object is nested as a JSON string, because params maps strings to
            // strings; the body becomes {"RequestData":"{\"GroupID\":\"\",...}"}.
            params.put("RequestData", jsonObjectData.toString());
            client.addHeader("Token", token);
            client.addHeader("DeviceIdentificationKey", deviceKey);

            JSONObject jsonObject = new JSONObject(params);

            // One request is sent per token and the responses can arrive in any order, so the
            // handler relies on counting answers, not on order.
            final int refresh = refreshCount;
            client.post(context, URL, new StringEntity(jsonObject.toString()), AppConstant.APPLICATION_JSON_CONTENT, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // new String(byte[]) decodes with the platform default charset.
                    String response = new String(responseBody);
                    // An answer to an earlier refresh belongs to a list that has been cleared.
                    if (refresh != refreshCount) return;
                    // The answer is counted before parsing, so a body that fails to parse still
                    // counts toward the round's total.
                    answerCount++;
                    try {
                        JSONObject JObject = new JSONObject(response);
                        JSONArray jsonObjectInfo = JObject.optJSONArray("deviceInfo");
                        Gson gson = new Gson();
                        // Only the first element of deviceInfo is used, giving one device per
                        // token. An answer without a device adds no entry.
                        if (jsonObjectInfo != null && jsonObjectInfo.length() > 0) {
                            // Gson maps the first element onto DeviceInfo. setToken records which
                            // token fetched it, so the tracking screen and the duplicate pass can
                            // use that token.
                            DeviceInfo data = gson.fromJson((jsonObjectInfo.get(0).toString()), DeviceInfo.class);
                            data.setToken(token);
                            Log.d("deviceID", data.getDeviceID());
                            vehicleList.add(data);
                        }
                        Log.e("vehicleListSize", String.valueOf(vehicleList.size()));

                        // The adapter is rebuilt only when every stored token's request has
                        // answered. Whichever response arrives last renders the whole list.
                        if (answerCount == tokenList.size()) {

                            // Every device in the list is counted, not only the one from this
                            // last response.
                            for (DeviceInfo device : new ArrayList<>(vehicleList)) {
                                // The outer loop walks a copy because the inner iterator removes
                                // from vehicleList. The copy can still hold entries already
                                // removed; recounting them finds only the surviving entry, so
                                // duplicateCount is 1 and nothing more is removed. In the A(t1),
                                // B(t2), A(t3) example, the copy's A(t3) finds one match after
                                // A(t1) is gone.
                                int duplicateCount = 0;

                                for (DeviceInfo iterateDeviceDetail : vehicleList) {
                                    if (iterateDeviceDetail.getDeviceID().equals(device.getDeviceID())) {
                                        duplicateCount++;
                                    }
                                }

                                // keep only the last entry of a device added more than once and drop the other tokens
                                if (duplicateCount > 1) {
                                    int counter = 0;
                                    Iterator<DeviceInfo> iterator = vehicleList.iterator();
                                    while (iterator.hasNext()) {
                                        DeviceInfo iterateDeviceDetail = iterator.next();
                                        // Removes the first duplicateCount - 1 matches in list order,
                                        // so only the last entry for that device survives, and each
                                        // removed entry's token is dropped from stored preferences.
                                        // Example: entries A(t1), B(t2), A(t3) give duplicateCount = 2
                                        // for A, so A(t1) and token t1 are removed and A(t3) stays.
                                        if (iterateDeviceDetail.getDeviceID().equals(device.getDeviceID()) && counter < duplicateCount - 1) {
                                            TokenPreferenceHelper.removeToken(MainActivity.this, iterateDeviceDetail.getToken());
                                            // remove with a String argument removes the first
                                            // equal token by value, not by index. Shrinking
                                            // tokenList here changes the add-button decision
                                            // below.
                                            tokenList.remove(iterateDeviceDetail.getToken());
                                            iterator.remove();
                                            counter++;
                                        }
                                    }
                                }
                            }

                            // Each completed round builds a fresh adapter over the same
                            // vehicleList object, instead of updating the previous adapter.
                            adapter = new VehicleListAdapter(MainActivity.this, vehicleList);
                            recyclerViewVehicleList.setAdapter(adapter);
                        }
                        // This runs after every answer of the current round, using tokenList after
                        // any removals. For example, with three stored tokens and one duplicate
                        // removed, the size drops to 2 and the add button shows again.
                        if (tokenList.size() >= 3) {
                            fabAddVehicle.setVisibility(View.GONE);
                        } else {
                            fabAddVehicle.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // The answer has already been counted, so a parse failure on the round's
                        // last answer skips the render step.
                        e.printStackTrace();
                        Utils.hideProgressBar();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Because the failure is replayed through onSuccess, answerCount still
                    // advances, and the round can reach tokenList.size() and render the rest. The
                    // empty object has no deviceInfo, so optJSONArray returns null and nothing is
                    // added.
                    Utils.hideProgressBar();
                    // A failed request counts as an answer without a device.
                    onSuccess(statusCode, headers, "{}".getBytes());
                }
            });
        } catch (Exception e) {
            // If building the request throws, no request is sent for this token.
            Log.d("exception", e.toString());
        }

    }

    /**
     * Opens TrackingLiveKotlin as a new activity, passing the device ID and its token as extras.
     */
    public void loadFragment(String deviceID, String token) {
        Intent intent = new Intent(MainActivity.this, TrackingLiveKotlin.class);
        intent.putExtra("deviceId", deviceID);
        intent.putExtra("token", token);
        startActivity(intent);
    }

    /**
     * Shows a Yes/No dialog. Yes clears all three stores, opens LoginNewActivity and finishes this
     * activity so it is removed from the back stack; No only closes the dialog.
     */
    private void showAlert(String title, String message) {
        new AlertDialog.Builder(MainActivity.this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Yes", (dialog, which) -> {
                    // yes
                    TokenPreferenceHelper.clear(MainActivity.this);
                    LoggedInUserPreferenceHelper.clear(MainActivity.this);
                    AppSharedPreference.removeAllData(MainActivity.this);
                    startActivity(new Intent(MainActivity.this, LoginNewActivity.class));
                    finish();
                })
                .setNegativeButton("No", (dialog, which) -> {

                }).show();
    }

    @Override
    protected void onResume() {
        if (Utils.isConnectingToInternet(MainActivity.this)) {
            // A refresh happens on every resume, including when returning from the tracking or
            // intro screens; getVehicleList checks the connection again itself.
            getVehicleList();
        } else {
            vehicleList.clear();
            recyclerViewVehicleList.setVisibility(View.GONE);
            Utils.displayAlertNoInternetConnection(MainActivity.this);
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows the about dialog with the current version name. Close dismisses it; Intro starts the
     * Intro activity and leaves the dialog open.
     */
    private void infoPopupDialog() {

        final Dialog dialogStatus = new Dialog(this);
        dialogStatus.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogStatus.setContentView(R.layout.about_screen);
        dialogStatus.setCancelable(true);
        dialogStatus.show();

        Button btnClose = dialogStatus.findViewById(R.id.ok_btn);
        Button introbtn = dialogStatus.findViewById(R.id.intro_btn);
        TextView versionText = dialogStatus.findViewById(R.id.versiontext);

        versionText.setText("Version " + Utils.getCurrentAppVersionName(this));

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogStatus.dismiss();
            }
        });

        introbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, Intro.class);
                startActivity(i);
            }
        });

    }

    /**
     * Builds the add-bus dialog from dialog_login and prefills the mobile number from preferences.
     * Get OTP validates the input, rejects a bus already added and starts validateLogin. Submit
     * checks every field, including the OTP, and calls VerifyOTP.
     */
    public void showAddBusDialog() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.dialog_login, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set dialog_login layout to alertdialog builder
        alertDialogBuilder.setView(promptsView);

        dialog = alertDialogBuilder.create();

        final EditText userName = promptsView.findViewById(R.id.add_user_name);
        final EditText password = promptsView.findViewById(R.id.add_password);
        final EditText mobileNumberField = promptsView.findViewById(R.id.dialog_mobile_no);
        final EditText verifyOtpField = promptsView.findViewById(R.id.dialog_verify_otp);
        final ImageView ivTogglePassword = promptsView.findViewById(R.id.dialogIvTogglePassword);
        final TextView tvUserNameBanner = promptsView.findViewById(R.id.dialog_username_banner);
        final TextView tvPasswordBanner = promptsView.findViewById(R.id.dialog_password_banner);
        final Button btnSubmit = promptsView.findViewById(R.id.dialog_btn_submit);
        final Button btnOTP = promptsView.findViewById(R.id.dialog_btn_get_otp);
        final TextView tvOTPBanner = promptsView.findViewById(R.id.dialog_otp_banner);
        final TextView tvOTPResendBanner = promptsView.findViewById(R.id.dialog_tv_otp_resend_banner);

        final ImageView img_cancel = promptsView.findViewById(R.id.btnClose);
        final Animation shake = AnimationUtils.loadAnimation(MainActivity.this, R.anim.shake);

        mobileNumberField.setText(AppSharedPreference.getPrefMobileNo(this));

        ivTogglePassword.setOnClickListener(v -> {
            // Only this exact hidden-password combination switches to visible; any other input
            // type, on any tap, is set to hidden.
            if ((password.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_PASSWORD))) {
                password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                ivTogglePassword.setImageResource(R.drawable.view);
            } else {
                password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                ivTogglePassword.setImageResource(R.drawable.hide);
            }
            // Changing the input type can move the cursor, so it is put back at the end of the
            // text.
            password.setSelection(password.getText().length());
        });

        btnOTP.setOnClickListener(v -> {
            Log.d("Button clicked", "clicked");
            Utils.hideSoftKeyboard(MainActivity.this);

            // Trimming makes whitespace-only input count as empty. Both fields are checked
            // independently, so both banners and shakes can show together.
            boolean isUserNameEmpty = userName.getText().toString().trim().isEmpty();
            boolean isPasswordEmpty = password.getText().toString().trim().isEmpty();

            if (isUserNameEmpty) {
                userName.startAnimation(shake);
                tvUserNameBanner.setVisibility(View.VISIBLE);
            } else {
                tvUserNameBanner.setVisibility(View.GONE);
            }

            if (isPasswordEmpty) {
                password.startAnimation(shake);
                tvPasswordBanner.setVisibility(View.VISIBLE);
            } else {
                tvPasswordBanner.setVisibility(View.GONE);
            }

            if (!isUserNameEmpty && !isPasswordEmpty) {
                // The mobile number is checked only after both username and password are filled.
                if (Utils.isValidMobileNumber(mobileNumberField.getText().toString())) {
                    boolean result = Utils.isConnectingToInternet(this);
                    Utils.hideProgressBar();
                    if (result) {
                        // The username is uppercased and trimmed here, the same form VerifyOTP
                        // stores, so "bus01 " matches a stored "BUS01".
                        if (LoggedInUserPreferenceHelper.isUserLoggedIn(MainActivity.this, userName.getText().toString().toUpperCase().trim())) {
                            Utils.displayAlert(MainActivity.this, "Bus is already added");
                        } else {
                            // Submit is enabled as soon as the login request goes out, before its
                            // result is known.
                            btnSubmit.setEnabled(true);
                            btnSubmit.setBackgroundResource(R.drawable.round_button);
                            validateLogin(userName, password, mobileNumberField.getText().toString(), tvOTPBanner, tvOTPResendBanner, btnOTP);
                        }
                    } else {
                        Utils.displayAlertNoInternetConnection(this);
                    }
                } else {
                    Utils.displayAlert(this, "Please enter Valid Mobile No.");
                }
            }
        });

        btnSubmit.setOnClickListener(v -> {
            Utils.hideSoftKeyboard(MainActivity.this);
            boolean result = Utils.isConnectingToInternet(MainActivity.this);
            Utils.hideProgressBar();
            if (result) {
                // These checks use the raw length without trimming, so spaces count as entered,
                // unlike the Get OTP checks. The all-empty case ignores the OTP field.
                if (userName.getText().length() == 0 && password.getText().length() == 0 && mobileNumberField.getText().length() == 0) {
                    Utils.displayAlert(MainActivity.this, "Please enter all required fields");
                } else if (userName.getText().length() == 0) {
                    Utils.displayAlert(MainActivity.this, "Please enter username");
                } else if (password.getText().length() == 0) {
                    Utils.displayAlert(MainActivity.this, "Please enter password");
                } else if (mobileNumberField.getText().length() == 0) {
                    Utils.displayAlert(MainActivity.this, "Please enter mobile number");
                } else if (verifyOtpField.getText().length() == 0) {
                    Utils.displayAlert(MainActivity.this, "Please enter valid otp");
                } else {
                    // The username is passed in the same uppercased, trimmed form that the Get OTP
                    // button checks against.
                    VerifyOTP(mobileNumberField.getText().toString(), verifyOtpField.getText().toString(), userName.getText().toString().toUpperCase().trim());
                }
            } else {
                Utils.displayAlertNoInternetConnection(MainActivity.this);
            }
        });

        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Counts down 60 s in 1 s ticks and shows the whole seconds left; integer division turns about
     * 30500 ms into "30". When it finishes, it re-enables and recolors the OTP button and hides
     * the banner.
     */
    private void startOtpCooldownTimer(TextView tvOTPResendBanner, Button btnOTP) {

        CountDownTimer cdt = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                tvOTPResendBanner.setVisibility(View.VISIBLE);
                tvOTPResendBanner.setText("Resend in " + millisUntilFinished / 1000 + " seconds");
            }

            public void onFinish() {
                btnOTP.setEnabled(true);
                btnOTP.setBackgroundResource(R.drawable.round_button);
                tvOTPResendBanner.setVisibility(View.GONE);
            }
        };

        cdt.start();
    }

    /**
     * Posts the uppercased, trimmed credentials with the source type, IP address and Android ID
     * through the Volley queue. HasError true shakes both fields and shows ErrorMessage. Otherwise
     * it stores the token and moves on to InitiateOTPverification.
     */
    private void validateLogin(EditText userName, EditText password, String mobileNumber, TextView tvBanner, TextView tvOTPResendBanner, Button btnOTP) {
        try {
            final Animation shake = AnimationUtils.loadAnimation(MainActivity.this, R.anim.shake);
            Map<String, String> params = new HashMap<>();

            JSONObject jsonObjectUserInfo = new JSONObject();
            String userNameString = userName.getText().toString().toUpperCase().trim();
            // The password is uppercased and trimmed the same way as the username.
            String passwordString = password.getText().toString().toUpperCase().trim();

            Log.e("userCredentialsDialog", "userName: " + userNameString);
            jsonObjectUserInfo.put("Username", userNameString);
            jsonObjectUserInfo.put("Password", passwordString);
            jsonObjectUserInfo.put("SourceType", AppConstants.PREF_SOURCE_TYPE);
            jsonObjectUserInfo.put("IPAddress", Utils.getIPAddress(true));

            JSONObject jsonObjectData = new JSONObject();
            jsonObjectData.put("UserCredentialInfo", jsonObjectUserInfo);
            jsonObjectData.put("DeviceIdentificationKey", Utils.getAndroidID(MainActivity.this));

            params.put("RequestData", jsonObjectData.toString());
            HashMap<String, String> headers = new HashMap<>();

            final JSONObject jsonObject = new JSONObject(params);
            CustomJsonObjectRequest jsonObjectRequest = new CustomJsonObjectRequest(MainActivity.this);
            AppController.getInstance().addToRequestQueue(jsonObjectRequest.getJSONObject(Request.Method.POST, ApiConstants.LOGIN_URL, jsonObject, headers, new VolleyCallback() {
                @Override
                public void onSuccessResponse(JSONObject result) {
                    Log.d("result", result.toString());
                    try {
                        if (result.getBoolean("HasError")) {

                            //Animations code

                            password.startAnimation(shake);
                            userName.startAnimation(shake);
                            Utils.displayAlert(MainActivity.this, result.getString("ErrorMessage"));
                        } else {

                            JSONObject userAuthInfo = result.getJSONObject("userAuthInfo");
                            // fetch serverToken here
                            serverToken = userAuthInfo.getString("Token");

                            Log.d("tokenList", String.valueOf(TokenPreferenceHelper.getTokenList(MainActivity.this).size()));
                            InitiateOTPverification(MainActivity.this, mobileNumber, tvBanner, tvOTPResendBanner, btnOTP);
                        }
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    Toast.makeText(MainActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                }
            }));
        } catch (Exception e) {
            Log.d("exception", e.toString());
        }
    }

    /**
     * Sends device details and the mobile number to start OTP delivery. On success it shows the
     * sent banner, greys out and disables Get OTP, and starts the cooldown. On failure it shows a
     * retry banner and leaves the button enabled.
     */
    public void InitiateOTPverification(Context context, String mobileNumber, TextView tvBanner, TextView tvOTPResendBanner, Button btnOTP) {
        try {

            Map<String, String> params = new HashMap<>();
            String URL = ApiConstants.INITIATE_DEVICE_ACTIVATION;

            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(AppConstant.CONNECTION_TIME_OUT);

            String IMEI = Utils.getIMEI(MainActivity.this);
            String OSType = AppConstant.PREF_OS_TYPE;
            String deviceToken = AppSharedPreference.getFcmDevicetoken(MainActivity.this);
            String mobileAppID = AppConstant.PREF_MOBILE_APP_ID;
            String appName = AppConstant.PREF_APP_NAME;
            String osVersion = Utils.getOSVersion();
            String deviceName = Utils.getDeviceName();
            String newAndroidID = Utils.getAndroidID(MainActivity.this);
            // The Android ID is saved as the device identification key before the request, so it
            // is stored even if the request fails. VerifyOTP and getVehicleList read it back from
            // preferences.
            AppSharedPreference.setDeviceIdentificationKey(context, newAndroidID);
            String appVersion = Utils.getCurrentAppVersionName(MainActivity.this);

            JSONObject jsonObjectDeviceInfo = new JSONObject();
            jsonObjectDeviceInfo.put("OSType", OSType);
            jsonObjectDeviceInfo.put("IMEI", IMEI);
            jsonObjectDeviceInfo.put("OSVersion", osVersion);
            jsonObjectDeviceInfo.put("AppVersion", appVersion);
            jsonObjectDeviceInfo.put("DeviceName", deviceName);
            jsonObjectDeviceInfo.put("MobileAppID", mobileAppID);
            jsonObjectDeviceInfo.put("AppName", appName);
            jsonObjectDeviceInfo.put("MobileNo", mobileNumber);
            jsonObjectDeviceInfo.put("NotificationDeviceToken", deviceToken);

            JSONObject jsonObjectData = new JSONObject();
            jsonObjectData.put("deviceInfo", jsonObjectDeviceInfo);
            jsonObjectData.put("DeviceIdentificationKey", newAndroidID);

            params.put("RequestData", jsonObjectData.toString());
            final JSONObject jsonObject = new JSONObject(params);

            client.post(context, URL, new StringEntity(jsonObject.toString()), AppConstant.APPLICATION_JSON_CONTENT, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The response body is not inspected; any call to onSuccess shows the sent
                    // banner.
                    Utils.hideProgressBar();
                    try {
                        tvBanner.setVisibility(View.VISIBLE);
                        tvBanner.setText("OTP sent successfully, check your SMS");
                        btnOTP.setEnabled(false);
                        btnOTP.setBackgroundResource(R.drawable.round_button_grey);
                        startOtpCooldownTimer(tvOTPResendBanner, btnOTP);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    tvBanner.setVisibility(View.VISIBLE);
                    tvBanner.setText("Error sending OTP, please try again in 5 minutes");
                    Utils.hideProgressBar();
                }
            });
        } catch (Exception ex) {
            Utils.hideProgressBar();
        }
    }

    /**
     * Posts the mobile number, the OTP and the stored device key. The verification succeeds only
     * when ErrorMessage equals "Success", ignoring case; any other message is shown to the user.
     */
    public void VerifyOTP(String mobileNumber, String otp, String userName) {
        try {
            Map<String, String> params = new HashMap<>();
            String URL = ApiConstants.VERIFY_OTP;

            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(AppConstant.CONNECTION_TIME_OUT);
            String newAndroidID = AppSharedPreference.getDeviceIdentificationKey(MainActivity.this);

            JSONObject jsonObjectData = new JSONObject();
            jsonObjectData.put("MobileNo", mobileNumber);
            jsonObjectData.put("OTP", otp);
            jsonObjectData.put("DeviceIdentificationKey", newAndroidID);

            params.put("RequestData", jsonObjectData.toString());
            final JSONObject jsonObject = new JSONObject(params);

            client.post(MainActivity.this, URL, new StringEntity(jsonObject.toString()), AppConstant.APPLICATION_JSON_CONTENT, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response = new String(responseBody);
                    try {
                        JSONObject JObject = new JSONObject(response);
                        // A body without ErrorMessage makes getString throw, and the catch only
                        // hides the progress bar.
                        String errorMessage = JObject.getString("ErrorMessage");
                        if (errorMessage.equalsIgnoreCase("Success")) {
                            // Stores the token from the latest validateLogin and the uppercased
                            // username, which later makes Get OTP report this bus as already
                            // added.
                            TokenPreferenceHelper.appendToTokenList(MainActivity.this, serverToken);
                            LoggedInUserPreferenceHelper.appendToLoggedInUserList(MainActivity.this, userName);
                            dialog.dismiss();
                            // The refresh reloads tokenList from preferences, so the new token
                            // gets its own request.
                            getVehicleList();
                        } else {
                            Utils.displayAlert(MainActivity.this, errorMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.hideProgressBar();
                    }
                    // Runs after both branches and after the catch, so the progress bar is hidden
                    // even when the catch already hid it.
                    Utils.hideProgressBar();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Utils.hideProgressBar();
                }
            });
        } catch (Exception ex) {
            Utils.hideProgressBar();
        }
    }

    private void fetchTokenDeviceList() {
        // Replaces tokenList with the stored list. The duplicate pass removes tokens from both
        // this list and preferences, so the two stay in step.
        tokenList = TokenPreferenceHelper.getTokenList(MainActivity.this);
    }

    /**
     * Starts a round by clearing the list, bumping refreshCount and resetting answerCount, then
     * sending one request per stored token. With no stored tokens, no request is sent and no
     * answer arrives, so the adapter is not rebuilt.
     */
    private void getVehicleList() {
        if (Utils.isConnectingToInternet(MainActivity.this)) {
            vehicleList.clear();
            // This must precede the requests below, because each request captures refreshCount
            // when it is sent.
            refreshCount++;
            answerCount = 0;
            recyclerViewVehicleList.setVisibility(View.VISIBLE);
            fetchTokenDeviceList();
            // The button is only hidden here; the response handler is what shows it again.
            if (tokenList.size() >= 3) {
                fabAddVehicle.setVisibility(View.GONE);
            }
            // Every token's request carries the same stored device identification key.
            for (int i = 0; i < tokenList.size(); i++) {
                Log.d("token", "token:" + tokenList.get(i) + " ,deviceKey: " + AppSharedPreference.getDeviceIdentificationKey(MainActivity.this));
                getDeviceList(MainActivity.this, tokenList.get(i), AppSharedPreference.getDeviceIdentificationKey(MainActivity.this));
            }
        } else {
            vehicleList.clear();
            recyclerViewVehicleList.setVisibility(View.GONE);
            Utils.displayAlertNoInternetConnection(MainActivity.this);
        }
    }
}
