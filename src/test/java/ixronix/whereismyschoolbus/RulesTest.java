/*
 * Checks three app rules in isolation under Robolectric: which strings pass as a mobile number,
 * how the token and logged-in-user helpers store their lists in the app's shared-preference file,
 * and how the empty-field check marks an EditText. The preference test reads the raw file beside
 * the helpers, so it pins the stored format as well as the helpers' answers.
 */
package ixronix.whereismyschoolbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import ixronix.whereismyschoolbus.prefrence.PrefConstants;
import ixronix.whereismyschoolbus.utils.LoggedInUserPreferenceHelper;
import ixronix.whereismyschoolbus.utils.TokenPreferenceHelper;
import ixronix.whereismyschoolbus.utils.Utils;
import ixronix.whereismyschoolbus.utils.ValidationUtils;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Set once per test, since JUnit builds a new instance of the class for each test method.
     */
    final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void mobileNumberMustBeTenDigits() {
        assertTrue(Utils.isValidMobileNumber("9876543210"));
        // Nine and eleven digits, letters, an inner space and a leading space all fail, so the
        // rule checks both length and characters and doesn't trim its input first.
        for (String bad : new String[]{"987654321", "98765432100", "98765abcde", "98765 4321", " 9876543210"}) {
            assertFalse(bad, Utils.isValidMobileNumber(bad));
        }
    }

    @Test
    public void tokensAndUsersAreStoredAsListsInThePreferenceFile() {
        SharedPreferences file = app.getSharedPreferences(PrefConstants.IXRONIX_PREFERENCE_NAME, Context.MODE_PRIVATE);
        TokenPreferenceHelper.appendToTokenList(app, "T1");
        TokenPreferenceHelper.appendToTokenList(app, "T2");
        TokenPreferenceHelper.appendToTokenList(app, "T3");
        // Removing the middle entry checks that the remaining tokens keep their order.
        TokenPreferenceHelper.removeToken(app, "T2");
        assertEquals("[\"T1\",\"T3\"]", file.getString(PrefConstants.TOKEN_List, null));
        assertEquals(Arrays.asList("T1", "T3"), TokenPreferenceHelper.getTokenList(app));

        LoggedInUserPreferenceHelper.appendToLoggedInUserList(app, "PARENT1");
        assertEquals("[\"PARENT1\"]", file.getString(PrefConstants.LOGGED_IN_USER_LIST, null));
        assertTrue(LoggedInUserPreferenceHelper.isUserLoggedIn(app, "PARENT1"));
        assertFalse(LoggedInUserPreferenceHelper.isUserLoggedIn(app, "PARENT2"));

        TokenPreferenceHelper.clear(app);
        LoggedInUserPreferenceHelper.clear(app);
        // After clear the key is gone rather than holding an empty array, and getTokenList still
        // answers with an empty list, not null.
        assertNull(file.getString(PrefConstants.TOKEN_List, null));
        assertTrue(TokenPreferenceHelper.getTokenList(app).isEmpty());
        assertFalse(LoggedInUserPreferenceHelper.isUserLoggedIn(app, "PARENT1"));
    }

    @Test
    public void emptyFieldGetsTheMessage() {
        EditText field = new EditText(app);
        for (String blank : new String[]{"", "   "}) {
            field.setText(blank);
            // Cleared each round so the assertion sees only the error set by this call;
            // whitespace-only text counts as empty just like the empty string.
            field.setError(null);
            assertTrue(ValidationUtils.checkEmptyField(field, "Required"));
            assertEquals("Required", field.getError().toString());
        }
        field.setText("PARENT1");
        field.setError(null);
        // Non-blank text returns false and leaves no error on the field.
        assertFalse(ValidationUtils.checkEmptyField(field, "Required"));
        assertNull(field.getError());
    }
}
