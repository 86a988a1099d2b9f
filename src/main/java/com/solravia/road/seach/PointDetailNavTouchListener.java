/*
 * Passes each touch action on PointDetailActivity's nav text, together with the activity's
 * context, to TouchUtils.handleTouch. It returns false so the view still handles the touch itself.
 */
package com.solravia.road.seach;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.util.TouchUtils;

class PointDetailNavTouchListener implements View.OnTouchListener {
    final PointDetailActivity activity;

    PointDetailNavTouchListener(PointDetailActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        TouchUtils.handleTouch(
                activity.navText, motionEvent.getAction(), activity.context);
        return false;
    }
}
