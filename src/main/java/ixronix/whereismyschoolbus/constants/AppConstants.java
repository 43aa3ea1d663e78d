/*
 * Holds one public static string value that is not final.
 */
package ixronix.whereismyschoolbus.constants;

public class AppConstants {

           public static String PREF_SOURCE_TYPE = "5";
}
