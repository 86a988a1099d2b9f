/*
 * Handles the reply to a cancel-favorite request. It always re-enables the collection view. On
 * return code 0 it removes the record cached in favoriteParkRecord from BaseActivity.favorites and
 * restores the star to full opacity.
 */
package com.solravia.road.seach;

import org.json.JSONObject;

import com.solravia.road.api.ApiClient;
import com.solravia.road.ui.BaseActivity;

class SeachResultRemoveFavoriteCallback extends ApiClient.ApiCallback {
	final SeachResultAcitity activity;
	
	SeachResultRemoveFavoriteCallback(SeachResultAcitity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONObject o, int retCode) {
		activity.collectionView.setEnabled(true);
		if (retCode == 0) {
			BaseActivity.favorites.remove(activity.favoriteParkRecord);
			activity.starImage.setAlpha(255);
			activity.showToast("取消收藏");
		}
	}

	@Override
	public void onFailure(String message, int retCode) {
		activity.collectionView.setEnabled(true);
		handleFailure(message, retCode);
	}
}
