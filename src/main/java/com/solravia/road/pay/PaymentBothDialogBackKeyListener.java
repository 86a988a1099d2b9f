/*
 * Any key event, not only back, dismisses the dialog and clears PaymentActivity.bothDialog.
 * Returning false leaves the event unconsumed.
 */
package com.solravia.road.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PaymentBothDialogBackKeyListener implements DialogInterface.OnKeyListener {
    final PaymentActivity activity;

    PaymentBothDialogBackKeyListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        dialog.dismiss();
        activity.bothDialog = null;
        return false;
    }
}
