/*
 * Forwards each touch action on the map search screen to TouchUtils for the back button. It
 * returns false, so the event still reaches normal click handling.
 */
package com.solravia.road.seach;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class MapSeachTouchListener implements View.OnTouchListener {
    final MapSeachActivity activity ;
    MapSeachTouchListener(MapSeachActivity activity) {
        this.activity = activity ;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        TouchUtils.handleTouch(activity.backButton, motionEvent.getAction()) ;
        return false;
    }
}
