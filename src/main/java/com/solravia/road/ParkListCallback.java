package com.solravia.road;

import android.view.View;

import com.solravia.road.api.ApiClient;
import com.solravia.road.model.FavoritePark;
import com.solravia.road.model.FavoriteRoad;

import org.json.JSONObject;

class ParkListCallback extends ApiClient.ApiCallback {

    final FavoriteListActivity f;
    ParkListCallback(FavoriteListActivity FavoriteListActivity) {
        f = FavoriteListActivity;
    }

    @Override
    public void onSuccess(JSONObject resp, int code) {
        f.parkFavorites = FavoritePark.getFavorites();
        f.addressFavorites = FavoriteRoad.getFavorites();

        if (f.adapter.getCount() == 0) {
            f.favoriteList.setVisibility(View.INVISIBLE);
            f.emptyView.setVisibility(View.VISIBLE);
        } else {
            f.favoriteList.setVisibility(View.VISIBLE);
            f.emptyView.setVisibility(View.INVISIBLE);
            f.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(String error, int code) {
        handleFailure(error, code);
    }
}
