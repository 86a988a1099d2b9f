/*
 * Reconciles the park markers on the map with the park list from a nearby-parks reply. Any marker
 * whose park id is not in ParkInfo.getParks() is removed from the map. Any returned park with no
 * marker gets one through the activity's addParkMarker. Matching uses parkId only, so a park that
 * stays keeps its existing marker and icon.
 */
package com.solravia.road.seach;

import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.solravia.road.api.ApiClient;
import com.solravia.road.model.ParkInfo;

class NearbyMarkersCallback extends ApiClient.ApiCallback {
	final SeachResultAcitity activity;

	NearbyMarkersCallback(SeachResultAcitity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject o, int retCode) {
		ArrayList<ParkInfo> parks = ParkInfo.getParks();
		List<Marker> oldMarkers = new ArrayList<Marker>();
		// The found flag is reset after each match, so one outer iteration's result never carries
		// into the next.
		boolean found = false;

		//将不在返回数据里的旧点标记删除
		for (Marker oldMarker: activity.parkMarkers) {
			ParkInfo pi = (ParkInfo)oldMarker.getObject();
			for (ParkInfo park: parks) {
				if (pi.parkId == park.parkId) {
					found = true;
					break;
				}
			}
			if (!found) {
				oldMarkers.add(oldMarker);
				oldMarker.remove();
			} else {
				found = false;
			}
		}

		//将新返回的点标记绘制
		for (ParkInfo park: parks) {
			// Markers removed from the map in the first loop are still in parkMarkers here, but
			// none of them matches a returned park, so they never block a new marker.
			for (Marker oldMarker: activity.parkMarkers) {
				ParkInfo pi = (ParkInfo)oldMarker.getObject();
				if (park.parkId == pi.parkId) {
					found = true;
					break;
				}
			}
			if (!found) {
				activity.addParkMarker(park);
			} else {
				found = false;
			}
		}
		
		// Stale markers are dropped from parkMarkers only now, because removing them inside the
		// for-each over that same list would throw ConcurrentModificationException.
		for (Marker oldMarker: oldMarkers) {
			activity.parkMarkers.remove(oldMarker);
		}
	}

	@Override
	public void onFailure(String message, int retCode) {
		handleFailure(message, retCode);
	}
}
