/*
 * Hands each touch action on LoginPasswordActivity's backIcon to TouchUtils.handleTouch. It
 * returns false so the touch stays unconsumed and the back click listener still receives the
 * click.
 */
package com.solravia.road.center;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class LoginPasswordBackTouchListener implements View.OnTouchListener {

    private final LoginPasswordActivity activity;

    LoginPasswordBackTouchListener(LoginPasswordActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        TouchUtils.handleTouch(activity.backIcon, event.getAction());
        return false;
    }
}
