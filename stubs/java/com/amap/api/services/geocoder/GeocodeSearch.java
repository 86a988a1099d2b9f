/*
 * Stand-in for the AMap search SDK's GeocodeSearch (com.amap.api.services.geocoder), which is not
 * served; a search service is not rebuilt. It hands a reverse lookup to Android's Geocoder off the
 * main thread, and reports on the main thread: code 0 with the nearest address (none when the
 * geocoder knows none), or 27 when the geocoder could not be reached.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeocodeSearch {

    private final Geocoder geocoder;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        geocoder = new Geocoder(context, Locale.CHINA);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                List<Address> found = geocoder.getFromLocation(query.point.getLatitude(),
                        query.point.getLongitude(), 1);
                RegeocodeResult result = new RegeocodeResult(found == null || found.isEmpty()
                        ? null : new RegeocodeAddress(found.get(0)));
                main.post(() -> listener.onRegeocodeSearched(result, 0));
            } catch (IOException e) {
                main.post(() -> listener.onRegeocodeSearched(null, 27));
            }
        }).start();
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
