/*
 * Passes each touch action on the city list to TouchUtils for the back button. Returning false
 * leaves the event unconsumed, so normal click handling still runs.
 */
package com.solravia.road.seach;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class CityListTouchListener implements View.OnTouchListener {
    final CityListActivity activity ;
    CityListTouchListener(CityListActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        TouchUtils.handleTouch(activity.backButton, motionEvent.getAction()) ;
        return false;
    }
}
