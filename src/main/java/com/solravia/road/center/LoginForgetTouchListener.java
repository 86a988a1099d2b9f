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
        // ACTION_DOWN highlights the link while pressed, and ACTION_UP greys it again on
        // release; returning false lets the click still fire.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            activity.retrieveCodeLink.setTextColor(
                    activity.context.getResources().getColor(R.color.text_sel));
        if (event.getAction() == MotionEvent.ACTION_UP)
            activity.retrieveCodeLink.setTextColor(
                    activity.context.getResources().getColor(R.color.light_gray));
        return false;
    }
}
