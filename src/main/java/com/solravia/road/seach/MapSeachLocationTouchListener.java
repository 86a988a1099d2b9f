/*
 * Forwards each touch action on the map screen to TouchUtils together with the location button. It
 * returns false, so the view's normal handling still runs.
 */
package com.solravia.road.seach;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class MapSeachLocationTouchListener implements View.OnTouchListener {
    final MapSeachActivity activity ;
    MapSeachLocationTouchListener(MapSeachActivity activity) {
        this.activity = activity ;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        TouchUtils.handleTouch(activity.locationButton, motionEvent.getAction()) ;
        return false ;
    }
}
