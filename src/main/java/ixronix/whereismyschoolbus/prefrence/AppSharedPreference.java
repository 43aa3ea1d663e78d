/*
 * Persists small app settings and session values in two private Android preference files. Generic
 * typed get/put/remove helpers work against the file named by
 * PrefConstants.IXRONIX_PREFERENCE_NAME. Named getPref/setPref pairs each bind one key constant to
 * the file named by MY_APP_PREF. Every method reopens its file through one of two private lookup
 * helpers, so callers need only a Context, with no setup call or shared instance state. Missing
 * keys fall back to the caller's default or to a fixed default written into each named getter.
 */
package ixronix.whereismyschoolbus.prefrence;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Preference keys and accessors backed by two separate preference files. The generic
 * get/put/remove methods use "ixronix_preferences". The getPref/setPref pairs use MY_APP_PREF. A
 * value written through one family cannot be read through the other, even with the same key.
 */
public class AppSharedPreference {

    /**
     * Name of the second preference file, read by getSharedPrefs on every call. All
     * getPref/setPref pairs, and the FCM token and identification key accessors, go through it.
     */
    public static String MY_APP_PREF = "my_pref_data";

    /**
     * These strings are the stored key names themselves, so changing a value here leaves data
     * saved under the old string unreachable through these accessors.
     */
    public static String PREF_MY_LOCATION = "mylocation";
    public static String PREF_START_SCREEN_ID = "startscreen";
    public static String PREF_DEVICE_ID = "deviceid";
    public static String PREF_VEHICLElIST = "VehicleList";
    public static String PREF_ALERT_PAGE = "AlertPageName";
    public static String PREF_GROUPLIST = "GroupList";
    public static String PREF_IS_ACCOUNT_ADMIN = "accountAdmin";
    public static String PREF_DISPLAY_NAME = "DisplayName";
    public static String PREF_DEVICE_DETAILS = "deviceDetails";

    /**
     * SharedPreferences accepts keys containing spaces as ordinary map keys. PREF_PAGE_NAME is
     * stored under "otpinitiate".
     */
    public static String PREF_USER_ID = "user id";
    public static String PREF_IXRONIX_TOKEN = "ixronix token";
    public static String PREF_PAGE_NAME = "otpinitiate";
    public static String PREF_MOBILE_NO = "mobile no";
    public static String PREF_FCM_DEVICE_TOKEN="fcm_device_token";
    public static String PREF_DEVICEIDENTIFICATION_KEY="DeviceIdentificationKey";  //contains device identification number

    public static String PREF_CARGO_NFC_DEVICE_LIST = "devicelist";
    public static String PREF_CARGO_REGISTRATION_NUMBER = "registration";
    public static String PREF_CARGO_NFC_URL = "url";
    public static String PREF_CARGO_NFC_SSID = "ssid";
    public static String PREF_CARGO_NFC_PASSWORD = "password";




    /**
     * Like getFloat, getInt and getLong, this reads "ixronix_preferences". It throws
     * ClassCastException if the key holds another type. Only getString catches that.
     */
    public static boolean getBoolean(String key, boolean defValue, Context context){
        SharedPreferences prefs = AppSharedPreference.getSharedPreferences(context);
        return prefs.getBoolean(key, defValue);
    }


    /**
     * @param key
     * @return True if the given key exists in the {@link SharedPreferences}, false otherwise.
     */
    public static boolean checkKeyExist(String key, Context context) {
        SharedPreferences prefs = AppSharedPreference.getSharedPreferences(context);
        // contains() tests presence only, so a key stored with any type counts as existing, even
        // one holding false or an empty string.
        return prefs.contains(key);
    }
    public static float getFloat(String key, float defValue,Context context){
        SharedPreferences prefs = AppSharedPreference.getSharedPreferences(context);
        return prefs.getFloat(key, defValue);
    }

    public static int getInt(String key, int defValue, Context context){
        SharedPreferences prefs = AppSharedPreference.getSharedPreferences(context);
        return prefs.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue, Context context){
        SharedPreferences prefs = AppSharedPreference.getSharedPreferences(context);
        return prefs.getLong(key, defValue);
    }

    public static String getString(String key, String defValue,Context context){
        // Any Exception from the read, including ClassCastException when the key holds a
        // non-String, is caught and turned into defValue. For example, after putInt("k", 5),
        // getString("k", "x") yields "x" instead of throwing.
        String str = null;
        try{
            SharedPreferences prefs = AppSharedPreference.getSharedPreferences(context);
            str = prefs.getString(key, defValue);
        }catch(Exception e){
            e.printStackTrace();

            str = defValue;
        }
        return str;
    }

    public static void putBoolean(String key, boolean value,Context context){
        SharedPreferences prefs = AppSharedPreference.getSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        // commit() writes synchronously on the calling thread and returns a success flag that is
        // discarded here. Every put method, remove, removeAllData and the setPref setters end the
        // same way.
        edit.commit();
    }

    public static void putFloat(String key,float value,Context context){

        SharedPreferences prefs = AppSharedPreference.getSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putFloat(key, value);
        edit.commit();
    }

    public static void putInt(String key, int value,Context context){
        SharedPreferences prefs = AppSharedPreference.getSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public static void putLong(String key, long value,Context context){

        SharedPreferences prefs =AppSharedPreference.getSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(key, value);
        edit.commit();

    }

    public static void putString(String key, String value,Context context){
        SharedPreferences prefs = AppSharedPreference.getSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.commit();

    }
    private static SharedPreferences getSharedPreferences(Context context){
        // MODE_PRIVATE restricts the file to this app. Within a process, every call with this name
        // returns the same preferences object, so all generic methods see each other's writes.
        return context.getSharedPreferences(PrefConstants.IXRONIX_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * This method removes a key value pair from the SharedPreferences
     * @param key
     */
    public static void remove(String key,Context context){

        SharedPreferences prefs =AppSharedPreference.getSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        // Removing an absent key has no effect. Only the generic file is touched, so a key written
        // through a setPref method stays in place.
        edit.remove(key);
        edit.commit();
    }

    /**
     * Clears only "ixronix_preferences". Everything stored under MY_APP_PREF, including user id,
     * token and display name, survives this call.
     */
    public static void removeAllData(Context context){

        SharedPreferences prefs =AppSharedPreference.getSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.commit();
    }

    /**
     * Unlike the other methods, this one is not static, so callers need an AppSharedPreference
     * instance. Gson turns the list into a JSON array string, e.g. a list of a and b becomes
     * ["a","b"], stored in the generic file. Reading it back takes getString plus a Gson parse
     * into a list type.
     */
    public void saveTokenList(final String key, final ArrayList<String> lstTokens,Context mContext) {

        Gson gson = new Gson();
        String jsonText = gson.toJson(lstTokens);

        SharedPreferences prefs =AppSharedPreference.getSharedPreferences(mContext);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(key,jsonText);

        // apply() updates the in-memory map at once and writes to disk in the background. A read
        // right after returns the new value, but the disk write may still be pending when this
        // method returns.
        editor.apply();
    }

    public static String getPrefGroupList(Context context) {
        // String getters in this family default to an empty string, so callers cannot tell an
        // unset value from one explicitly saved as empty.
        return getSharedPrefs(context).getString(PREF_GROUPLIST, "");
    }

    public static void setPrefGroupList(Context context, String value) {
        SharedPreferences.Editor editor = AppSharedPreference.getSharedPrefs(context).edit();
        editor.putString(PREF_GROUPLIST, value);
        editor.commit();
    }

    public static boolean getPrefMyLocation(Context context) {
        // Boolean getters here default to false when unset. As with getBoolean, a non-boolean
        // value stored under the key makes the read throw ClassCastException.
        return getSharedPrefs(context).getBoolean(PREF_MY_LOCATION, false);
    }

    public static void setPrefMyLocation(Context context, boolean value) {
        SharedPreferences.Editor editor = AppSharedPreference.getSharedPrefs(context).edit();
        editor.putBoolean(PREF_MY_LOCATION, value);
        editor.commit();
    }

    public static String getPrefStartScreenId(Context context) {
        return getSharedPrefs(context).getString(PREF_START_SCREEN_ID, "");
    }

    public static void setPrefStartScreenId(Context context, String value) {
        SharedPreferences.Editor editor = AppSharedPreference.getSharedPrefs(context).edit();
        editor.putString(PREF_START_SCREEN_ID, value);
        editor.commit();
    }

    public static String getPrefDeviceId(Context context) {
        return getSharedPrefs(context).getString(PREF_DEVICE_ID, "");
    }

    public static void setPrefDeviceId(Context context, String value) {
        SharedPreferences.Editor editor = AppSharedPreference.getSharedPrefs(context).edit();
        editor.putString(PREF_DEVICE_ID, value);
        editor.commit();
    }

    public static String getPrefVehicleList(Context context) {
        return getSharedPrefs(context).getString(PREF_VEHICLElIST, "");
    }

    public static void setPrefVehicleList(Context context, String value) {
        SharedPreferences.Editor editor = AppSharedPreference.getSharedPrefs(context).edit();
        editor.putString(PREF_VEHICLElIST, value);
        editor.commit();
    }

    public static String getPrefAlertPage(Context context) {
        return getSharedPrefs(context).getString(PREF_ALERT_PAGE, "");
    }

    public static void setPrefAlertPage(Context context, String value) {
        SharedPreferences.Editor editor = AppSharedPreference.getSharedPrefs(context).edit();
        editor.putString(PREF_ALERT_PAGE, value);
        editor.commit();
    }

    private static SharedPreferences getSharedPrefs(Context context) {
        // Same Context lookup as getSharedPreferences but with MY_APP_PREF as the name. The name
        // alone separates the two families of keys.
        return context.getSharedPreferences(MY_APP_PREF, Context.MODE_PRIVATE);
    }

    public static boolean getPrefIsAccountAdmin(Context context) {
        return getSharedPrefs(context).getBoolean(PREF_IS_ACCOUNT_ADMIN, false);
    }

    public static void setPrefIsAccountAdmin(Context context, boolean value) {
        SharedPreferences.Editor editor = AppSharedPreference.getSharedPrefs(context).edit();
        editor.putBoolean(PREF_IS_ACCOUNT_ADMIN, value);
        editor.commit();
    }

    public static String getPrefDisplayName(Context context) {
        return getSharedPrefs(context).getString(PREF_DISPLAY_NAME, "");
    }

    public static void setPrefDisplayName(Context context, String value) {
        SharedPreferences.Editor editor = AppSharedPreference.getSharedPrefs(context).edit();
        editor.putString(PREF_DISPLAY_NAME, value);
        editor.commit();
    }

    public static String getPrefDeviceDetails(Context context) {
        return getSharedPrefs(context).getString(PREF_DEVICE_DETAILS, "");
    }

    public static void setPrefDeviceDetails(Context context, String value) {
        SharedPreferences.Editor editor = AppSharedPreference.getSharedPrefs(context).edit();
        editor.putString(PREF_DEVICE_DETAILS, value);
        editor.commit();
    }

    public static String getPrefUserId(Context context) {
        return getSharedPrefs(context).getString(PREF_USER_ID, "");
    }

    public static void setPrefUserId(Context context, String value) {
        SharedPreferences.Editor editor = AppSharedPreference.getSharedPrefs(context).edit();
        editor.putString(PREF_USER_ID, value);
        editor.commit();
    }

    public static String getPrefIxronixToken(Context context) {
        return getSharedPrefs(context).getString(PREF_IXRONIX_TOKEN, "");
    }

    public static void setPrefIxronixToken(Context context, String value) {
        SharedPreferences.Editor editor = AppSharedPreference.getSharedPrefs(context).edit();
        editor.putString(PREF_IXRONIX_TOKEN, value);
        editor.commit();
    }

    public static String getPrefPageName(Context context) {
        // Unlike the other string getters, the default is "login", so this returns that page name
        // until a value has been set.
        return getSharedPrefs(context).getString(PREF_PAGE_NAME, "login");
    }

    public static void setPrefPageName(Context context, String value) {
        SharedPreferences.Editor editor = AppSharedPreference.getSharedPrefs(context).edit();
        editor.putString(PREF_PAGE_NAME, value);
        editor.commit();
    }

    public static String getPrefMobileNo(Context context) {
        return getSharedPrefs(context).getString(PREF_MOBILE_NO, "");
    }

    public static void setPrefMobileNo(Context context, String value) {
        SharedPreferences.Editor editor = AppSharedPreference.getSharedPrefs(context).edit();
        editor.putString(PREF_MOBILE_NO, value);
        editor.commit();
    }

    /**
     * These FCM token and identification-key accessors use MY_APP_PREF. They are not tied to
     * PrefConstants' similarly named keys, which live in the generic file under different strings.
     */
    public static  String getFcmDevicetoken(Context context){ return getSharedPrefs(context).getString(PREF_FCM_DEVICE_TOKEN,"");}

    public static void setFcmDevicetoken( Context context,String value){ SharedPreferences.Editor editor = AppSharedPreference.getSharedPrefs(context).edit();
        editor.putString(PREF_FCM_DEVICE_TOKEN, value);
        editor.commit();}

    public static  String getDeviceIdentificationKey(Context context){return getSharedPrefs(context).getString(PREF_DEVICEIDENTIFICATION_KEY,"");}

    public static void setDeviceIdentificationKey(Context context,String value){SharedPreferences.Editor editor = AppSharedPreference.getSharedPrefs(context).edit();
        editor.putString(PREF_DEVICEIDENTIFICATION_KEY, value);
        editor.commit();}
}
