/*
 * Passes PaymentActivity's back button and each touch action to TouchUtils.handleTouch, returning
 * false so the touch is not consumed and clicks still fire.
 */
package com.solravia.road.pay;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class PaymentTouchListener implements View.OnTouchListener {
    final PaymentActivity activity;

    PaymentTouchListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TouchUtils.handleTouch(activity.backButton, event.getAction());
        return false;
    }
}
