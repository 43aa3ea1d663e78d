/*
 * Holds static request and app-identity values. The timeout and source type are read from
 * ApiConstants and AppConstants once, when this class loads, so later reassignments of those
 * fields are not reflected here.
 */
package ixronix.whereismyschoolbus.utils;

import ixronix.whereismyschoolbus.constants.ApiConstants;
import ixronix.whereismyschoolbus.constants.AppConstants;

public class AppConstant {
    public static int CONNECTION_TIME_OUT = ApiConstants.CONNECTION_TIME_OUT;
    public static String APPLICATION_JSON_CONTENT = "application/json";
    public static String PREF_SOURCE_TYPE = AppConstants.PREF_SOURCE_TYPE;
    public static String PREF_OS_TYPE = "Android";
    public static String PREF_MOBILE_APP_ID = "ixronix.whereismyschoolbus";
    public static String PREF_APP_NAME = "School Bus";
}
