/*
 * Hour wheel listener for ParkAddTimeActivity. Each selection recomputes the total minutes, shows
 * or hides the purchase time with its end time, and then either resets the fee text or requests
 * the price.
 */
package com.solravia.road.pay;

import android.view.View;

import com.solravia.road.widget.WheelView;

class HourWheelListener extends WheelView.OnSelectListener {

    final ParkAddTimeActivity activity;

    HourWheelListener(ParkAddTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int position, String item) {
        activity.selectedHour = Integer.parseInt(item);
        // Total minutes from the new hour and the current minute; for example, "02" with 30 gives
        // 150.
        activity.timeLength = activity.selectedHour * 60 + activity.selectedMinute;

        if (activity.timeLength == 0) {
            activity.buyTimeView.setVisibility(View.GONE);
        } else {
            activity.buyTimeView.setVisibility(View.VISIBLE);
            // In hours: 150 minutes are 2.5, so the end time is 10:00.
            activity.orderTimeText.setText(activity.formatEndTime(activity.timeLength / 60f));
        }

        // A zero duration or an incomplete berth code shows a zero fee without sending a request.
        if (activity.timeLength <= 0 || activity.berthCode.length() != 6) {
            activity.paymentText.setText("应付停车费：0.00元");
        } else {
            activity.queryPrice(activity.berthCode, activity.timeLength, 6, null);
        }
    }
}
