/*
 * Keeps the logged-in user names as a JSON string list under PrefConstants.LOGGED_IN_USER_LIST. It
 * reads and writes that list through TokenPreferenceHelper's package-level getList and saveList.
 * Each append rewrites the whole list.
 */
package ixronix.whereismyschoolbus.utils;

import android.content.Context;

import java.util.ArrayList;

import ixronix.whereismyschoolbus.prefrence.AppSharedPreference;
import ixronix.whereismyschoolbus.prefrence.PrefConstants;

public class LoggedInUserPreferenceHelper {

    public static void appendToLoggedInUserList(Context context, String userName) {
        ArrayList<String> list = TokenPreferenceHelper.getList(context, PrefConstants.LOGGED_IN_USER_LIST);
        // Names are not de-duplicated, so appending the same name twice stores it twice;
        // isUserLoggedIn still answers true.
        list.add(userName);
        TokenPreferenceHelper.saveList(context, PrefConstants.LOGGED_IN_USER_LIST, list);
    }

    public static boolean isUserLoggedIn(Context context, String userName) {
        return TokenPreferenceHelper.getList(context, PrefConstants.LOGGED_IN_USER_LIST).contains(userName);
    }

    public static void clear(Context context) {
        AppSharedPreference.remove(PrefConstants.LOGGED_IN_USER_LIST, context);
    }
}
