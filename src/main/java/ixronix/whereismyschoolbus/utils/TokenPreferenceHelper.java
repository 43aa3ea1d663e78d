/*
 * Stores session tokens as a Gson-serialized string list under PrefConstants.TOKEN_List. Its
 * getList and saveList pair also serves other helpers in this package for other keys. Each change
 * reads the whole list, edits it in memory and writes all of it back.
 */
package ixronix.whereismyschoolbus.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import ixronix.whereismyschoolbus.prefrence.AppSharedPreference;
import ixronix.whereismyschoolbus.prefrence.PrefConstants;

public class TokenPreferenceHelper {

    static ArrayList<String> getList(Context context, String key) {
        ArrayList<String> list = new Gson().fromJson(AppSharedPreference.getString(key, "", context),
                new TypeToken<ArrayList<String>>() {}.getType());
        // A missing key yields "", which Gson turns into null, so callers get an empty mutable
        // list instead of null.
        return list == null ? new ArrayList<>() : list;
    }

    static void saveList(Context context, String key, ArrayList<String> list) {
        new AppSharedPreference().saveTokenList(key, list, context);
    }

    public static ArrayList<String> getTokenList(Context context) {
        return getList(context, PrefConstants.TOKEN_List);
    }

    public static void appendToTokenList(Context context, String token) {
        ArrayList<String> list = getTokenList(context);
        list.add(token);
        saveList(context, PrefConstants.TOKEN_List, list);
    }

    public static void removeToken(Context context, String token) {
        ArrayList<String> list = getTokenList(context);
        // remove(Object) drops only the first equal token. A token that is not present leaves the
        // list as it was, but the list is still saved.
        list.remove(token);
        saveList(context, PrefConstants.TOKEN_List, list);
    }

    public static void clear(Context context) {
        AppSharedPreference.remove(PrefConstants.TOKEN_List, context);
    }
}
