package com.solravia.road.center;

import android.view.MotionEvent;
import android.view.View;

import com.solravia.road.R;

class LoginForgetTouchListener implements View.OnTouchListener {

    private final LoginActivity activity;

    LoginForgetTouchListener(LoginActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP: highlight while pressed, grey again on
        // release; returning false lets the click still fire.
        if (event.getAction() == 0)
            activity.retrieveCodeLink.setTextColor(
                    activity.context.getResources().getColor(R.color.text_sel));
        if (event.getAction() == 1)
            activity.retrieveCodeLink.setTextColor(
                    activity.context.getResources().getColor(R.color.light_gray));
        return false;
    }
}
