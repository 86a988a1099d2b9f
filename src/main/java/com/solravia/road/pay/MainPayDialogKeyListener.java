/*
 * Any key event on the dialog it is attached to dismisses that dialog and nulls the main pay
 * screen's promptDialog, without consuming the event.
 */
package com.solravia.road.pay;

import android.content.DialogInterface;
import android.view.KeyEvent;

class MainPayDialogKeyListener implements DialogInterface.OnKeyListener{

    final MainPayActivity activity;
    MainPayDialogKeyListener(MainPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        dialog.dismiss();
        activity.promptDialog=null;
        return false;
    }
}
