/*
 * Closes the payment password screen when its back icon is clicked, discarding whatever was typed.
 */
package com.solravia.road.center;

import android.view.View;

class PayPasswordBackListener implements View.OnClickListener {
	final PayPasswordActivity activity;

	PayPasswordBackListener(PayPasswordActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
