/*
 * Copies the avoid-pay switch into UserInfo.avoidPay; on resume RouteActivity picks
 * DrivingSaveMoney from it unless avoidHighspeed is on while avoidDrive is off.
 */
package com.solravia.road.nav;

import android.widget.CompoundButton;

import com.solravia.road.model.UserInfo;

class AvoidPayListener implements CompoundButton.OnCheckedChangeListener{
	final RoutelikeActivity activity;
	AvoidPayListener(RoutelikeActivity activity){
		this.activity=activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		if (isChecked) {
			UserInfo.getInstance().avoidPay = true;
		} else {
			UserInfo.getInstance().avoidPay = false;
		}
	}
}
