package com.solravia.road.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Any key on the pay-code dialog closes it and clears the field.
 */
class MainPayKeyListener implements DialogInterface.OnKeyListener{

    final MainPayActivity activity;
    MainPayKeyListener(MainPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        activity.payCodeDialog.dismiss();
        activity.payCodeDialog=null;
        return false;
    }
}
