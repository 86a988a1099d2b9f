/*
 * Any key event on the dialog it is attached to dismisses that dialog and nulls the add-time
 * screen's confirmDialog; returning false leaves the event unconsumed.
 */
package com.solravia.road.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ParkAddTimeKeyListener implements DialogInterface.OnKeyListener{

    final ParkAddTimeActivity activity;
    ParkAddTimeKeyListener(ParkAddTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        dialog.dismiss();
        activity.confirmDialog =null;
        return false;
    }
}
