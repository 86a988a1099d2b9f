/*
 * After a successful favorites request, reloads the activity's park and road lists from the model
 * caches. It then shows either the list or the empty view, and refreshes the adapter only when
 * there are rows. A failure goes only to the shared handleFailure.
 */
package com.solravia.road;

import android.view.View;

import com.solravia.road.api.ApiClient;
import com.solravia.road.model.FavoritePark;
import com.solravia.road.model.FavoriteRoad;

import org.json.JSONObject;

class FavoriteListCallback extends ApiClient.ApiCallback {

    final FavoriteListActivity activity;
    FavoriteListCallback(FavoriteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject resp, int code) {
        activity.parkFavorites = FavoritePark.getFavorites();
        activity.addressFavorites = FavoriteRoad.getFavorites();

        // The adapter's count decides which view is shown; INVISIBLE keeps the hidden view's
        // layout space.
        if (activity.adapter.getCount() == 0) {
            activity.favoriteList.setVisibility(View.INVISIBLE);
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.favoriteList.setVisibility(View.VISIBLE);
            activity.emptyView.setVisibility(View.INVISIBLE);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String error, int code) {
        handleFailure(error, code);
    }
}
