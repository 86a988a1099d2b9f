/*
 * Handles the reply to adding a favorite from the map search screen. Code 0 adds an entry to
 * BaseActivity.favorites, dims the star and shows a toast. Failure code 31 gets its own toast, and
 * other failures go to handleFailure.
 */
package com.solravia.road.seach;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import android.view.View;

import com.solravia.road.api.ApiClient;
import com.solravia.road.ui.BaseActivity;

class MapSeachAddFavoriteCallback extends ApiClient.ApiCallback {
    final MapSeachActivity activity ;
    MapSeachAddFavoriteCallback(MapSeachActivity activity) {
        this.activity = activity ;
    }
    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(JSONObject result, int code) {
        // Re-enabled before the code check, so the control works again whatever the reply.
        activity.collectionView.setEnabled(true);

        if(code == 0) {
            Map<String, Object> fmap = new HashMap();
            try {
                // If FavoriteId is missing, the exception is only printed and the entry is still
                // added without it.
                fmap.put("FavoriteId", result.getInt("FavoriteId") + "") ;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The nav view is checked first, so it wins if both views are visible. Type "2"
            // entries carry the address, and type "1" entries carry the park id. If neither view
            // is visible, the entry holds only FavoriteId.
            if(activity.navInfoView.getVisibility() == View.VISIBLE) {
                fmap.put("type", "2") ;
                fmap.put("address", activity.address) ;
                fmap.put("ParkId", "") ;
            } else if(activity.parkInfoView.getVisibility() == View.VISIBLE) {
                fmap.put("type", "1") ;
                fmap.put("address", "") ;
                fmap.put("ParkId", activity.selectedPark.parkId+"") ;
            }
            BaseActivity.favorites.add(fmap) ;
            // An alpha of 125 out of 255 marks the item as a favorite; the remove callbacks set it
            // back to 255.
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
