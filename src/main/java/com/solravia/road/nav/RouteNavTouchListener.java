/*
 * Passes touches on the navigation area to TouchUtils.handleTouch using navText, the label inside
 * it, and returns false so the click still fires.
 */
package com.solravia.road.nav;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class RouteNavTouchListener implements View.OnTouchListener{
	final RouteActivity activity;
	RouteNavTouchListener(RouteActivity activity){
		this.activity=activity;
	}
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		TouchUtils.handleTouch(activity.navText, event.getAction(), activity.context);
		return false;
	}
}
