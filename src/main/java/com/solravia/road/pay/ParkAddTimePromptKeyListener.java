/*
 * Dismisses the dialog on any key event, down or up, and clears ParkAddTimeActivity's
 * promptDialog; returning false leaves the event to normal handling.
 */
package com.solravia.road.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ParkAddTimePromptKeyListener implements DialogInterface.OnKeyListener {
    final ParkAddTimeActivity activity;

    ParkAddTimePromptKeyListener(ParkAddTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        dialog.dismiss();
        activity.promptDialog = null;
        return false;
    }
}
