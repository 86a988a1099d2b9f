/*
 * Gives the bill screen's back icon its press effect through TouchUtils and returns false, so the
 * touch is not consumed and the click still fires.
 */
package com.solravia.road.server;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class OrderDetailTouchListener implements View.OnTouchListener  {
	 final OrderDetailActivity activity;
  
	OrderDetailTouchListener(OrderDetailActivity activity)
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
