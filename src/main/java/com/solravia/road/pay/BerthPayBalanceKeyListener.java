/*
 * Closes the dialog it is attached to on any key event and nulls the payment screen's bothDialog,
 * the same field the alert key listener clears; it never consumes the event.
 */
package com.solravia.road.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BerthPayBalanceKeyListener implements DialogInterface.OnKeyListener{

    final BerthPayActivity activity;
    BerthPayBalanceKeyListener(BerthPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        dialog.dismiss();
        activity.bothDialog=null;
        return false;
    }
}
