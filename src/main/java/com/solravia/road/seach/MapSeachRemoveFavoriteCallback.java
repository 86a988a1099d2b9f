/*
 * Handles the reply to removing a favorite from the map search screen. Code 0 drops
 * activity.favoriteData from the shared favorites list, restores the star to full opacity and
 * shows a toast.
 */
package com.solravia.road.seach;

import org.json.JSONObject;

import com.solravia.road.api.ApiClient;
import com.solravia.road.ui.BaseActivity;

class MapSeachRemoveFavoriteCallback extends ApiClient.ApiCallback {
    final MapSeachActivity activity ;
    MapSeachRemoveFavoriteCallback(MapSeachActivity activity) {
        this.activity = activity ;
    }
    @Override
    public void onSuccess(JSONObject result, int code) {
        // Re-enabled on every reply, success or failure, so the control can be used again.
        activity.collectionView.setEnabled(true);
        if(code == 0) {
            if(code == 0) {
                BaseActivity.favorites.remove(activity.favoriteData) ;
                activity.starIcon.setAlpha(255);
                activity.showToast("取消收藏");
            }
        }
    }

    @Override
    public void onFailure(String result, int code) {
        activity.collectionView.setEnabled(true);
        handleFailure(result, code);
    }
}
