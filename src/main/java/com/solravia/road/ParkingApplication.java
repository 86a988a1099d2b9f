/*
 * Application start-up: installs a crash logger, opens the shared preferences, uses a server
 * address saved by IPtest, and records the screen density and width. It then gives the API client
 * the context, loads the saved user and initialises the city geocoder.
 */
package com.solravia.road;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import com.solravia.road.api.ApiClient;
import com.solravia.road.model.UserInfo;
import com.solravia.road.nav.CityGeocoder;
import com.solravia.road.net.ApiUrls;
import com.solravia.road.ui.BaseActivity;

/**
 * Holds the preferences and the screen density for the whole app, and joins at start what
 * nothing else registers.
 */
public class ParkingApplication extends Application {

    /**
     * getPreferences returns null until onCreate has assigned this.
     */
    private static SharedPreferences preferences;
    private static float screenDensity;

    public static SharedPreferences getPreferences() {
        return preferences;
    }

    public static float getScreenDensity() {
        return screenDensity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Installed first, so an uncaught exception in the rest of start-up also goes to
        // ExceptionLogger.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionLogger());
        preferences = getSharedPreferences("parking", MODE_PRIVATE);
        // The compiled address stays as the default when nothing was saved.
        ApiUrls.baseUrl = preferences.getString(IPtest.BASE_URL_KEY, ApiUrls.baseUrl);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenDensity = metrics.density;
        BaseActivity.screenWidth = metrics.widthPixels;

        ApiClient.setContext(this);
        UserInfo.getInstance().loadPreferences();
        CityGeocoder.initialize(this);
    }
}
