package com.solravia.road.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives a view pressed-state feedback; the touch is not consumed, so its click still fires.
 */
public class ViewHighlighter implements View.OnTouchListener {

    /**
     * Replaces any touch listener the view already had; only one can be set.
     */
    public static void bindFocusHighlight(View view) {
        view.setOnTouchListener(new ViewHighlighter());
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        TouchUtils.handleTouch(view, event.getAction());
        return false;
    }
}
