/*
 * Passes each touch action on the back icon to TouchUtils.handleTouch; returning false leaves the
 * touch unconsumed, so the click listener still fires.
 */
package com.solravia.road.nav;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class RouteBackTouchListener implements View.OnTouchListener{
	final RouteActivity activity;
	RouteBackTouchListener(RouteActivity activity){
		this.activity=activity;
		
	}
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		TouchUtils.handleTouch(activity.backButton, event.getAction());
		return false;
	}
}
