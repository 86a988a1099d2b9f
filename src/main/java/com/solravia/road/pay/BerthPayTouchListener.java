/*
 * Forwards each touch on the view it is attached to into TouchUtils for the payment screen's back
 * button and returns false, so the view's own handling still runs.
 */
package com.solravia.road.pay;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class BerthPayTouchListener implements View.OnTouchListener{

    final BerthPayActivity activity;
    BerthPayTouchListener(BerthPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TouchUtils.handleTouch(activity.backButton,
                event.getAction());
        return false;
    }
}
