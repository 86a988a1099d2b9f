/*
 * Copies the avoid-highspeed switch into UserInfo.avoidHighspeed; RouteActivity chooses
 * DrivingNoExpressways from it on resume, but only when avoidDrive is off.
 */
package com.solravia.road.nav;

import android.widget.CompoundButton;

import com.solravia.road.model.UserInfo;

class AvoidHighspeedListener implements CompoundButton.OnCheckedChangeListener{
	final RoutelikeActivity activity;
	AvoidHighspeedListener(RoutelikeActivity activity){
		this.activity=activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		if (isChecked) {
			UserInfo.getInstance().avoidHighspeed = true;
		} else {
			UserInfo.getInstance().avoidHighspeed = false;
		}
	}
}
