/*
 * Only for the back key, dismisses the dialog and clears ParkAddTimeActivity's payCodeDialog.
 * Other keys pass through untouched, and false is always returned so default key handling still
 * runs.
 */
package com.solravia.road.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PasswordDialogKeyListener implements DialogInterface.OnKeyListener {
    final ParkAddTimeActivity activity;

    PasswordDialogKeyListener(ParkAddTimeActivity activity) {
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
