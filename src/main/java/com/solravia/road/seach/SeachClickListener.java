/*
 * Sends every click to SeachActivity.onBackClicked, so the activity decides what going back does.
 */
package com.solravia.road.seach;

import android.view.View;

class SeachClickListener implements View.OnClickListener {
    final SeachActivity activity;

    SeachClickListener(SeachActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClicked();
    }
}
