/*
 * Message handler for the parking-status request. On a success message with arg1 equal to 0, it
 * stores the response in MainActivity's static parkingStatus, shows its data and marks the login
 * as checked. It then stops or starts TimeService, depending on the server's message text.
 */
package com.solravia.road;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.solravia.road.model.OverageOrderResponse;
import com.solravia.road.net.ApiHandler;
import com.solravia.road.service.TimeService;

class ParkingStatusHandler extends ApiHandler {

    final MainActivity activity;
    ParkingStatusHandler(final MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // The base handler runs first for every message, before the success check.
        super.handleMessage(message);
        if (message.what == MSG_SUCCESS && message.arg1 == 0) {
            MainActivity.parkingStatus = (OverageOrderResponse) message.obj;
            activity.showParkingStatus(MainActivity.parkingStatus.data);
            if (MainActivity.parkingStatus != null) {
                activity.loginChecked = true;
            }

            // Only the exact text 未停车 stops the timer service. Any other message starts it with
            // service 1 and the response's remainTime as times.
            if (MainActivity.parkingStatus.message.equals("未停车")) {
                Intent intent = new Intent(activity.context, TimeService.class);
                activity.stopService(intent);
            } else {
                Intent intent = new Intent(activity.context, TimeService.class);
                intent.putExtra("service",1);
                intent.putExtra("times", MainActivity.parkingStatus.data.remainTime);
                activity.startService(intent);
            }
        }
    }
}
