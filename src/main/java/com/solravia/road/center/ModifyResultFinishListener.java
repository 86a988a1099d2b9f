package com.solravia.road.center;

import android.view.View;

class ModifyResultFinishListener implements View.OnClickListener {
	final ModifyResultActivity activity;

	ModifyResultFinishListener(ModifyResultActivity modifyresultactivity) {
		super();
		activity = modifyresultactivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
