/*
 * A plain tap on the map closes the bottom panel. The start marker is removed if it exists, and
 * then the panel is hidden.
 */
package com.solravia.road.seach;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;

class MapClickListener implements AMap.OnMapClickListener {
    final MapSeachActivity activity ;
    MapClickListener(MapSeachActivity activity) {
        this.activity = activity ;
    }
    @Override
    public void onMapClick(LatLng latLng) {
        // When the panel is already hidden, a tap leaves the start marker where it is.
        if(activity.bottomPanel.getVisibility() == View.VISIBLE) {
            if(activity.startMarker != null) {
                activity.startMarker.remove() ;
            }
            activity.bottomPanel.setVisibility(View.GONE) ;
        }
    }
}
