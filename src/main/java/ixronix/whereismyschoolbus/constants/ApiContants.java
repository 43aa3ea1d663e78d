/*
 * Holds the web service endpoints and a connection timeout; the three endpoint URLs are built
 * once, when the class loads, from BASE_URL, which the base.url system property can override.
 */
package ixronix.whereismyschoolbus.constants;

public class ApiContants {

    public static String BASE_URL = System.getProperty("base.url", "https://webservice.example/");
    public  static String IMAGE_BASE_URL = System.getProperty("image.base.url", "http://cloud.example");
    public static String LOGIN_URL = BASE_URL+"Authentication/UserAuthentication";
    public static String USER_TRACKING_DEVICE_LIST = BASE_URL+"Device/GetUserTrackingDeviceListSearch";
    public static String LIVE_TRACKING_DEVICE = BASE_URL+"Device/GetUserTrackingDeviceDetailInfoForMap";
    public static int CONNECTION_TIME_OUT = 30000;
}
