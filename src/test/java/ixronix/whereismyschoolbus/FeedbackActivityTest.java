/*
 * Checks that submitting feedback wraps the typed text in a plain-text ACTION_SEND intent and
 * starts it through a system chooser rather than directly.
 */
package ixronix.whereismyschoolbus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ixronix.whereismyschoolbus.ui.activity.FeedbackActivity;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Test
    public void submitSharesTypedTextThroughChooser() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.text_feedback)).setText("Bus was on time");
        activity.findViewById(R.id.activity_login_btn_submit).performClick();

        // The started intent is the chooser. The real send intent travels inside it as
        // EXTRA_INTENT, which is why it is unpacked before its type and text are checked.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Bus was on time", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
