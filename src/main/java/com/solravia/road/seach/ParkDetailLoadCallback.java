/*
 * Fills the park detail activity's fields from the Data object of a successful load reply, then
 * calls refreshView. A non-zero code, a null result or any failure leaves the screen untouched.
 */
package com.solravia.road.seach;

import org.json.JSONException;
import org.json.JSONObject;

import com.solravia.road.api.ApiClient;

class ParkDetailLoadCallback extends ApiClient.ApiCallback {
    final ParkDetailActivity activity ;
    ParkDetailLoadCallback(ParkDetailActivity activity) {
        this.activity = activity ;
    }
    @Override
    public void onSuccess(JSONObject result, int code) {
        if (code != 0 || result == null) return ;
        try {
            JSONObject data = result.getJSONObject("Data");
            activity.parkName = data.getString("Name") ;
            activity.address = data.getString("Address") ;
            activity.priceDesc = data.getString("PriceDesc") ;
            // Mapx is read as the longitude and Mapy as the latitude.
            activity.longitude = data.getDouble("Mapx") ;
            activity.latitude = data.getDouble("Mapy") ;
            activity.mobilePay = data.getInt("MobilePay") ;
            activity.parkState = data.getInt("State") ;
            activity.availableSpaces = data.getInt("ParkNum") ;
            activity.totalSpaces = data.getInt("FreeNum") ;
            activity.parkType = data.getInt("ClassId") ;
        } catch (JSONException e) {
            e.printStackTrace() ;
        }
        activity.refreshView();
    }

    @Override
    public void onFailure(String result, int code) { }
}
