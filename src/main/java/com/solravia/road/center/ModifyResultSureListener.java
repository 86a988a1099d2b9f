/*
 * Closes the result screen when the confirm button is clicked, with the same effect as the back
 * icon.
 */
package com.solravia.road.center;

import android.view.View;

class ModifyResultSureListener implements View.OnClickListener {
	final ModifyResultActivity activity;

	ModifyResultSureListener(ModifyResultActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
