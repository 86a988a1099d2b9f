/*
 * Handles the reply to removing the detail screen's favorite. Code 0 takes
 * activity.currentFavorite out of BaseActivity.favorites, restores the star to alpha 255 and shows
 * a toast. Failures go to handleFailure after the control is re-enabled.
 */
package com.solravia.road.seach;

import org.json.JSONObject;

import com.solravia.road.api.ApiClient;
import com.solravia.road.ui.BaseActivity;

class ParkDetailRemoveFavoriteCallback extends ApiClient.ApiCallback {
    final ParkDetailActivity activity ;
    ParkDetailRemoveFavoriteCallback(ParkDetailActivity activity) {
        this.activity = activity ;
    }
    @Override
    public void onSuccess(JSONObject result, int code) {
        // Re-enabled first, as in the map-search variant, so the button is usable again for every
        // code.
        activity.collectionView.setEnabled(true);

        if(code == 0) {
            BaseActivity.favorites.remove(activity.currentFavorite) ;
            activity.starIcon.setAlpha(255);
            activity.showToast("取消收藏");
        }
    }

    @Override
    public void onFailure(String result, int code) {
        activity.collectionView.setEnabled(true);
        handleFailure(result, code);
    }

}
