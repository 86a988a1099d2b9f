/*
 * Resets the title and arrow after the bill filter menu closes: the all-entries label brings back
 * the default title, and any other pick shows its own label.
 */
package com.solravia.road.server;

import android.widget.PopupWindow;

import com.solravia.road.R;

/**
 * 设置dismiss监听
 */
class OrderDetailDismissListener implements PopupWindow.OnDismissListener {
	final OrderDetailActivity activity;
	  
	OrderDetailDismissListener(OrderDetailActivity activity)
	{
	    this.activity=activity;
	}
	
	@Override
	public void onDismiss() {
		if (activity.selectedTitle.equals("全部")) {
			activity.titleView.setText("账单明细");
		} else
			activity.titleView.setText(activity.selectedTitle);
		activity.arrowIcon.setImageResource(R.drawable.icon_arrow_park_down);
	}
}
