package com.solravia.road.pay;

import com.solravia.road.widget.WheelView;

/**
 * Minute wheel: stores the minute part and recomputes the total in minutes.
 */
class BerthPayMinuteWheelListener extends WheelView.OnSelectListener{

    final BerthPayActivity activity;
    BerthPayMinuteWheelListener(BerthPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int id, String text) {
        activity.pendingState = Integer.parseInt(text);
        activity.hours = activity.minutes * 60 + activity.pendingState;
        // A zero total or incomplete plate skips the request and shows a zero fee.
        if (activity.hours > 0 && activity.plateNumber.length() == 6) {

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
