/*
 * Passes each touch action on SeachActivity's back icon to TouchUtils.handleTouch. It returns
 * false so the view's own click handling still runs.
 */
package com.solravia.road.seach;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class SeachTouchListener implements View.OnTouchListener {
    final SeachActivity activity;

    SeachTouchListener(SeachActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        TouchUtils.handleTouch(
                activity.backIcon, motionEvent.getAction());
        return false;
    }
}
