/*
 * Reacts to a new value on the hour wheel by parsing it, recomputing the total minutes from the
 * current minute, and then either requesting a fee or showing a zero fee. The minute listener does
 * the same from the other wheel, and both share selectedHour, selectedMinute and timeLength.
 */
package com.solravia.road.pay;

import com.solravia.road.widget.WheelView;

class BerthPayHourWheelListener extends WheelView.OnSelectListener{

    final BerthPayActivity activity;
    BerthPayHourWheelListener(BerthPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int id, String text) {
        activity.selectedHour = Integer.parseInt(text);
        // timeLength holds total minutes: 2 hours and 30 gives 2*60+30 = 150.
        activity.timeLength =  (activity.selectedHour*60)+activity.selectedMinute;

        // A fee is requested only for a nonzero length and a six-character berth code; payType 0
        // uses loadFee, and any other type adds the running order's code.
        if (activity.timeLength > 0 && activity.berthCode.length() == 6) {
            if (activity.payType == 0) {
                activity.loadFee(activity.berthCode,activity.timeLength,2,null);
            } else {
                activity.loadFeeWithOrder(activity.berthCode, activity.timeLength, activity.orderInfo.orderCode, 2, null);
            }
        } else {
            activity.paymentView.setText("应付停车费：0.00元");
        }

    }
}
