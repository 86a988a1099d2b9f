/*
 * Stand-in for the AMap maps SDK's CameraUpdateFactory (com.amap.api.maps), which is not served:
 * makes the camera changes.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {

    /**
     * Zoom is not clamped here; the SDK keeps it within the map's range.
     */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(map -> map.zoom = zoom);
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(map -> map.zoom++);
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(map -> map.zoom--);
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return new CameraUpdate(map -> map.target = target);
    }
}
