/*
 * Turns the change-payment-password reply into UI. On success it opens the result screen titled
 * 修改支付密码 and finishes the form; on error it toasts the response message.
 */
package com.solravia.road.center;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.solravia.road.model.IllegalTimesResponse;
import com.solravia.road.net.ApiHandler;

class PayPasswordHandler extends ApiHandler {
	final PayPasswordActivity activity;

	PayPasswordHandler(PayPasswordActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.what == MSG_SUCCESS) {
			Intent intent = new Intent(activity.context,
					ModifyResultActivity.class);
			intent.putExtra("title", "修改支付密码");
			activity.startActivityWithSlide(intent);
			// Finishing after starting the result screen removes the form from the back stack, so
			// leaving the result screen does not return to it.
			activity.finish();
		} else if (message.what == MSG_ERROR) {
			IllegalTimesResponse response = (IllegalTimesResponse) message.obj;
			activity.showToast(response.message);
		}
	}
}
