/*
 * Closes the result screen when the back icon is clicked, returning to whichever activity lies
 * beneath it.
 */
package com.solravia.road.center;

import android.view.View;

class ModifyResultFinishListener implements View.OnClickListener {
	final ModifyResultActivity activity;

	ModifyResultFinishListener(ModifyResultActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
