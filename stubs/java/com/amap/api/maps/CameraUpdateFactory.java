/*
 * Stand-in for the AMap maps SDK's CameraUpdateFactory (com.amap.api.maps), which is not served:
 * makes the camera changes.
 */
package com.amap.api.maps;

public class CameraUpdateFactory {

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(map -> map.zoom = zoom);
    }
}
