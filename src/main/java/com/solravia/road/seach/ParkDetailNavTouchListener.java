/*
 * Forwards each touch action on the park detail screen to TouchUtils with the nav text view and
 * the activity's context. Returning false leaves the touch unconsumed.
 */
package com.solravia.road.seach;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class ParkDetailNavTouchListener implements View.OnTouchListener {
    final ParkDetailActivity activity ;
    ParkDetailNavTouchListener(ParkDetailActivity activity) {
        this.activity = activity ;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        TouchUtils.handleTouch(activity.navText, motionEvent.getAction(), activity.context) ;

        return false;
    }
}
