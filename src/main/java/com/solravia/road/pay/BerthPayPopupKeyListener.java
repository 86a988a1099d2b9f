package com.solravia.road.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key on the password dialog closes it and clears the field; other keys reach the
 * dialog's views.
 */
class BerthPayPopupKeyListener implements DialogInterface.OnKeyListener{

    final BerthPayActivity activity;
    BerthPayPopupKeyListener(BerthPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            activity.passwordDialog =null;
        }
        return false;
    }
}
