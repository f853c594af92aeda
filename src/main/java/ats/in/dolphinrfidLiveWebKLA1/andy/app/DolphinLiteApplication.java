/*
 * Creates one Volley request queue at application start and exposes it through the static
 * volleyHelper, which stays null until onCreate has run.
 */
package ats.in.dolphinrfidLiveWebKLA1.andy.app;

import android.app.Application;
import android.provider.Settings;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import ats.in.dolphinrfidLiveWebKLA1.andy.values.Parameters;

/**
 * Holds the one Volley queue that every screen sends its web server requests through.
 */
public class DolphinLiteApplication extends Application {
    public static DolphinLiteApplication volleyHelper;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        requestQueue = Volley.newRequestQueue(this);
        volleyHelper = this;
        // The Android ID, not a hardware IMEI, is what ends up in Parameters.IMEI.
        Parameters.IMEI = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
