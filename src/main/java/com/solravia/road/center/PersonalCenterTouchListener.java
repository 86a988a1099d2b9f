/*
 * Touch handler that forwards each action on the personal center's back icon to TouchUtils.
 */
package com.solravia.road.center;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class PersonalCenterTouchListener implements View.OnTouchListener {

    final PersonalCenterActivity activity;

    PersonalCenterTouchListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        TouchUtils.handleTouch(activity.backIcon, event.getAction());
        // Returning false leaves the event unconsumed, so click handling still runs.
        return false;
    }
}
