/*
 * Passes each touch action, with the search screen's navText and context, to TouchUtils, and
 * returns false so the touch stays unconsumed and click handling still runs.
 */
package com.solravia.road.seach;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class SearchResultNavTouchListener implements View.OnTouchListener {

	final SeachResultAcitity activity;

	SearchResultNavTouchListener(SeachResultAcitity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		TouchUtils.handleTouch(activity.navText, event.getAction(), activity.context);
		return false;
	}

}
