/*
 * Tracks the berth code typed into the grouped input and enables the pay button only at six
 * characters. A complete code makes the button fully opaque and, when there is no running order,
 * loads berth info and, once a duration exists, the fee; any other length disables the button and
 * sets its alpha to 125 of 255.
 */
package com.solravia.road.pay;

import com.solravia.road.widget.GroupEditTextView;

class BerthPayInputListener implements GroupEditTextView.OnTextChangeListener{

    final BerthPayActivity activity;
    BerthPayInputListener(BerthPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String input) {
        activity.berthCode = input;
        if (activity.berthCode.length() == 6) {
            activity.payButton.setEnabled(true);
            activity.payButton.getBackground().setAlpha(255);
            // payType 0 means no running order, so the berth is checked and the fee fetched
            // for a new parking session.
            if (activity.payType == 0) {
                activity.loadBerthInfo(activity.berthCode);
            }
            // A fee needs a duration, so with timeLength 0 only the berth check runs.
            if (activity.payType == 0 && activity.timeLength > 0) {
                activity.loadFee(activity.berthCode, activity.timeLength, 2, null);
            }
        } else {
            activity.payButton.setEnabled(false);
            activity.payButton.getBackground().setAlpha(125);
        }

    }
}
