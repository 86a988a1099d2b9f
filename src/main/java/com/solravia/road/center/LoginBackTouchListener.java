/*
 * Passes each touch action on the login screen's back area to TouchUtils.handleTouch along with
 * LoginActivity's backIcon. It returns false so the touch is not consumed and the click still
 * fires.
 */
package com.solravia.road.center;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class LoginBackTouchListener implements View.OnTouchListener {

    private final LoginActivity activity;

    LoginBackTouchListener(LoginActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        TouchUtils.handleTouch(activity.backIcon, event.getAction());
        return false;
    }
}
