package com.solravia.road.center;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class ModifyResultTouchListener implements View.OnTouchListener {
	final ModifyResultActivity activity;

	ModifyResultTouchListener(ModifyResultActivity modifyresultactivity) {
		super();
		activity = modifyresultactivity;
	}

	public boolean onTouch(View view, MotionEvent event) {
		int i = event.getAction();
		TouchUtils.handleTouch(activity.backIcon, i);
		return false;
	}
}
