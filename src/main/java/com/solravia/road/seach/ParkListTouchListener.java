/*
 * Passes each touch action on ParkListActivity's back button to TouchUtils.handleTouch. It returns
 * false, so the touch is not consumed and the button still gets its normal click.
 */
package com.solravia.road.seach;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class ParkListTouchListener implements View.OnTouchListener {
    final ParkListActivity activity;

    ParkListTouchListener(ParkListActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        TouchUtils.handleTouch(
                activity.backButton, motionEvent.getAction());
        return false;
    }
}
