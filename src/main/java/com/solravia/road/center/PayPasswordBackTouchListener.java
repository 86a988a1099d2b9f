package com.solravia.road.center;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class PayPasswordBackTouchListener implements View.OnTouchListener {
	final PayPasswordActivity activity;

	PayPasswordBackTouchListener(PayPasswordActivity payactivity) {
		super();
		activity = payactivity;
	}

	public boolean onTouch(View view, MotionEvent event) {
		int i = event.getAction();
		TouchUtils.handleTouch(activity.backIcon, i);
		return false;
	}
}
