/*
 * Opens the guidance screen, reusing an instance already in the task because of REORDER_TO_FRONT.
 * It then finishes the route screen, so going back does not return to it.
 */
package com.solravia.road.nav;

import android.content.Intent;
import android.view.View;

class RouteNavClickListener implements View.OnClickListener{
	final RouteActivity activity;
	RouteNavClickListener(RouteActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, MapGuideActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		activity.startActivityWithFade(intent);
		activity.finish();
		
	}

}
