/*
 * Forwards each touch action on the park detail screen to TouchUtils for the back button. It
 * returns false, so the touch still reaches normal click handling.
 */
package com.solravia.road.seach;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class ParkDetailTouchListener implements View.OnTouchListener {
    final ParkDetailActivity activity ;
    ParkDetailTouchListener(ParkDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        TouchUtils.handleTouch(activity.backButton, motionEvent.getAction()) ;
        return false ;
    }
}
