/*
 * Switches the current-order screen between its within-time and overtime looks. A what value of 1
 * means within time, and any other value means overtime. Each branch sets payMode to 0 or 1, the
 * status text and icon, the pay button label, the end-time text taken from msg.obj as a String,
 * and the countdown caption and its color.
 */
package com.solravia.road.pay;

import android.os.Handler;
import android.os.Message;

import com.solravia.road.R;

class CurrentOrderTimeoutHandler extends Handler{

    final CurrentOrderActivity activity;
    CurrentOrderTimeoutHandler(CurrentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);


        // Any what value other than 1, including 0, takes the overtime branch.
        if (msg.what == 1) {
            activity.payMode = 0;
            activity.overtimeText.setText("未超时");
            activity.overtimeIcon.setImageResource(R.drawable.icon_overtime);
            activity.payButton.setText("续费");
            // The cast requires msg.obj to be a String or null.
            String label = (String) msg.obj;
            activity.endTimeText.setText(label);
            activity.countdownText.setText("距结束停车还有");
            activity.countdownText.setTextColor(activity.appContext.getResources().getColor(R.color.text_hint));
        } else {
            activity.payMode = 1;
            activity.overtimeText.setText("已超时");
            activity.overtimeIcon.setImageResource(R.drawable.icon_overtime_red);
            activity.payButton.setText("补缴");
            String label = (String) msg.obj;
            activity.endTimeText.setText(label);
            activity.countdownText.setText("您已停车超时");
            activity.countdownText.setTextColor(activity.appContext.getResources().getColor(R.color.red));
        }
    }
}
