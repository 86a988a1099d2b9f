/*
 * Forwards each touch action to TouchUtils with the nav text view and the activity's context.
 * Returning false leaves the touch unconsumed.
 */
package com.solravia.road.seach;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class MapSeachNavTouchListener implements View.OnTouchListener {
    final MapSeachActivity activity ;
    MapSeachNavTouchListener (MapSeachActivity activity) {
        this.activity = activity ;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        TouchUtils.handleTouch(activity.navText, motionEvent.getAction(), activity.context) ;
        return false ;
    }
}
