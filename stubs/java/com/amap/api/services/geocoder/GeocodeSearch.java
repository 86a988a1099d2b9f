/*
 * Stand-in for the AMap search SDK's GeocodeSearch (com.amap.api.services.geocoder), which is not
 * served; a search service is not rebuilt. A reverse lookup answers from the stand-in's table
 * (core.PlaceTable): the city the point lies in, the places within the query's radius, nearest
 * first, and an address made of the city and the nearest place's street. A point in no city has
 * no address. The answer comes on the main thread, code 0.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GeocodeSearch {

    /** The coordinate type of AMap's own maps. */
    public static final String AMAP = "autonavi";

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        PlaceTable.City city = PlaceTable.cityAt(query.point);
        RegeocodeAddress address = null;
        if (city != null) {
            List<PlaceTable.Place> near = new ArrayList<>();
            for (PlaceTable.Place place : PlaceTable.PLACES) {
                if (PlaceTable.distance(query.point, place.point) <= query.radius) {
                    near.add(place);
                }
            }
            near.sort(Comparator.comparingDouble(place -> PlaceTable.distance(query.point, place.point)));
            List<PoiItem> pois = new ArrayList<>();
            for (PlaceTable.Place place : near) {
                pois.add(place.toPoiItem());
            }
            address = new RegeocodeAddress(city.province + city.name + (near.isEmpty() ? "" : near.get(0).address),
                    pois, city.name, city.code);
        }
        RegeocodeResult result = new RegeocodeResult(address);
        new Handler(Looper.getMainLooper()).post(() -> listener.onRegeocodeSearched(result, 0));
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
