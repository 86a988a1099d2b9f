package com.solravia.road;

import com.solravia.road.api.ApiClient;

import org.json.JSONObject;

class FavoriteListCallback extends ApiClient.ApiCallback {

    final FavoriteListActivity f;
    FavoriteListCallback(FavoriteListActivity FavoriteListActivity) {
        f = FavoriteListActivity;
    }


    @Override
    public void onSuccess(JSONObject resp, int code) {
        if (code == 0) {
            f.showToast("取消收藏");
            ApiClient.getFavoriteList(f.favoriteListener, f.context2);
        }
    }

    @Override
    public void onFailure(String error, int code) {
        handleFailure(error, code);
    }
}
