/*
 * Closes the complaint screen when its back icon is clicked, by finishing the activity it was
 * given.
 */
package com.solravia.road.server;

import android.view.View;

class ReportBackListener implements View.OnClickListener  {
	 final ReportActivity activity;
  
    ReportBackListener(ReportActivity activity)
    {
      this.activity=activity;
    }
    
	/*
	 * 返回上一级activity
	 */
	@Override
	public void onClick(View v) {
		activity.finish();	
	}

        
}
