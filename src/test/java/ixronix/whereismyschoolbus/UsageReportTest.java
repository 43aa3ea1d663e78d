/*
 * Checks that a usage report reaches the replacement service only when the app returns to the
 * foreground after more than an hour in the background; three Intro launches are separated by 59
 * and 61 minutes of fake main-looper time.
 */
package ixronix.whereismyschoolbus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.UUID;

import ixronix.whereismyschoolbus.prefrence.AppSharedPreference;
import ixronix.whereismyschoolbus.ui.activity.Intro;

@RunWith(RobolectricTestRunner.class)
public class UsageReportTest {
    private static final String SERVICE = TestSupport.SERVICE.baseUrl();

    @Test
    public void reportsUsageOnlyAfterAnHourInBackground() {
        // Installs ProcessLifecycleOwner so the app receives process foreground and background
        // events under Robolectric.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Application app = RuntimeEnvironment.getApplication();
        // A random token makes the expected log line unique to this run.
        String token = UUID.randomUUID().toString();
        AppSharedPreference.setPrefIxronixToken(app, token);
        AppSharedPreference.setDeviceIdentificationKey(app, "usage-key");
        String report = "Usage report: key=usage-key token=" + token;

        // first start, then back after 59 min: nothing; then back after 61 min: one report
        Robolectric.buildActivity(Intro.class).setup().pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59));
        Robolectric.buildActivity(Intro.class).setup().pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        Robolectric.buildActivity(Intro.class).setup();
        TestSupport.waitFor(() -> TestSupport.SERVICE.log().contains(report));
        // Exactly one copy means neither the first launch nor the 59-minute return sent a report.
        assertEquals(1, Collections.frequency(TestSupport.SERVICE.log(), report));
    }
}
