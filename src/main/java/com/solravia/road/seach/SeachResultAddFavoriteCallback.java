/*
 * Handles the reply to an add-favorite request from SeachResultAcitity. It always re-enables the
 * collection view. On return code 0 it appends a local record to BaseActivity.favorites, holding
 * the new FavoriteId and the selected park's id, both as strings, then dims the star. Code 31 is
 * reported as already favorited, and other failures go to handleFailure.
 */
package com.solravia.road.seach;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.solravia.road.api.ApiClient;
import com.solravia.road.ui.BaseActivity;

class SeachResultAddFavoriteCallback extends ApiClient.ApiCallback {
	final SeachResultAcitity activity;

	SeachResultAddFavoriteCallback(SeachResultAcitity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject o, int retCode) {
		activity.collectionView.setEnabled(true);
		if (retCode == 0) {
			Map<String, Object> favorite = new HashMap<String, Object>();
			try {
				favorite.put("FavoriteId", "" + o.getInt("FavoriteId"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			favorite.put("type", "1");
			favorite.put("address", "");
			favorite.put("ParkId", "" + activity.selectedPark.parkId);
			BaseActivity.favorites.add(favorite);
			
			activity.starImage.setAlpha(125);
			activity.showToast("添加收藏");
		}
	}
	
	@Override
	public void onFailure(String message, int retCode) {
		activity.collectionView.setEnabled(true);
		if (retCode == 31) {
			activity.showToast("已收藏过该停车场");
		}
		else {
			handleFailure(message, retCode);
		}
	}

}
