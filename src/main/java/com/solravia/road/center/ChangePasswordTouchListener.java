/*
 * Touch handler that forwards each touch action on the change-password back button to TouchUtils.
 */
package com.solravia.road.center;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class ChangePasswordTouchListener implements View.OnTouchListener {

    final ChangePasswordActivity activity;

    ChangePasswordTouchListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TouchUtils.handleTouch(activity.backButton, event.getAction());
        // Returning false leaves the event unconsumed, so the button's click handling still runs.
        return false;
    }
}
