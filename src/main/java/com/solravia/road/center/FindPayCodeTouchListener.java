/*
 * Touch handler that passes each action on the find-pay-code back button to TouchUtils. It returns
 * false so the click listener still receives the event.
 */
package com.solravia.road.center;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class FindPayCodeTouchListener implements View.OnTouchListener {

    final FindPayCodeActivity activity;

    FindPayCodeTouchListener(FindPayCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TouchUtils.handleTouch(activity.backButton, event.getAction());
        return false;
    }
}
