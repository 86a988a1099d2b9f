/*
 * Finds the city for a coordinate through AMap's asynchronous reverse geocoding and keeps the
 * latest city name and city code. The single shared instance is made by initialize and returned by
 * getInstance. queryCity stores the caller's callback and sends the query, and onRegeocodeSearched
 * later fills city and cityCode and hands the city to that callback. There is one callback slot,
 * so a second query sent before the first answers replaces the first caller's callback.
 */
package com.solravia.road.nav;

import android.content.Context;
import android.util.Log;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

public class CityGeocoder implements GeocodeSearch.OnGeocodeSearchListener {
	/**
	 * Stays null until initialize runs; later initialize calls keep the first instance and ignore
	 * their context.
	 */
	static CityGeocoder instance;
	static final String TAG = CityGeocoder.class.getSimpleName();
	/**
	 * Search radius, in meters, put into every reverse-geocode query; it is read when queryCity
	 * builds the query, so a change affects only later queries.
	 */
	public static int searchRadius = 30;

	public static void initialize(Context context) {
		if (instance == null)
			instance = new CityGeocoder(context);
	}

	/**
	 * Returns null if initialize has not run yet.
	 */
	public static CityGeocoder getInstance() {
		return instance;
	}

	GeocodeSearch geocodeSearch;
	CityCallback callback;
	private String city;
	private String cityCode;

	/**
	 * A name that ends in 市 loses that last character, and the shortened value is stored back into
	 * city, so a value passed to setCity is trimmed on its first read.
	 */
	public String getCity() {
		if (city == null)
			return city;
		else{
			if (city.endsWith("市")) city = city.substring(0, city.length() - 1);
			return city;
		}
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public CityGeocoder(Context context) {
		geocodeSearch = new GeocodeSearch(context);
		geocodeSearch.setOnGeocodeSearchListener(this);
	}

	/**
	 * Only sends the request; the result comes later through onRegeocodeSearched on the shared
	 * GeocodeSearch.
	 */
	public void queryCity(GeoPoint location, CityCallback callback) {
		this.callback = callback;
		LatLonPoint latlonPoint = new LatLonPoint(location.latitude,
				location.longitude);
		RegeocodeQuery query = new RegeocodeQuery(latlonPoint, searchRadius,
				"autonavi");
		geocodeSearch.getFromLocationAsyn(query);
	}

	public interface CityCallback {
		void onCityResult(String city);
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// Only rCode 0 counts as success; on any other code, or a null result, the method only
		// logs and the callback is never called.
		if (rCode == 0 && result != null) {
			RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
			if (regeocodeAddress != null) {
				city = regeocodeAddress.getCity();
				cityCode = regeocodeAddress.getCityCode();
				// The trailing 市 is removed before the callback sees the name, as getCity also
				// does.
				if (city.endsWith("市")) city = city.substring(0, city.length() - 1);
				this.callback.onCityResult(city);

			}
		} else {
			Log.e(TAG, "onRegeocodeSearched failed");
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {

	}
}
