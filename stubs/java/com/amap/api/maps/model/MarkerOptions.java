/*
 * Stand-in for the AMap maps SDK's MarkerOptions (com.amap.api.maps.model), which is not served:
 * what a marker is made from.
 */
package com.amap.api.maps.model;

public class MarkerOptions {

    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
