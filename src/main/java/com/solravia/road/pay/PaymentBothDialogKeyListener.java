/*
 * Every key event, whatever its key code, dismisses the dialog and clears
 * PaymentActivity.bothDialog. Returning false passes the event on unconsumed.
 */
package com.solravia.road.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PaymentBothDialogKeyListener implements DialogInterface.OnKeyListener {
    final PaymentActivity activity;

    PaymentBothDialogKeyListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        dialog.dismiss();
        activity.bothDialog = null;
        return false;
    }
}
