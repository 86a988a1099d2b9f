/*
 * Berth code listener for ParkAddTimeActivity. It stores each change in berthCode, enables the
 * confirm button only at six characters, and then requests the price if a duration is already set.
 */
package com.solravia.road.pay;

import com.solravia.road.widget.GroupEditTextView;

class ParkCodeWatcher implements GroupEditTextView.OnTextChangeListener {

    final ParkAddTimeActivity activity;

    ParkCodeWatcher(ParkAddTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String berthCode) {
        activity.berthCode = berthCode;
        // Returns before any price request while the code is incomplete.
        if (activity.berthCode.length() != 6) {
            activity.sureButton.setEnabled(false);
            activity.sureButton.getBackground().setAlpha(125);
            return;
        }

        activity.sureButton.setEnabled(true);
        activity.sureButton.getBackground().setAlpha(255);
        if (activity.timeLength > 0) {
            activity.queryPrice(activity.berthCode, activity.timeLength, 6, null);
        }
    }
}
