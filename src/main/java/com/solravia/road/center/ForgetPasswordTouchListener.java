/*
 * Touch handler that forwards each action on the forgot-password back button to TouchUtils.
 */
package com.solravia.road.center;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class ForgetPasswordTouchListener implements View.OnTouchListener {

    final ForgetPasswordActivity activity;

    ForgetPasswordTouchListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        TouchUtils.handleTouch(activity.backButton, event.getAction());
        // Returning false keeps the event unconsumed, so the button's click listener still fires.
        return false;
    }
}
