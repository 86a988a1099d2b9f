/*
 * Gives the complaint screen's back icon its press effect through TouchUtils and returns false, so
 * the touch isn't consumed and the click still closes the screen.
 */
package com.solravia.road.server;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class ReportTouchListener implements View.OnTouchListener  {
	 final ReportActivity activity;
  
    ReportTouchListener(ReportActivity activity)
    {
      this.activity=activity;
    }
    
	/*
	 * 设置返回控件的触摸效果
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		TouchUtils.handleTouch(activity.backIcon, event.getAction());
		return false;
	} 

        
}
