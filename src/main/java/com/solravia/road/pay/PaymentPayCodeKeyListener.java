package com.solravia.road.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key closes the pay code dialog and clears the reference, so showing it later builds a
 * fresh one; other keys reach the dialog's views.
 */
class PaymentPayCodeKeyListener implements DialogInterface.OnKeyListener {
    final PaymentActivity activity;

    PaymentPayCodeKeyListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            activity.payCodeDialog = null;
        }
        return false;
    }
}
