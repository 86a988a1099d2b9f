package com.solravia.road.server;

import android.content.Context;
import android.os.Message;

import com.solravia.road.model.ListResponse;
import com.solravia.road.net.ApiHandler;

class OrderDetailHandler extends ApiHandler {
	 final OrderDetailActivity activity;
      
    OrderDetailHandler(OrderDetailActivity paramContext, Context context)
    {
      super(context);
      activity=paramContext;
    }
    
    @Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 96 is the code this handler treats as success. Any other code leaves the current list
		// unchanged.
		if (msg.what == MSG_SUCCESS) {
			ListResponse response = (ListResponse) msg.obj;
			activity.orders = ((ListResponse) response.data).items;
			activity.showOrders(activity.orders);
		}
	}
}
