package com.solravia.road.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.solravia.road.R;

/**
 * Pressed-state feedback for touch listeners: a view dims while pressed, a text link changes
 * colour.
 */
public class TouchUtils {

    /**
     * ACTION_CANCEL also restores the alpha, so a drag off the view does not leave it dimmed.
     * ACTION_MOVE changes nothing.
     */
    public static void handleTouch(View view, int action) {
        if (action == MotionEvent.ACTION_DOWN) {
            view.setAlpha(0.5f);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            view.setAlpha(1f);
        }
    }

    /**
     * On release the colour is always light_gray, whatever colour the text had before the press.
     */
    public static void handleTouch(TextView text, int action, Context context) {
        if (action == MotionEvent.ACTION_DOWN) {
            text.setTextColor(context.getResources().getColor(R.color.text_sel));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            text.setTextColor(context.getResources().getColor(R.color.light_gray));
        }
    }

    /**
     * A row and its icon take the pressed look together.
     */
    public static void handleTouch(View view, int action, View icon) {
        handleTouch(view, action);
        handleTouch(icon, action);
    }
}
