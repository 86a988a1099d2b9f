/*
 * Copies the limit-drive switch into UserInfo.avoidDrive, the flag RouteActivity checks first when
 * it chooses a route strategy on resume.
 */
package com.solravia.road.nav;

import android.widget.CompoundButton;

import com.solravia.road.model.UserInfo;

class AvoidLimitDriveListener implements CompoundButton.OnCheckedChangeListener{
	final RoutelikeActivity activity;
	AvoidLimitDriveListener(RoutelikeActivity activity){
		this.activity=activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		if (isChecked) {
			UserInfo.getInstance().avoidDrive = true;
		} else {
			UserInfo.getInstance().avoidDrive = false;
		}
	}
}
