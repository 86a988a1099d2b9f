package com.solravia.road.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PayDialogKeyListener2 implements DialogInterface.OnKeyListener {
    final ParkAddTimeActivity activity;

    PayDialogKeyListener2(ParkAddTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        dialog.dismiss();
        activity.promptDialog = null;
        return false;
    }
}
