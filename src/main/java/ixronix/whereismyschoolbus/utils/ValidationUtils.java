/*
 * Returns true when the field is blank after trimming and puts the given message on it as its
 * error. Filled fields keep any earlier error.
 */
package ixronix.whereismyschoolbus.utils;

import android.widget.EditText;

public class ValidationUtils {

    public static boolean checkEmptyField(EditText field, String message) {
        if (field.getText().toString().trim().isEmpty()) {
            field.setError(message);
            return true;
        }
        return false;
    }
}
