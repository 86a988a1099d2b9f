/*
 * The minute-wheel counterpart of the hour listener: it parses the minute, sets timeLength to
 * hours times 60 plus minutes, and fetches the fee when there is a duration and a six-character
 * berth code.
 */
package com.solravia.road.pay;

import com.solravia.road.widget.WheelView;

class BerthPayMinuteWheelListener extends WheelView.OnSelectListener{

    final BerthPayActivity activity;
    BerthPayMinuteWheelListener(BerthPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int id, String text) {
        activity.selectedMinute = Integer.parseInt(text);
        activity.timeLength = activity.selectedHour * 60 + activity.selectedMinute;
        if (activity.timeLength > 0 && activity.berthCode.length() == 6) {

            if (activity.payType == 0) {
                activity.loadFee(activity.berthCode,activity.timeLength,2,null);
            } else {
                activity.loadFeeWithOrder(activity.berthCode, activity.timeLength, activity.orderInfo.orderCode, 2, null);
            }

        } else {
            // Example: 0 hours and 0 minutes give 0, so the zero-fee text is shown and no request
            // is made.
            activity.paymentView.setText("应付停车费：0.00元");
        }

    }
}
