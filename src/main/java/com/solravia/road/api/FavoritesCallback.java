package com.solravia.road.api;

import com.solravia.road.model.ParkInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FavoritesCallback extends ApiClient.ApiCallback {
    final ApiClient.ApiCallback next;

    FavoritesCallback(ApiClient.ApiCallback callback) {
        next = callback;
    }

    @Override
    public void onSuccess(JSONObject result, int status) {
        // A null result or non-zero status is handed on to next as a failure.
        if (result == null || status != 0) {
            next.onFailure(result == null ? null : result.toString(), status);
            return;
        }

        // Cleared before parsing, so a parse error leaves a partial or empty list; next then gets
        // a failure.
        ParkInfo.clearParks();
        try {
            JSONObject data = result.getJSONObject("Data");
            if (data.has("Items")) {
                JSONArray items = data.getJSONArray("Items");
                // The loop trusts Count, not items.length(); a Count larger than the array throws
                // part way and keeps the parks added so far.
                int count = data.getInt("Count");
                System.out.println("count:" + count);
                for (int i = 0; i < count; i++) {
                    JSONObject item = items.getJSONObject(i);
                    ParkInfo park = ParkInfo.fromJson(item);
                    ParkInfo.getParks().add(park);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            next.onFailure(result.toString(), status);
            return;
        }

        next.onSuccess(result, status);
    }

    @Override
    public void onFailure(String responseBody, int status) {
        next.onFailure(responseBody, status);
    }
}
