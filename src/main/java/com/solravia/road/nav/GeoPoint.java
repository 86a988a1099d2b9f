/*
 * An immutable latitude/longitude pair, plus a static "current" point: create builds a point and
 * records it as current, while copy and fromLatLng build points without changing it.
 */
package com.solravia.road.nav;

import com.amap.api.maps.model.LatLng;

/**
 * 地理坐标，用于存储经纬度坐标
 * 
 */
public class GeoPoint {
	/**
	 * Set by the static block to (0, 0), so getCurrent never returns null, and replaced by each
	 * create call.
	 */
	private static GeoPoint instance;
	public final double latitude, longitude;
	/**
	 * Built on first toLatLng call and then reused.
	 */
	LatLng latLng;

	static {
		instance = GeoPoint.create(0, 0);
	}

	public static GeoPoint create(double latitude, double longitude) {
		instance = new GeoPoint(latitude, longitude);
		return instance;
	}

	public static GeoPoint copy(GeoPoint p) {
		return new GeoPoint(p.latitude, p.longitude);
	}

	public static GeoPoint fromLatLng(LatLng latLng) {
		return new GeoPoint(latLng.latitude, latLng.longitude);
	}

	protected GeoPoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public static GeoPoint getCurrent() {
		return instance;
	}

	public LatLng toLatLng() {
		if (latLng == null)
			latLng = new LatLng(latitude, longitude);
		return latLng;
	}

}
