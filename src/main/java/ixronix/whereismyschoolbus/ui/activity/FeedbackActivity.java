/*
 * Shows a feedback form and, when the submit button is pressed, hands the typed text to whatever
 * app the user picks from the system share chooser. The screen itself neither stores nor transmits
 * the text.
 */
package ixronix.whereismyschoolbus.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ixronix.whereismyschoolbus.databinding.ActivityFeedbackBinding;

public class FeedbackActivity extends AppCompatActivity {

    /**
     * View binding created in onCreate; it must be inflated before the listener can read the text
     * field.
     */
    private ActivityFeedbackBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        binding.activityLoginBtnSubmit.setOnClickListener(v ->
                {
                    Intent sendIntent = new Intent();
                    // ACTION_SEND with type text/plain lets any text-sharing app handle it. An
                    // empty field is still sent, as empty text.
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            binding.textFeedback.getText().toString());
                    sendIntent.setType("text/plain");
                    // createChooser shows the picker each time, and the null title leaves the
                    // heading to the system.
                    startActivity(
                            Intent.createChooser(
                                    sendIntent,
                                    null));
                }
        );

    }
}
