/*
 * Closes the route screen with its fade finish when the back icon is clicked.
 */
package com.solravia.road.nav;

import android.view.View;

class RouteBackClickListener implements View.OnClickListener{
	final RouteActivity activity;
	RouteBackClickListener(RouteActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finishWithFade();
		
	}

}
