/*
 * A click listener that closes the owning ParkListActivity by calling its finish method.
 */
package com.solravia.road.seach;

import android.view.View;

class ParkListBackListener implements View.OnClickListener {
    final ParkListActivity activity;

    ParkListBackListener(ParkListActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
