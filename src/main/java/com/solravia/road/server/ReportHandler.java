package com.solravia.road.server;

import android.content.Context;
import android.os.Message;

import com.solravia.road.net.ApiHandler;

class ReportHandler extends ApiHandler {
	 final ReportActivity activity;
      
    ReportHandler(ReportActivity paramContext, Context context)
    {
      super(context);
      activity=paramContext;
    }
    
    @Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Re-enables the input for any response code, undoing the disable done on submit.
		activity.contentInput.setEnabled(true);
		if (msg.what == MSG_SUCCESS) {
			//弹出“提交成功”的dialog
			ReportActivity.showPromptDialog(activity, "您的投诉已提交成功，我们将尽快为您处理！");
		}
	}
    
}
