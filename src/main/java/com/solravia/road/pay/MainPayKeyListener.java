package com.solravia.road.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The back key on the pay-code dialog closes it and clears the field; other keys reach the
 * dialog's views.
 */
class MainPayKeyListener implements DialogInterface.OnKeyListener{

    final MainPayActivity activity;
    MainPayKeyListener(MainPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            activity.payCodeDialog=null;
        }
        return false;
    }
}
