/*
 * Keeps park markers in step with the camera. After each camera move ends, a zoom of 16 or more
 * requests parks around the new centre. Any lower zoom empties ParkInfo's park list and removes
 * every marker from the map and from activity.markers.
 */
package com.solravia.road.seach;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.solravia.road.api.ApiClient;
import com.solravia.road.model.ParkInfo;

class CameraChangeListener implements AMap.OnCameraChangeListener {
    final MapSeachActivity activity ;
    CameraChangeListener(MapSeachActivity activity) {
        this.activity = activity ;
    }
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {}

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // parks are only loaded and shown from zoom level 16 on
        if(cameraPosition.zoom >= 16.0F) {
            // The reply is handled later by activity.queryCallback, not here. For example, a zoom
            // of 15.5 goes to the else branch instead.
            ApiClient.getParkList(cameraPosition.target, "1000", activity.queryCallback) ;
        } else {
            ParkInfo.clearParks() ;
            if(activity.markers.size() > 0) {
                for(Marker marker : activity.markers) {
                    marker.remove();
                }
                activity.markers.clear();
            }
        }
    }
}
