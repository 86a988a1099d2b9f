/*
 * Forwards each touch action to TouchUtils.handleTouch for the activity's back button and returns
 * false, so the touch is not consumed and the click listener still runs.
 */
package com.solravia.road.pay;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class ParkTouchListener implements View.OnTouchListener {

    final ParkAddTimeActivity activity;

    ParkTouchListener(ParkAddTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TouchUtils.handleTouch(activity.backButton, event.getAction());
        return false;
    }
}
