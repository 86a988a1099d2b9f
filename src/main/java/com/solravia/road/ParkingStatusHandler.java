package com.solravia.road;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.solravia.road.model.OverageOrderResponse;
import com.solravia.road.net.ApiHandler;
import com.solravia.road.service.TimeService;

class ParkingStatusHandler extends ApiHandler {

    final MainActivity f;
    ParkingStatusHandler(final MainActivity Activity, Context context1) {
        super(context1);
        f = Activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == MSG_SUCCESS && message.arg1 == 0) {
            MainActivity.userInfo = (OverageOrderResponse) message.obj;
            f.loadUserInfo(MainActivity.userInfo.data);
            if (MainActivity.userInfo != null) {
                f.loginChecked = true;
            }

            if (MainActivity.userInfo.message.equals("未停车")) {
                Intent intent = new Intent(f.context3, TimeService.class);
                f.stopService(intent);
            } else {
                int scanQRCodeTimes = ((OverageOrderResponse) MainActivity.userInfo.data).remainTime;
                Intent intent = new Intent(f.context3, TimeService.class);
                intent.putExtra("service",1);
                intent.putExtra("times", scanQRCodeTimes);
                f.startService(intent);
            }
        }
    }
}
