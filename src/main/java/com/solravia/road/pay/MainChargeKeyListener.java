package com.solravia.road.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Any key on the password dialog closes it and clears the field.
 */
class MainChargeKeyListener implements DialogInterface.OnKeyListener{

    final MainChargeActivity activity;
    MainChargeKeyListener(MainChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        activity.passwordDialog.dismiss();
        activity.passwordDialog =null;
        return false;
    }
}
