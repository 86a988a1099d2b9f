/*
 * Stand-in for the AMap maps SDK's UiSettings (com.amap.api.maps), which is not served: keeps which
 * of the map's controls are shown.
 */
package com.amap.api.maps;

public class UiSettings {

    boolean zoomControls = true;
    boolean myLocationButton;
    boolean compass;
    boolean scaleControls;
    boolean scrollGestures = true;
    boolean zoomGestures = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControls = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }
}
