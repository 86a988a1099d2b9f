/*
 * Sends each touch action on the preferences text, with the activity context, to
 * TouchUtils.handleTouch; returning false lets the click still fire.
 */
package com.solravia.road.nav;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class RouteLikeTouchListener implements View.OnTouchListener{
	final RouteActivity activity;
	RouteLikeTouchListener(RouteActivity activity){
		this.activity=activity;
	}
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		TouchUtils.handleTouch(activity.likeText, event.getAction(), activity.context);
		return false;
	}
}
