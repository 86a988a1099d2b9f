package com.solravia.road.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Any key closes the pay code dialog and clears the reference, so showing it later builds a fresh
 * one.
 */
class PaymentPayCodeKeyListener implements DialogInterface.OnKeyListener {
    final PaymentActivity activity;

    PaymentPayCodeKeyListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        activity.payCodeDialog.dismiss();
        activity.payCodeDialog = null;
        return false;
    }
}
