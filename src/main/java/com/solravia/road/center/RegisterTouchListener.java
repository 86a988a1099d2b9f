/*
 * Touch handler that forwards each action on the registration back icon to TouchUtils. It returns
 * false so the click listener still receives the event.
 */
package com.solravia.road.center;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class RegisterTouchListener implements View.OnTouchListener {

    final RegisterActivity activity;

    RegisterTouchListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        TouchUtils.handleTouch(activity.backIcon, event.getAction());
        return false;
    }
}
