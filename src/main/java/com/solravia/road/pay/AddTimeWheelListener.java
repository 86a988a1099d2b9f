/*
 * Reacts to a WheelView selection for ParkAddTimeActivity. It turns the selected text into the
 * minute part of a total length in minutes, then shows or hides the end-time row, and requests a
 * price only when the length is positive and the berth code has six characters.
 */
package com.solravia.road.pay;

import android.view.View;

import com.solravia.road.widget.WheelView;

class AddTimeWheelListener extends WheelView.OnSelectListener {
    final ParkAddTimeActivity activity;

    AddTimeWheelListener(ParkAddTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int value, String text) {
        activity.selectedMinute = Integer.parseInt(text);
        // Total minutes, e.g. hour 1 and minute 30 give 90, shown as an end time for 1.5 hours;
        // non-numeric text makes parseInt above throw.
        activity.timeLength = activity.selectedHour * 60 + activity.selectedMinute;

        if (activity.timeLength != 0) {
            activity.buyTimeView.setVisibility(View.VISIBLE);
            activity.orderTimeText.setText(activity.formatEndTime(activity.timeLength / 60f));
        } else {
            activity.buyTimeView.setVisibility(View.GONE);
        }

        if (activity.timeLength > 0 && activity.berthCode.length() == 6) {
            activity.queryPrice(activity.berthCode, activity.timeLength,
                    6, null);
        } else {
            activity.paymentText.setText("应付停车费：0.00元");
        }
    }
}
