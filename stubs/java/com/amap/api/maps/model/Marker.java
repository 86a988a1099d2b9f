/*
 * Stand-in for the AMap maps SDK's Marker (com.amap.api.maps.model), which is not served: a point
 * marked on the map, kept by the AMap that added it.
 */
package com.amap.api.maps.model;

public class Marker {

    private LatLng position;
    private BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
    }
}
