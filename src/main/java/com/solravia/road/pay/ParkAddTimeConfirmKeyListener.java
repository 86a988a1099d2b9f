/*
 * Dismisses the dialog on any key event, down or up, and clears ParkAddTimeActivity's
 * confirmDialog; returning false leaves the event to normal handling.
 */
package com.solravia.road.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ParkAddTimeConfirmKeyListener implements DialogInterface.OnKeyListener {
    final ParkAddTimeActivity activity;

    ParkAddTimeConfirmKeyListener(ParkAddTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        dialog.dismiss();
        activity.confirmDialog = null;
        return false;
    }
}
