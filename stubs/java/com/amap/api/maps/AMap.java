/*
 * Stand-in for the AMap maps SDK's AMap (com.amap.api.maps), the controller of a MapView, which is
 * not served. It keeps the camera, the markers and the my-location settings, and while my-location
 * is on it has the location source feed it the user's position.
 */
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    float zoom = 10;
    LatLng myLocation;
    MyLocationStyle myLocationStyle;
    LocationSource locationSource;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        update.change.accept(this);
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(this::showMyLocation);
        } else {
            locationSource.deactivate();
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    private void showMyLocation(Location location) {
        myLocation = new LatLng(location.getLatitude(), location.getLongitude());
    }
}
