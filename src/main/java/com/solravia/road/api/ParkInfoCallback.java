/*
 * Fills the shared FavoritePark and FavoriteRoad lists from a response, then tells next. It
 * rejects a null result or non-zero status first and reads the Data object. It appends one
 * FavoritePark for each ParkItems entry and one FavoriteRoad for each PointItems entry. next gets
 * onSuccess only when all of this parsing completes.
 */
package com.solravia.road.api;

import com.solravia.road.model.FavoritePark;
import com.solravia.road.model.FavoriteRoad;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ParkInfoCallback extends ApiClient.ApiCallback {
    final ApiClient.ApiCallback next;

    ParkInfoCallback(ApiClient.ApiCallback callback) {
        next = callback;
    }

    @Override
    public void onSuccess(JSONObject result, int status) {
        // A null result or non-zero status is handed on to next as a failure.
        if (result == null || status != 0) {
            next.onFailure(result == null ? null : result.toString(), status);
            return;
        }

        try {
            JSONObject data = result.getJSONObject("Data");

            int parkCount = data.has("CntPark") ? data.getInt("CntPark") : 0;
            int roadCount = data.has("CntPoint") ? data.getInt("CntPoint") : 0;

            if (data.has("ParkItems")) {
                JSONArray parkItems = data.getJSONArray("ParkItems");
                // The loop runs to the array's own length, so it never indexes past the entries
                // actually present.
                for (int i = 0; i < parkItems.length(); i++)
                {
                    JSONObject item = parkItems.getJSONObject(i);
                    FavoritePark favoritePark = FavoritePark.fromJson(item);
                    // The lists are not cleared here, so each successful call adds to whatever
                    // earlier calls left in them.
                    FavoritePark.getFavorites().add(favoritePark);
                }
            }

            if (data.has("PointItems")) {
                JSONArray pointItems = data.getJSONArray("PointItems");
                for (int i = 0; i < pointItems.length(); i++)
                {
                    JSONObject item = pointItems.getJSONObject(i);
                    FavoriteRoad favoriteRoad = FavoriteRoad.parseFavorite(item);
                    FavoriteRoad.getFavorites().add(favoriteRoad);
                }
            }
        } catch (JSONException e) {

            e.printStackTrace();
            // A parse error is a failure, though the items added before it stay in the lists.
            next.onFailure(result.toString(), status);
            return;
        }
        // next receives the whole result, not just the Data object.
        next.onSuccess(result, status);
    }

    @Override
    public void onFailure(String responseBody, int status) {
        next.onFailure(responseBody, status);
    }
}
