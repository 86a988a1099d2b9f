/*
 * Stand-in for the AMap maps SDK's AMapUtils (com.amap.api.maps), which is not served: the
 * distance between two points over the earth's surface, in metres, as Android computes it.
 */
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;

public class AMapUtils {

    public static float calculateLineDistance(LatLng from, LatLng to) {
        float[] result = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result);
        return result[0];
    }
}
