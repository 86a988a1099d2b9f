package com.solravia.road.pay;

import com.solravia.road.widget.WheelView;

/**
 * Hour wheel: recomputes total minutes from hours and the minute wheel value.
 */
class BerthPayHourWheelListener extends WheelView.OnSelectListener{

    final BerthPayActivity activity;
    BerthPayHourWheelListener(BerthPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int id, String text) {
        activity.minutes = Integer.parseInt(text);
        // Despite its name, hours holds total minutes: 2 hours and 30 gives 2*60+30 = 150.
        activity.hours =  (activity.minutes*60)+activity.pendingState;

        if (activity.hours > 0 && activity.plateNumber.length() == 6) {
            // With an existing order the fee is quoted against that order code instead.
            if (activity.parkMinutes == 0) {
                activity.loadFee(activity.plateNumber,activity.hours,2,null);
            } else {
                activity.loadFeeWithOrder(activity.plateNumber, activity.hours, activity.orderInfo.orderCode, 2, null);
            }
        } else {
            activity.paymentView.setText("应付停车费：0.00元");
        }

    }
}
