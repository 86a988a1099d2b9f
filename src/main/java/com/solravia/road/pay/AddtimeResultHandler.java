package com.solravia.road.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.solravia.road.model.ParkingApplyResponse;
import com.solravia.road.model.PriceResponse;
import com.solravia.road.model.UserInfo;
import com.solravia.road.net.ApiHandler;

class AddtimeResultHandler extends ApiHandler {
	 AddtimeResultHandler(final AddtimeSuccessActivity activity, final Context context) {
		 super(context);
		this.activity = activity;
	}

	final AddtimeSuccessActivity activity;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only messages with what 96 are handled; arg1 is the request code given when the request
		// was made.
		if (msg.what == MSG_SUCCESS) {
			switch (msg.arg1) {
			case 2:
				// 只解析余额，结果未使用
				Double.parseDouble(((PriceResponse) ((PriceResponse) msg.obj).data).price);
				break;
				
			case 0:
				ParkingApplyResponse body = (ParkingApplyResponse) msg.obj;
				activity.showOrder(body.data);
				
				break;
			
			case 1:
				activity.showToast("取消预约成功");
				activity.setResult(Activity.RESULT_OK, new Intent());
				// Clears the auto-login flag after cancelling before finishing with RESULT_OK.
				UserInfo.getInstance().autoLogin = false;
				activity.finish();
				break;
			default:
				break;
			}
		}	
	}
}
