package com.solravia.road.seach;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

/**
 * Gives the nav label the touch effect while the touch still reaches the click listener.
 */
class SearchResultPanelTouchListener implements View.OnTouchListener {

	final SeachResultAcitity activity;

	SearchResultPanelTouchListener(SeachResultAcitity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		TouchUtils.handleTouch(activity.navText, event.getAction(), activity.context25);
		// Returning false lets the click listener still receive the tap.
		return false;
	}

}
