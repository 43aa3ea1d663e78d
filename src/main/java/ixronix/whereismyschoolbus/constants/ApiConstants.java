/*
 * Holds the web service endpoint URLs as static strings. BASE_URL and IMAGE_BASE_URL come from
 * system properties with fixed defaults, and every endpoint is BASE_URL plus a path, joined once
 * at class initialization, so assigning BASE_URL later leaves the endpoint strings unchanged.
 */
package ixronix.whereismyschoolbus.constants;

public class ApiConstants {
    public static String BASE_URL = System.getProperty("base.url", "https://webservice.example/");
    public static int CONNECTION_TIME_OUT = 30000;
    public static String LOGIN_URL = BASE_URL+"Authentication/UserAuthentication";
    public static String USER_TRACKING_DEVICE_LIST = BASE_URL+"Device/GetUserTrackingDeviceListSearch";
    public static String LIVE_TRACKING_DEVICE = BASE_URL+"Device/GetUserTrackingDeviceDetailInfoForMap";
    public static String IMAGE_BASE_URL = System.getProperty("image.base.url", "http://images.example");
    public static String VERIFY_OTP=BASE_URL+"Json/VerifyOTP";
    public static String RESEND_OTP =BASE_URL+"Json/ResendOTP";
    /**
     * Builds the same string as LOGIN_URL.
     */
    public static String USER_AUTHENTICATION = BASE_URL + "Authentication/UserAuthentication";
    public static String INITIATE_DEVICE_ACTIVATION=BASE_URL+"Json/InitiateDeviceActivationV1";
    public static String APP_USAGE=BASE_URL+"Authentication/AppUsage";
}
