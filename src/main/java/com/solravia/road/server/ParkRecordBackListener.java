/*
 * Closes the parking record screen when its back icon is clicked, by finishing the activity it was
 * given.
 */
package com.solravia.road.server;

import android.view.View;

class ParkRecordBackListener implements View.OnClickListener  {
	 final ParkRecordActivity activity;
  
    ParkRecordBackListener(ParkRecordActivity activity)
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
