package com.solravia.road.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Any key on the cancel-order dialog closes it and drops the reference.
 */
class AddtimeSuccessKeyListener implements DialogInterface.OnKeyListener{

    final AddtimeSuccessActivity activity;
    AddtimeSuccessKeyListener(AddtimeSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        dialog.dismiss();
        // Cleared so the activity can tell the dialog is gone; a second key event closes the
        // dialog it is given, not the cleared field.
        activity.choiceDialog=null;
        return false;
    }
}
