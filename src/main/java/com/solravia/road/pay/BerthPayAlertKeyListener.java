/*
 * Any key event on the dialog it is attached to dismisses that dialog and sets the payment
 * screen's bothDialog to null; returning false leaves the event unconsumed.
 */
package com.solravia.road.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BerthPayAlertKeyListener implements DialogInterface.OnKeyListener{

    final BerthPayActivity activity;
    BerthPayAlertKeyListener(BerthPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        dialog.dismiss();
        activity.bothDialog =null;
        return false;
    }
}
