/*
 * Touch handler that passes each touch action to TouchUtils together with the personal center's
 * login-state view and photo view.
 */
package com.solravia.road.center;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class PersonalCenterInfoTouchListener implements View.OnTouchListener {

    final PersonalCenterActivity activity;

    PersonalCenterInfoTouchListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        TouchUtils.handleTouch(activity.loginStateView, event.getAction(), activity.photoView);
        // Returning false leaves the touch unconsumed.
        return false;
    }
}
