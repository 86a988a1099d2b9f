/*
 * Passes every touch on the view it is attached to into TouchUtils for the success screen's back
 * button, then returns false so the event is not consumed.
 */
package com.solravia.road.pay;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class AddtimeSuccessTouchListener implements View.OnTouchListener{

    final AddtimeSuccessActivity activity;
    AddtimeSuccessTouchListener(AddtimeSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TouchUtils.handleTouch(activity.backButton,
                event.getAction());
        return false;
    }
}
