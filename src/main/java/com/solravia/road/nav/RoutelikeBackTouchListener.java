/*
 * Sends each touch action on the preferences back icon to TouchUtils.handleTouch, and returns
 * false so the click listener still closes the screen.
 */
package com.solravia.road.nav;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class RoutelikeBackTouchListener implements View.OnTouchListener{
	final RoutelikeActivity activity;
	RoutelikeBackTouchListener(RoutelikeActivity activity){
		this.activity=activity;
	}
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		TouchUtils.handleTouch(activity.backButton, event.getAction());
		return false;
	}
}
