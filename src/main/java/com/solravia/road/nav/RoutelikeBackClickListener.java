/*
 * Closes the preferences screen when the back icon is clicked; its onDestroy then saves the flags.
 */
package com.solravia.road.nav;

import android.view.View;

class RoutelikeBackClickListener implements View.OnClickListener{
	final RoutelikeActivity activity;
	RoutelikeBackClickListener(RoutelikeActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
		
	}

}
