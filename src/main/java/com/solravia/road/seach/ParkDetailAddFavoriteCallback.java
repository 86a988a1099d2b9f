/*
 * Handles the reply to adding the detail screen's park to favorites. Code 0 adds a type "1" entry
 * with the park id to BaseActivity.favorites, dims the star and shows a toast. Failure code 31
 * gets its own toast, and other failures go to handleFailure.
 */
package com.solravia.road.seach;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.solravia.road.api.ApiClient;
import com.solravia.road.ui.BaseActivity;

class ParkDetailAddFavoriteCallback extends ApiClient.ApiCallback {
    final ParkDetailActivity activity ;
    ParkDetailAddFavoriteCallback(ParkDetailActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onSuccess(JSONObject result, int code) {
        // Re-enabled first, so the control works again whatever the reply code.
        activity.collectionView.setEnabled(true);

        if(code == 0) {
            Map<String, Object> fmap = new HashMap<>();
            try {
                // If FavoriteId cannot be read, the exception is printed and the entry is added
                // without it.
                fmap.put("FavoriteId", result.getInt("FavoriteId") + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            fmap.put("type", "1") ;
            fmap.put("address", "") ;
            fmap.put("ParkId", activity.parkId+"") ;
            BaseActivity.favorites.add(fmap) ;
            activity.starIcon.setAlpha(125);
            activity.showToast("添加收藏");
        }
    }

    @Override
    public void onFailure(String result, int code) {
        activity.collectionView.setEnabled(true);
        // 31: the park is already in the favorites
        if (code == 31) {
            activity.showToast("已收藏过该停车场") ;
        } else {
            handleFailure(result, code);
        }
    }
}
