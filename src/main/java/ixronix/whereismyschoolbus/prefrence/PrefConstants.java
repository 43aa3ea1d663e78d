package ixronix.whereismyschoolbus.prefrence;

/**
 * These key strings differ from the AppSharedPreference key constants. For example, "token" is not
 * "ixronix token", so the two sets do not alias each other.
 */
public class PrefConstants {
    /**
     * Matches the file name used by AppSharedPreference.getSharedPreferences.
     */
    public static final String IXRONIX_PREFERENCE_NAME = "ixronix_preferences";
    public static final String IXRONIX_TOKEN = "token";
    public static final String DEVICEIDENTIFICATION_KEY = "deviceidentification_key";
    public static final String TOKEN_List="token_list";
    public static final String DEVICEIDENTIFICATION_KEY_LIST= "deviceidentification_key_list";
    public static final String LOGGED_IN_USER_LIST= "LOGGED_IN_USER_LIST";
}
