/*
 * Gives the parking record screen's back icon its press effect through TouchUtils; returning false
 * leaves the touch unconsumed, so the click listener still runs.
 */
package com.solravia.road.server;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class ParkRecordTouchListener implements View.OnTouchListener  {
	 final ParkRecordActivity activity;
  
    ParkRecordTouchListener(ParkRecordActivity activity)
    {
      this.activity=activity;
    }
    
    /*
	 * 对返回控件的触摸效果
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		TouchUtils.handleTouch(activity.backIcon, event.getAction());
		
		return false;
	}

        
}
