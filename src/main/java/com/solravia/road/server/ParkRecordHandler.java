package com.solravia.road.server;

import android.content.Context;
import android.os.Message;
import android.view.View;

import com.solravia.road.model.DetailListResponse;
import com.solravia.road.net.ApiHandler;

class ParkRecordHandler extends ApiHandler {
	 final ParkRecordActivity activity;
      
    ParkRecordHandler(ParkRecordActivity paramContext, Context context)
    {
      super(context);
      activity=paramContext;
    }
    
    @Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		DetailListResponse response;
		// Only the success code 96 replaces records.
		if (msg.what == MSG_SUCCESS) {
			response = (DetailListResponse) msg.obj;
			// records is assigned before the adapter is created, since the adapter reads the field
			// directly.
			activity.records=((DetailListResponse) response.data).items;
			if(activity.records==null||activity.records.size()==0){
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			}
			else if(activity.records.size()!=0){
				activity.emptyView.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
				activity.adapter = activity.new ParkRecordAdapter();
				activity.listView.setAdapter(activity.adapter);
			}
		}
	}

        
}
