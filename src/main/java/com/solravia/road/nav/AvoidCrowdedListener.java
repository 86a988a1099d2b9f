/*
 * Copies the avoid-crowded switch state into UserInfo.avoidCrowd; the flag is saved when
 * RoutelikeActivity is destroyed.
 */
package com.solravia.road.nav;

import android.widget.CompoundButton;

import com.solravia.road.model.UserInfo;

class AvoidCrowdedListener implements CompoundButton.OnCheckedChangeListener{
	final RoutelikeActivity activity;
	AvoidCrowdedListener(RoutelikeActivity activity){
		this.activity=activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		if (isChecked) {
			UserInfo.getInstance().avoidCrowd = true;
		} else {
			UserInfo.getInstance().avoidCrowd = false;
		}
	}
}
