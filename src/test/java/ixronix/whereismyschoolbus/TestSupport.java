package ixronix.whereismyschoolbus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stub.service.WebServiceReplacement;

/** Starts the web-service replacement once, before the app reads base.url and image.base.url, and drives the main looper. */
public final class TestSupport {
    public static final WebServiceReplacement SERVICE = startService();

    private static WebServiceReplacement startService() {
        try {
            WebServiceReplacement service = WebServiceReplacement.start(new File("stubs/service/data.json"));
            System.setProperty("base.url", service.baseUrl());
            System.setProperty("image.base.url", service.baseUrl().replaceAll("/$", ""));
            return service;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Answers arrive on the HTTP clients' threads and are delivered through the main looper; the clock moves on as it waits. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts the activity that the app asked for last, as the system would. */
    public static Activity startNext() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Calls the replacement directly, as another device of the same user would. */
    public static JSONObject post(String path, String token, JSONObject requestData) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVICE.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        if (token != null) c.setRequestProperty("Token", token);
        c.getOutputStream().write(new JSONObject().put("RequestData", requestData.toString()).toString().getBytes(StandardCharsets.UTF_8));
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}
