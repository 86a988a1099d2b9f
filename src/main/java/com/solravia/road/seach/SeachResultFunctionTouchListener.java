/*
 * Passes each touch's action code to TouchUtils.handleTouch for the activity's functionImage, and
 * returns false so the view's own click handling still runs.
 */
package com.solravia.road.seach;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class SeachResultFunctionTouchListener implements View.OnTouchListener {
    final SeachResultAcitity activity;

    SeachResultFunctionTouchListener(SeachResultAcitity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        TouchUtils.handleTouch(activity.functionImage, event.getAction());
        return false;
    }
}
