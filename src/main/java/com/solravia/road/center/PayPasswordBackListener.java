package com.solravia.road.center;

import android.view.View;

class PayPasswordBackListener implements View.OnClickListener {
	final PayPasswordActivity activity;

	PayPasswordBackListener(PayPasswordActivity payactivity) {
		super();
		activity = payactivity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
