/*
 * Forwards each touch action on the payment screen's back icon to TouchUtils and returns false.
 * The event stays unconsumed, so the back click listener still runs.
 */
package com.solravia.road.center;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class PayPasswordBackTouchListener implements View.OnTouchListener {
	final PayPasswordActivity activity;

	PayPasswordBackTouchListener(PayPasswordActivity activity) {
		super();
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event) {
		TouchUtils.handleTouch(activity.backIcon, event.getAction());
		return false;
	}
}
