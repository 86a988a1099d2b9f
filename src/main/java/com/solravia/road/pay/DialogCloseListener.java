/*
 * On click, dismisses ParkAddTimeActivity's prompt dialog if one is open and sets the field to
 * null, so repeated clicks do nothing.
 */
package com.solravia.road.pay;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {
    final ParkAddTimeActivity activity;

    DialogCloseListener(ParkAddTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.promptDialog != null) {
            activity.promptDialog.dismiss();
            activity.promptDialog = null;
        }
    }
}
