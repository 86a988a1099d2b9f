/*
 * Opens RoutelikeActivity with a slide. The route screen stays below it and plans the route again
 * when it resumes, using any changed preferences.
 */
package com.solravia.road.nav;

import android.content.Intent;
import android.view.View;

class RouteLikeClickListener implements View.OnClickListener{
	final RouteActivity activity;
	RouteLikeClickListener(RouteActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(activity.context, RoutelikeActivity.class);
		activity.startActivityWithSlide(intent);
		
	}

}
