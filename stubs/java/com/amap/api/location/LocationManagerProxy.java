/*
 * Stand-in for the AMap location SDK's LocationManagerProxy (com.amap.api.location), which is not
 * served; a location device is not rebuilt. It relays the fixes of Android's LocationManager to
 * the listeners it was given, as AMapLocations. Each getInstance gives a proxy of its own, ended
 * by destory().
 */
package com.amap.api.location;

import android.app.Activity;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {

    private final LocationManager manager;
    private final Map<AMapLocationListener, LocationListener> relays = new HashMap<>();

    private LocationManagerProxy(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Activity activity) {
        return new LocationManagerProxy(activity);
    }

    /** The SDK's own provider, LocationProviderProxy.AMapNetwork, locates through the network. */
    public void requestLocationData(String provider, long minTime, float minDistance,
            AMapLocationListener listener) {
        LocationListener relay = location -> listener.onLocationChanged(new AMapLocation(location));
        relays.put(listener, relay);
        // Here the SDK's own provider becomes Android's network provider, while the SDK locates
        // through its own service.
        manager.requestLocationUpdates(
                LocationProviderProxy.AMapNetwork.equals(provider) ? LocationManager.NETWORK_PROVIDER : provider,
                minTime, minDistance, relay, Looper.getMainLooper());
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener relay = relays.remove(listener);
        if (relay != null) {
            manager.removeUpdates(relay);
        }
    }

    public void destory() {
        for (LocationListener relay : relays.values()) {
            manager.removeUpdates(relay);
        }
        relays.clear();
    }
}
