/*
 * After a favorite is cancelled, a zero result code shows a toast and asks the server for the
 * favorite list again through the screen's list callback. Failures go to the inherited
 * handleFailure.
 */
package com.solravia.road;

import com.solravia.road.api.ApiClient;

import org.json.JSONObject;

class CancelFavoriteCallback extends ApiClient.ApiCallback {

    final FavoriteListActivity activity;
    CancelFavoriteCallback(FavoriteListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(JSONObject resp, int code) {
        // Only code 0 counts as done; any other code does nothing.
        if (code == 0) {
            activity.showToast("取消收藏");
            ApiClient.getFavoriteList(activity.favoriteListener, activity.context);
        }
    }

    @Override
    public void onFailure(String error, int code) {
        handleFailure(error, code);
    }
}
