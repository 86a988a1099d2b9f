/*
 * Handles the end of each camera move on the search map: at zoom 16 or closer it requests parks
 * within "1000" of the new centre into the activity's nearbyCallback, and below that it drops the
 * cached parks and their markers.
 */
package com.solravia.road.seach;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.solravia.road.api.ApiClient;
import com.solravia.road.model.ParkInfo;

class CameraChangeMarkerListener implements
		AMap.OnCameraChangeListener {

	final SeachResultAcitity activity;

	CameraChangeMarkerListener(SeachResultAcitity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCameraChange(CameraPosition cameraposition) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraposition) {
		if (cameraposition.zoom >= 16) {
			ApiClient.getParkList(cameraposition.target,
					"1000", activity.nearbyCallback);
		} else {
			// Each marker is removed from the map before the list is cleared, because clearing the
			// list alone would leave the markers drawn.
			ParkInfo.clearParks();
			if (activity.parkMarkers.size() > 0) {
				for (Marker m : activity.parkMarkers) {
					m.remove();
				}
				activity.parkMarkers.clear();
			}
		}
	}

}
