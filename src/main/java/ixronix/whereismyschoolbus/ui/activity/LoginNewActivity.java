/*
 * Runs a three-step sign-in for this device. The OTP button checks the username, password and
 * mobile fields, then posts the credentials to the login endpoint. A "Success" reply saves the
 * returned user and device details in shared preferences and at once posts device details to the
 * device-activation endpoint, which sends the SMS code. The submit button then posts the mobile
 * number and the typed code to the verify endpoint; only a "Success" reply there saves the token
 * held in serverToken, records the user and opens MainActivity. serverToken is the state that
 * links the first and last steps, and a 60-second countdown keeps the OTP button disabled between
 * sends.
 */
package ixronix.whereismyschoolbus.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import ixronix.whereismyschoolbus.R;
import ixronix.whereismyschoolbus.constants.ApiConstants;
import ixronix.whereismyschoolbus.databinding.ActivityLoginNewBinding;
import ixronix.whereismyschoolbus.prefrence.AppSharedPreference;
import ixronix.whereismyschoolbus.utils.AppConstant;
import ixronix.whereismyschoolbus.utils.LoggedInUserPreferenceHelper;
import ixronix.whereismyschoolbus.utils.TokenPreferenceHelper;
import ixronix.whereismyschoolbus.utils.Utils;

/**
 * The binding, the animations, the login token and the timer are fields so the asynchronous
 * response handlers can reach them after the request methods have returned.
 */
public class LoginNewActivity extends AppCompatActivity {
    ActivityLoginNewBinding binding;
    Animation shake;
    /**
     * The same code is passed to requestPermissions and matched again in
     * onRequestPermissionsResult; any other request code goes to the superclass.
     */
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE = 0;
    Animation LeftToRight;
    /**
     * Set by the login response and read only by the verify-OTP response. It is null until a login
     * succeeds, and each later successful login overwrites it.
     */
    String serverToken;
    /**
     * Kept so onDestroy can cancel a running countdown; each successful OTP send creates a new
     * timer and replaces this reference.
     */
    CountDownTimer otpCooldownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set as the content view before any listener below
        // touches its views.
        binding = ActivityLoginNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        LeftToRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lefttoright);

        Window window = getWindow();
        // Drawing system bar backgrounds and clearing the translucent flag are both needed for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.red));
// requesting permision for deviceId
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // The request is made only when the permission is not yet granted. The answer arrives
            // later in onRequestPermissionsResult, and the rest of onCreate runs without waiting
            // for it.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    PERMISSIONS_REQUEST_READ_PHONE_STATE);
        }
        binding.tvVersionInfo.setText("v1.4.8 ( 17 Apr )");

        binding.ivTogglePassword.setOnClickListener(v -> {
            // The check compares this exact flag combination, so any other input type counts as
            // visible and is switched to the hidden password type on the first tap.
            if (binding.etPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                binding.ivTogglePassword.setImageResource(R.drawable.view); // Change icon to view
            } else {
                binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                binding.ivTogglePassword.setImageResource(R.drawable.hide); // Change icon to hide
            }
            // Move the cursor to the end of the text
            binding.etPassword.setSelection(binding.etPassword.getText().length());
        });

        // The checks run in order and the first failing one wins. If all three fields are empty,
        // one combined message is shown; otherwise username, password, mobile and then OTP are
        // reported in that order. The terms checkbox is checked last, and VerifyOTP runs only when
        // it is ticked.
        binding.btnSubmit.setOnClickListener(v -> {
            boolean checkConnection;
            Utils.hideSoftKeyboard(this);
            checkConnection = Utils.isConnectingToInternet(this);
            // Hides the progress bar before either branch runs; VerifyOTP shows it again when it
            // starts.
            Utils.hideProgressBar();
            if(checkConnection) {
                // Example: with username "AB" and both password and mobile empty, this test fails
                // because the username has text, and the next branch that fires reports the
                // password.
                if (binding.etUserName.getText().length() == 0 && binding.etPassword.getText().length() == 0 && binding.etMobileNo.getText().length() == 0) {
                    Utils.displayAlert(this, "Please enter all required fields");
                } else if (binding.etUserName.getText().length() == 0) {
                    Utils.displayAlert(this, "Please enter username");
                } else if (binding.etPassword.getText().length() == 0) {
                    Utils.displayAlert(this, "Please enter password");
                } else if (binding.etMobileNo.getText().length() == 0) {
                    Utils.displayAlert(this, "Please enter mobile number");
                } else if (binding.verifyOtp.getText().length() == 0) {
                    Utils.displayAlert(this, "Please enter valid otp");
                } else {
                    if(binding.termsConditions.isChecked()) {
                        VerifyOTP(this);
                    } else {
                        Utils.displayAlert(this, "You have not agreed to our terms of use and legal disclaimer.");
                    }
                }
            } else {
                Utils.displayAlertNoInternetConnection(this);
            }
        });

        // Unlike the submit handler, this one trims the input, so fields holding only spaces count
        // as empty. It also flags every empty field at once instead of stopping at the first.
        binding.btnOtp.setOnClickListener(view -> {
            Log.d("Button clicked", "clicked");

            Utils.hideSoftKeyboard(this);

            // Check which inputs are empty
            boolean isUsernameEmpty = binding.etUserName.getText().toString().trim().isEmpty();
            boolean isPasswordEmpty = binding.etPassword.getText().toString().trim().isEmpty();
            boolean isMobileEmpty = binding.etMobileNo.getText().toString().trim().isEmpty();

            // Handle username highlighting
            if (isUsernameEmpty) {
                binding.etUserName.startAnimation(shake);
                binding.usernameBanner.setVisibility(View.VISIBLE);
            } else {
                binding.usernameBanner.setVisibility(View.GONE);
            }

            // Handle password highlighting
            if (isPasswordEmpty) {
                binding.etPassword.startAnimation(shake);
                binding.passwordBanner.setVisibility(View.VISIBLE);
            } else {
                binding.passwordBanner.setVisibility(View.GONE);
            }

            // Handle mobile number highlighting
            if (isMobileEmpty) {
                binding.etMobileNo.startAnimation(shake);
                // The mobile error uses otpBanner, the same view that later shows the OTP send
                // result, so its text is set each time it is shown.
                binding.otpBanner.setVisibility(View.VISIBLE);
                String message = "10 digit mobile number is required";
                binding.otpBanner.setText(message);
            } else {
                binding.otpBanner.setVisibility(View.GONE);
            }

            // Check for empty fields
            if (!(isUsernameEmpty || isPasswordEmpty || isMobileEmpty)) {
                // Perform further validation on mobile number
                String mobileNumber = binding.etMobileNo.getText().toString();
                // Reached only when all three fields have text. The number format is checked
                // before connectivity, so an invalid number raises its alert even when offline.
                if (Utils.isValidMobileNumber(mobileNumber)) {
                    boolean checkConnection = Utils.isConnectingToInternet(this);
                    Utils.hideProgressBar();
                    if (checkConnection) {
                        // Starts only the login request; the OTP is requested from inside that
                        // request's success handler.
                        UserAuthentication(this);
                    } else {
                        Utils.displayAlertNoInternetConnection(this);
                    }
                } else {
                    Utils.displayAlert(this, "Please enter valid Mobile No.");
                }
            }
        });
    }

    /**
     * Posts the credentials. A "Success" ErrorMessage saves the returned user and device fields
     * and then chains to InitiateOTPverification; any other ErrorMessage is shown as an alert. The
     * progress bar shown here is hidden on every path: success, error reply, parse exception, HTTP
     * failure, and an exception while building the request.
     */
    private void UserAuthentication(Context context) {
        try {
            Utils.showProgressBar(context);
            Map<String, String> requestMap = new HashMap<String, String>();
            String UrlString = ApiConstants.LOGIN_URL;
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(AppConstant.CONNECTION_TIME_OUT);

            // Fetching the required parameters
            String sourceType = AppConstant.PREF_SOURCE_TYPE;
            // Read from preferences before the success handler replaces it with the value the
            // server returns.
            String deviceIdentificationKey = AppSharedPreference.getDeviceIdentificationKey(context);
            // Both values are upper-cased and trimmed, so "abc " is sent as "ABC". VerifyOTP
            // records the username with the same normalisation.
            String userName = binding.etUserName.getText().toString().toUpperCase().trim();
            String passWord = binding.etPassword.getText().toString().toUpperCase().trim();
            Log.e("userCredentials", "userName: " + userName + "#");
            String ipAddress = Utils.getIPAddress(true);
            // creating UserCredentialInfo Object
            JSONObject UserCredentialInfo_object = new JSONObject();
            UserCredentialInfo_object.put("Username", userName);
            UserCredentialInfo_object.put("Password", passWord);
            UserCredentialInfo_object.put("SourceType", sourceType);
            UserCredentialInfo_object.put("IPAddress", ipAddress);
            // creating RequestData Object
            JSONObject RequestData_object = new JSONObject();
            RequestData_object.put("UserCredentialInfo", UserCredentialInfo_object);
            RequestData_object.put("DeviceIdentificationKey", deviceIdentificationKey);
            // The inner object is serialised to text first, so the body's RequestData value is a
            // JSON string, as in {"RequestData":"{...}"}, not a nested object.
            requestMap.put("RequestData", RequestData_object.toString());
            JSONObject requestData = new JSONObject(requestMap);

            // The post is asynchronous: the handlers below run later, after this method has
            // returned.
            client.post(context, UrlString, new StringEntity(requestData.toString()), AppConstant.APPLICATION_JSON_CONTENT, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response = new String(responseBody);
                    try {
                        JSONObject jsonObj = new JSONObject(response);
                        // getString throws if the key is missing, which lands in the catch below;
                        // that path only hides the progress bar and shows no alert.
                        String errorMessage = jsonObj.getString("ErrorMessage");
                        if (errorMessage.equalsIgnoreCase("Success")) {
                            JSONObject jsonObject = jsonObj.getJSONObject("userAuthInfo");
                            // Kept only in memory here. It is saved as the app token only after
                            // OTP verification succeeds.
                            serverToken = jsonObject.getString("Token");

                            String prefUserID = jsonObject.getString("UserID");
                            boolean isAccountAdmin = jsonObject.getBoolean("IsAccountAdmin");
                            String prefDisplayName = jsonObject.getString("DisplayName");
                            String prefDeviceDetails = jsonObject.getString("DeviceDetails");
                            String prefDeviceIdentificationKey = jsonObject.getString("DeviceIdentificationKey");

                            AppSharedPreference.setPrefUserId(context, prefUserID);
                            AppSharedPreference.setDeviceIdentificationKey(context, prefDeviceIdentificationKey);
                            AppSharedPreference.setPrefIsAccountAdmin(context, isAccountAdmin);
                            AppSharedPreference.setPrefDisplayName(context, prefDisplayName);
                            AppSharedPreference.setPrefDeviceDetails(context, prefDeviceDetails);
                            // JSONObject getters throw on a missing key, and the five values above
                            // are already stored by this point. A reply without StartupScreenID
                            // therefore leaves them saved and skips the OTP request.
                            AppSharedPreference.setPrefStartScreenId(context, jsonObject.getString("StartupScreenID"));

                            // DeviceID is optional; when it is absent, the stored value stays as
                            // it was.
                            if (jsonObject.has("DeviceID")) {
                                AppSharedPreference.setPrefDeviceId(context,jsonObject.getString("DeviceID"));
                            }
                            // Chained here so an OTP is requested only for credentials the server
                            // accepted.
                            InitiateOTPverification(LoginNewActivity.this);

                        } else {
                            Utils.displayAlert(LoginNewActivity.this, errorMessage);
                        }
                        Utils.hideProgressBar();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.hideProgressBar();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Utils.hideProgressBar();
                }
            });
        } catch (Exception e) {
            Utils.hideProgressBar();
        }
    }

    /**
     * Sends device and app details together with the typed mobile number. Any success status
     * counts as sent, since the body is not read: the Login button is enabled, the OTP button is
     * disabled and the cooldown starts. A failure only shows an error in otpBanner. This method
     * does not show a progress bar itself.
     */
    public void InitiateOTPverification(Context context) {
        try {
            Map<String, String> requestMap = new HashMap<String, String>();
            String UrlString = ApiConstants.INITIATE_DEVICE_ACTIVATION;
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(AppConstant.CONNECTION_TIME_OUT);

            // Fetching the required parameters
            String deviceIMEI = Utils.getIMEI(LoginNewActivity.this);
            String oStype = AppConstant.PREF_OS_TYPE;
            String deviceMobNumber = binding.etMobileNo.getText().toString();
            String fcmDeviceToken = AppSharedPreference.getFcmDevicetoken(LoginNewActivity.this);
            String mobileAppID = AppConstant.PREF_MOBILE_APP_ID;
            String appName = AppConstant.PREF_APP_NAME;
            String OSVersion = Utils.getOSVersion();
            String deviceName = Utils.getDeviceName();
            String deviceDetails = Utils.getAndroidID(LoginNewActivity.this);
            // Overwrites the identification key saved from the login response with the Android ID.
            // VerifyOTP later reads this key from preferences and sends it.
            AppSharedPreference.setDeviceIdentificationKey(context, deviceDetails);
            String appVersion = Utils.getCurrentAppVersionName(LoginNewActivity.this);
            // creating deviceInfo Object
            JSONObject deviceInfo_object = new JSONObject();
            deviceInfo_object.put("OSType", oStype);
            deviceInfo_object.put("IMEI", deviceIMEI);
            deviceInfo_object.put("OSVersion", OSVersion);
            deviceInfo_object.put("AppVersion", appVersion);
            deviceInfo_object.put("DeviceName", deviceName);
            deviceInfo_object.put("MobileAppID", mobileAppID);
            deviceInfo_object.put("AppName", appName);
            deviceInfo_object.put("MobileNo", deviceMobNumber);
            deviceInfo_object.put("NotificationDeviceToken", fcmDeviceToken);
            // creating RequestData Object
            JSONObject RequestData_object = new JSONObject();
            RequestData_object.put("deviceInfo", deviceInfo_object);
            RequestData_object.put("DeviceIdentificationKey", deviceDetails);
            requestMap.put("RequestData", RequestData_object.toString());
            JSONObject requestData = new JSONObject(requestMap);

            client.post(context, UrlString, new StringEntity(requestData.toString()), AppConstant.APPLICATION_JSON_CONTENT, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    Utils.hideProgressBar();
                    try {
                        // Replaces whatever validation message otpBanner was showing.
                        binding.otpBanner.setVisibility(View.VISIBLE);
                        binding.otpBanner.setText("OTP sent successfully, check your SMS");
                        // Enable Login button and disable OTP button until the cooldown ends
                        binding.btnSubmit.setEnabled(true);
                        binding.btnSubmit.setBackgroundResource(R.drawable.round_button);
                        binding.btnOtp.setEnabled(false);
                        binding.btnOtp.setBackgroundResource(R.drawable.round_button_grey);
                        // Started after the OTP button is disabled; only the timer's onFinish
                        // enables the button again.
                        startOtpCooldownTimer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    binding.otpBanner.setVisibility(View.VISIBLE);
                    // On failure both buttons keep their current state, so the OTP button stays
                    // usable for another try.
                    binding.otpBanner.setText("Error sending OTP, please try again in 5 minutes");
                    Utils.hideProgressBar();
                }
            });
        } catch (Exception e) {
            Utils.hideProgressBar();
        }
    }

    private void startOtpCooldownTimer() {
        // Counts down 60000 ms in 1000 ms steps. The shown seconds are truncated by the integer
        // division, so 59870 ms remaining shows "Resend in 59 seconds".
        otpCooldownTimer = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                binding.tvOtpResendBanner.setVisibility(View.VISIBLE);
                binding.tvOtpResendBanner.setText("Resend in " + millisUntilFinished / 1000 + " seconds");
            }
            // Re-enables only the OTP button; the Login button stays enabled from the send step.
            public void onFinish() {
                binding.btnOtp.setEnabled(true);
                binding.btnOtp.setBackgroundResource(R.drawable.round_button);
                binding.tvOtpResendBanner.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Posts the mobile number, the typed code and the stored identification key. On a "Success"
     * ErrorMessage it appends serverToken to the token list and saves it as the current token,
     * appends the normalised username, and stores the mobile number and page name. It then opens
     * MainActivity and finishes this screen; any other message is shown as an alert.
     */
    public void VerifyOTP(Context context) {
        try {
            Utils.showProgressBar(LoginNewActivity.this);
            Map<String, String> requestMap = new HashMap<String, String>();
            String UrlString = ApiConstants.VERIFY_OTP;
            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(AppConstant.CONNECTION_TIME_OUT);

            // Fetching the required parameters
            String deviceIdentificationKey = AppSharedPreference.getDeviceIdentificationKey(context);
            // Creating RequestData Object
            JSONObject RequestData_object = new JSONObject();
            // These values go straight into RequestData with no inner wrapper object, then are
            // serialised the same way as in the other requests.
            RequestData_object.put("MobileNo", binding.etMobileNo.getText().toString());
            RequestData_object.put("OTP", binding.verifyOtp.getText().toString());
            RequestData_object.put("DeviceIdentificationKey", deviceIdentificationKey);
            requestMap.put("RequestData", RequestData_object.toString());
            JSONObject requestData = new JSONObject(requestMap);

            client.post(context, UrlString, new StringEntity(requestData.toString()), AppConstant.APPLICATION_JSON_CONTENT, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String response = new String(responseBody);
                    try {
                        JSONObject jsonObj = new JSONObject(response);
                        String errorMessage = jsonObj.getString("ErrorMessage");
                        if (errorMessage.equalsIgnoreCase("Success")) {
                            // serverToken holds the value from the latest successful login made by
                            // this activity instance.
                            TokenPreferenceHelper.appendToTokenList(LoginNewActivity.this, serverToken);
                            AppSharedPreference.setPrefIxronixToken(context, serverToken);
                            LoggedInUserPreferenceHelper.appendToLoggedInUserList(LoginNewActivity.this, binding.etUserName.getText().toString().toUpperCase().trim());
                            AppSharedPreference.setPrefMobileNo(context, binding.etMobileNo.getText().toString());
                            AppSharedPreference.setPrefPageName(context, "MainPage");
                            Intent intent = new Intent(context, MainActivity.class);
                            startActivity(intent);
                            // finish removes the login screen, so pressing Back in MainActivity
                            // does not return here.
                            finish();
                        } else {
                            Utils.displayAlert(LoginNewActivity.this, errorMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.hideProgressBar();
                    }
                    // Runs after the try block on every success-status path, including the
                    // parse-failure path, whose catch has already hidden the bar.
                    Utils.hideProgressBar();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Utils.hideProgressBar();
                }
            });
        } catch (Exception e) {
            Utils.hideProgressBar();
        }
    }

    // Closes the screen if the phone state permission is not granted.
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_PHONE_STATE:
                // An empty grantResults, which Android delivers when the permission request is
                // interrupted, is treated the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                } else {
                    // Permission denied
                    finish();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Started on every resume, so the bus animation plays again each time the screen comes
        // back into view.
        binding.ivBus.startAnimation(LeftToRight);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching the binding after destruction; the null
        // check covers screens where no OTP was ever sent.
        if (otpCooldownTimer != null) {
            otpCooldownTimer.cancel();
        }
        super.onDestroy();
    }
}
