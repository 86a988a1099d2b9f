/*
 * Brings the map's markers in line with ParkInfo.getParks() rather than with the reply body.
 * Markers whose parkId is absent from the list are removed from the map. Parks with no marker get
 * one through addParkMarker. Only after that are the removed markers taken out of
 * activity.markers.
 */
package com.solravia.road.seach;

import com.amap.api.maps.model.Marker;
import com.solravia.road.api.ApiClient;
import com.solravia.road.model.ParkInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

class MarkerSyncCallback extends ApiClient.ApiCallback {
    final MapSeachActivity activity ;
    MarkerSyncCallback(MapSeachActivity activity) {
        this.activity = activity ;
    }
    @Override
    public void onSuccess(JSONObject result, int code) {
        ArrayList<ParkInfo> parks = ParkInfo.getParks() ;
        List<Marker> toRemove = new ArrayList<>();
        // drop markers whose park is no longer in the loaded list
        for (Marker marker : activity.markers) {
            ParkInfo pInfo = (ParkInfo) marker.getObject();
            boolean isFound = false;
            for (ParkInfo park : parks) {
                if (pInfo.parkId == park.parkId) {
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                // Removed markers are collected here rather than deleted from activity.markers,
                // because changing the list inside this loop would throw
                // ConcurrentModificationException.
                toRemove.add(marker);
                marker.remove();
            }
        }

        // add markers for parks that have none yet
        for (ParkInfo park : parks) {
            boolean isFound = false;

            Iterator<Marker> it = activity.markers.iterator();
            while (it.hasNext()) {
                Marker marker = it.next() ;
                ParkInfo pInfo = (ParkInfo) marker.getObject() ;
                // Example: with parks {1, 2} and markers for {2, 3}, marker 3 has already left the
                // map above. Park 2 matches here, and park 1 goes to addParkMarker.
                if (park.parkId == pInfo.parkId) {
                    isFound = true;
                    break;
                }
            }
            if (!isFound) activity.addParkMarker(park);
        }

        for (Marker marker : toRemove) {
            activity.markers.remove(marker) ;
        }
    }

    @Override
    public void onFailure(String result, int code) {
        handleFailure(result, code) ;
    }
}
