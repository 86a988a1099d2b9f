/*
 * Passes each touch action on the result screen's back icon to TouchUtils and returns false. The
 * touch is therefore not consumed, and the icon's click listener still fires.
 */
package com.solravia.road.center;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class ModifyResultTouchListener implements View.OnTouchListener {
	final ModifyResultActivity activity;

	ModifyResultTouchListener(ModifyResultActivity activity) {
		super();
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event) {
		TouchUtils.handleTouch(activity.backIcon, event.getAction());
		return false;
	}
}
