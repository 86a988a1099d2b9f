/*
 * Stand-in for the AMap maps SDK's MyLocationStyle (com.amap.api.maps.model), which is not served:
 * how the user's position is marked on the map; the stand-in's map marks none, so it keeps nothing.
 */
package com.amap.api.maps.model;

public class MyLocationStyle {

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }
}
