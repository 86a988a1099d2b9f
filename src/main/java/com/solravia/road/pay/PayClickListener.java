/*
 * Handles a tap on one arrears row's pay button: it records that order's code and amount on the
 * activity, then queries the balance, whose response reaches the handler with request code 3.
 */
package com.solravia.road.pay;

import android.view.View;

import com.solravia.road.model.ArrearsItem;
import com.solravia.road.model.UserInfo;

class PayClickListener implements View.OnClickListener {
    PayClickListener(final PaymentActivity.OrderAdapter adapter, final ArrearsItem order)
    {
    	this.adapter = adapter;
    	this.order = order;
    }
    final PaymentActivity.OrderAdapter adapter;
    final ArrearsItem order;

	@Override
	public void onClick(View v) {
		adapter.activity.orderCode=order.arrearsOrderCode;
		// tabIndex is read at tap time. Overtime orders multiply the price by isDouble, e.g. 5 × 2
		// = 10, matching the price the row displays.
		if (adapter.activity.tabIndex == 0) {
			adapter.activity.payAmount = Double.parseDouble(order.arrearsPrice)*Double.parseDouble(order.isDouble);	
		}else{
			adapter.activity.payAmount = Double.parseDouble(order.arrearsPrice);
		}
		adapter.activity.queryBalance(UserInfo.getInstance().parkUserId);
	}
}
