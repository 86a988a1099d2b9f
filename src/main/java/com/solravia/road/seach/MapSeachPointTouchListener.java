package com.solravia.road.seach;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class MapSeachPointTouchListener implements View.OnTouchListener {
    final MapSeachActivity activity ;
    MapSeachPointTouchListener (MapSeachActivity activity) {
        this.activity = activity ;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Unlike the plain variant, this press effect also takes the activity context.
        TouchUtils.handleTouch(activity.navText, motionEvent.getAction(), activity.context20) ;
        return false ;
    }
}
