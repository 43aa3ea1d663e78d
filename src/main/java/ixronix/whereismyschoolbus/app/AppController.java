/*
 * Serves as the process-wide Application. On creation it stores itself in a static field and
 * registers an AppLifecycleObserver on the process lifecycle. It builds one Volley RequestQueue
 * the first time addToRequestQueue is called and reuses it for later requests. getInstance returns
 * null until onCreate has run.
 */
package ixronix.whereismyschoolbus.app;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import ixronix.whereismyschoolbus.utils.AppLifecycleObserver;

public class AppController extends Application {

    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver(this));
    }

    public static AppController getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        mRequestQueue.add(req);
    }
}
