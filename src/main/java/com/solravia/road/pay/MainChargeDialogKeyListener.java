/*
 * Any key event on the dialog it is attached to dismisses that dialog and nulls the charge
 * screen's noPasswordDialog; returning false leaves the event unconsumed.
 */
package com.solravia.road.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

class MainChargeDialogKeyListener implements DialogInterface.OnKeyListener{

    final MainChargeActivity activity;
    MainChargeDialogKeyListener(MainChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        dialog.dismiss();
        activity.noPasswordDialog =null;
        return false;
    }
}
