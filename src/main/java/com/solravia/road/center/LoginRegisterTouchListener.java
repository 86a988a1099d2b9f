/*
 * Hands each touch action on LoginActivity's registerLink, together with the activity's context,
 * to TouchUtils.handleTouch. It returns false so the register click still fires.
 */
package com.solravia.road.center;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class LoginRegisterTouchListener implements View.OnTouchListener {

    private final LoginActivity activity;

    LoginRegisterTouchListener(LoginActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        TouchUtils.handleTouch(activity.registerLink,
                event.getAction(), activity.context);
        return false;
    }
}
