package com.solravia.road.center;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.solravia.road.model.IllegalTimesResponse;
import com.solravia.road.net.ApiHandler;

class PayPasswordHandler extends ApiHandler {
	final PayPasswordActivity activity;

	PayPasswordHandler(PayPasswordActivity payactivity, Context context1) {
		super(context1);
		activity = payactivity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.what == MSG_SUCCESS) {
			Intent intent = new Intent(activity.context,
					ModifyResultActivity.class);
			intent.putExtra("title", "修改支付密码");
			activity.startActivityWithSlide(intent);
			activity.finish();
		} else if (message.what == MSG_ERROR) {
			IllegalTimesResponse illegaltimesresponse = (IllegalTimesResponse) message.obj;
			activity.showToast(illegaltimesresponse.message);
		}
	}
}
