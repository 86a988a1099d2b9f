/*
 * Click listener that finishes the given BaseActivity, which then closes with the exit animation
 * selected by its finishMode.
 */
package com.solravia.road.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BaseActivity activity;

    FinishClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View buttonView) {
        activity.finish();
    }
}
