/*
 * Passes each touch action on PointDetailActivity's back button to TouchUtils.handleTouch. It
 * returns false, leaving the event to the view's normal click handling.
 */
package com.solravia.road.seach;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class PointDetailTouchListener implements View.OnTouchListener {
    final PointDetailActivity activity;

    PointDetailTouchListener(PointDetailActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        TouchUtils.handleTouch(
                activity.backButton, motionEvent.getAction());
        return false;
    }
}
